/*
 * Shows the wallet screen, with its views bound by ButterKnife, and routes taps on its rows to
 * other screens. onCreate reads the optional discount-card data from the intent once and keeps it
 * in a field, so the member-card screen later gets that same object. setData is the single place
 * where a balance is written into the amount text, and onResume starts the presenter requests that
 * refresh it.
 */
package com.welravel.bikehero.main.newwallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.member.RechartMemberActivity;

import vc.thinker.mvp.BaseView;
import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ObjectUtils;

/**
 * The wallet: the balance, with rows to its details, the member cards, a recharge and the
 * coupons. Extra "discountcarddata" (the time-card offer state) is passed on to the member cards
 * and shows the offer label. The balance and the profile are reloaded each time it shows.
 */
public class MyWalletActivity extends MvpActivity<MyWalletPresenter, BaseView> implements BaseView {

    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.detail_right)
    TextView mDetailRight;
    @BindView(R.id.vip_layout)
    TextView mVipLayout;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.count_id)
    TextView mCountId;
    @BindView(R.id.account_layout)
    RelativeLayout mAccountLayout;
    @BindView(R.id.offer_layout)
    RelativeLayout mOfferLayout;
    @BindView(R.id.iv_tmp)
    ImageView mIvTmp;
    @BindView(R.id.card_text)
    TextView mCardText;

    private MyWalletPresenter mPresenter;
    private DiscountCardBean.DiscountCardData mDiscountCardData;

    @Override
    protected MyWalletPresenter CreatePresenter() {
        // The assignment inside the return keeps a typed reference for onResume, and the base
        // class receives the same instance.
        return mPresenter = new MyWalletPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        mDiscountCardData = (DiscountCardBean.DiscountCardData) getIntent().getSerializableExtra("discountcarddata");
        // A missing extra leaves the field null; the null check then hides the offer icon and
        // label instead of throwing.
        boolean timeCode = mDiscountCardData != null && mDiscountCardData.isTimeCode();
        mIvTmp.setVisibility(timeCode ? View.VISIBLE : View.GONE);
        mCardText.setVisibility(timeCode ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rather than onCreate refreshes the balance whenever the screen comes
        // back to the front, for example after a recharge screen closes.
        mPresenter.getMyAmount();
        mPresenter.getMyData();
    }

    public void setData(Double item) {
        // The Double goes through ObjectUtils.toText rather than String.valueOf, so that helper
        // decides its printed form.
        mCountId.setText(ObjectUtils.toText(item));
    }

    @OnClick({R.id.head_left, R.id.detail_right, R.id.vip_layout, R.id.count_id, R.id.account_layout, R.id.offer_layout})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this method, so there is no default branch.
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.detail_right:
                startActivity(new Intent(this, DetailRechartActivity.class));
                break;
            case R.id.vip_layout:
                Intent intent = new Intent(this, RechartMemberActivity.class);
                // Passes on the object read in onCreate; when that was null, the member screen
                // receives an extra whose value is null.
                intent.putExtra("discountcarddata", mDiscountCardData);
                startActivity(intent);
                break;
            // The balance figure and its row share one case, so tapping either one opens the
            // recharge screen.
            case R.id.count_id:
            case R.id.account_layout:
                ActivityController.startRecharge(this);
                break;
            case R.id.offer_layout:
                ActivityController.startMyOffer(this, false);
                break;
        }
    }
}
