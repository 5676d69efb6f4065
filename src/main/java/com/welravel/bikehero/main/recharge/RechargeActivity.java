/*
 * Builds the recharge screen from what the presenter returns. onCreate asks for the amount groups
 * and the promotion state, initData rebuilds one titled grid per group, and setPromotionValid
 * stores the flag. All grids share one selection, mSelectItem, and every adapter compares against
 * it when drawing, so a tap in one grid clears the highlight in the others. The recharge tap
 * checks that an amount is chosen, picks the channel from the radio group, may ask for
 * confirmation, and then passes the id, amount and channel to the presenter.
 */
package com.welravel.bikehero.main.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.recharge.bean.RecharData;
import com.welravel.bikehero.pay.bean.PayAmountItemBean;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.b.ToastUtils;
import vc.thinker.tools.dialog.StanderdDialog;

/**
 * 余额充值: the amounts the server offers, grouped under their titles; the member picks one and a
 * channel (WeChat or Alipay) and pays. A paid recharge returns RESULT_OK (AutoPaymentActivity
 * waits for it); RechargePresenter closes the screen once the profile is reloaded.
 */
public class RechargeActivity extends MvpActivity<RechargePresenter, IRechargeView> implements IRechargeView, View.OnClickListener {
    /**
     * The code whose validity onCreate asks the presenter about; the answer decides whether the
     * confirmation dialog appears.
     */
    private static final String PROMOTION_CODE = "spring_festival_lock_car_code";
    private RechargePresenter presenter;
    private ImageView mHeadLeft;
    private TextView mHeadTitle;
    private LinearLayout mLlRechargeAmount;
    private RadioGroup mRgPayType;
    private TextView mTvRecharge;
    /**
     * One adapter per group, kept so that a tap in any grid can redraw all of them; it is cleared
     * together with the views in initData.
     */
    private final List<AmountAdapter> mAdapters = new ArrayList<>();
    /**
     * Shared by all grids; null means no amount is chosen, and the recharge tap then shows a toast
     * instead of paying.
     */
    private PayAmountItemBean mSelectItem;
    /**
     * False until setPromotionValid says otherwise; while true a confirmation comes before paying.
     */
    private boolean promotionValid;

    @Override
    protected RechargePresenter CreatePresenter() {
        return presenter = new RechargePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechart);
        mHeadLeft = (ImageView) findViewById(R.id.head_left);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mLlRechargeAmount = (LinearLayout) findViewById(R.id.ll_recharge_amount);
        mRgPayType = (RadioGroup) findViewById(R.id.rg_paytype);
        mTvRecharge = (TextView) findViewById(R.id.tv_recharge);
        mHeadTitle.setText(R.string.title_recharge);
        mHeadLeft.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        presenter.getNewRechartType();
        // Until setPromotionValid is called, promotionValid stays false, so a tap that comes
        // before it pays without the confirmation.
        presenter.getPromotionValid(PROMOTION_CODE);
    }

    /**
     * 充值金额: one title and one grid of amounts per group.
     */
    public void initData(List<RecharData> items) {
        // Clearing the views, the adapters and the selection first lets initData run again without
        // leftover grids or a selected item from an old list.
        mLlRechargeAmount.removeAllViews();
        mAdapters.clear();
        mSelectItem = null;
        for (RecharData data : items) {
            View group = LayoutInflater.from(this).inflate(R.layout.item_recharge_group, mLlRechargeAmount, false);
            TextView title = (TextView) group.findViewById(R.id.tv_recharge_title);
            GridViewForScroll grid = (GridViewForScroll) group.findViewById(R.id.gv_recharge_amount);
            title.setText(data.getTitle());
            // Declared final so the click listener below reaches this group's own adapter.
            final AmountAdapter adapter = new AmountAdapter(data.getMoneyList());
            mAdapters.add(adapter);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from this group's adapter, so the same position in two
                    // different grids picks two different items.
                    mSelectItem = adapter.getItem(position);
                    // Every adapter is redrawn, not only this one, because the old selection may
                    // sit in another grid; for example, picking an amount in the second group
                    // after one in the first redraws the first group, whose old cell turns white.
                    for (AmountAdapter each : mAdapters) {
                        each.notifyDataSetChanged();
                    }
                }
            });
            mLlRechargeAmount.addView(group);
        }
    }

    public void setPromotionValid(boolean promotionValid) {
        this.promotionValid = promotionValid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_recharge:
                if (mSelectItem == null) {
                    ToastUtils.show(this, getString(R.string.toast_please_choose_amount));
                    return;
                }
                // Any checked button other than rb_alipay, including no button at all (id -1),
                // falls through to WeChat.
                final String payType = mRgPayType.getCheckedRadioButtonId() == R.id.rb_alipay ? "alipay_app" : "wx_app";
                if (promotionValid) {
                    new StanderdDialog(this, getString(R.string.buy_confirm), getString(R.string.recharge_confirm_content),
                            getString(R.string.buy_confirm_yes), getString(R.string.buy_confirm_no), new StanderdDialog.DialogListener() {
                        @Override
                        public void doMainClick() {
                            toRecharge(payType);
                        }

                        @Override
                        public void doAnyClick() {
                        }
                    }).show();
                } else {
                    toRecharge(payType);
                }
                break;
        }
    }

    private void toRecharge(String payType) {
        // Reads mSelectItem when it is called, so from the dialog it pays whichever amount is
        // selected when the button is pressed.
        presenter.recharge(mSelectItem.getId(), mSelectItem.getAmount(), payType);
    }

    @Override
    public void onPaymentSuccess() {
        hideLoading();
        // The result is only recorded here and the screen stays open; it reaches the caller once
        // the screen finishes.
        setResult(RESULT_OK);
    }

    private class AmountAdapter extends BaseAdapter {
        private final List<PayAmountItemBean> list;

        AmountAdapter(List<PayAmountItemBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // list is the group's money list exactly as passed in, so it must not be null.
            return list.size();
        }

        @Override
        public PayAmountItemBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are only meaningful within one grid.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when the grid offers one; every field below, including the
            // background, is set again so no old state carries over.
            if (convertView == null) {
                convertView = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.item_recharge_amount, parent, false);
            }
            // The comparison with mSelectItem below is by reference, so only the exact object
            // tapped is highlighted, even if another bean has the same amount.
            PayAmountItemBean bean = list.get(position);
            TextView amount = (TextView) convertView.findViewById(R.id.tv_amount);
            TextView des = (TextView) convertView.findViewById(R.id.tv_amount_des);
            // The amount is turned into a Double for ObjectUtils.toText, and that text fills the
            // placeholder of text_yuan_formart.
            amount.setText(String.format(getString(R.string.text_yuan_formart), ObjectUtils.toText(Double.valueOf(bean.getAmount()))));
            des.setText(bean.getDescription());
            // The chosen amount stands out in the main colour.
            convertView.setBackgroundColor(getResources().getColor(bean == mSelectItem ? R.color.color_main : R.color.white));
            return convertView;
        }
    }
}
