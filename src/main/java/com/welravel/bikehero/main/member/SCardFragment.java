/*
 * Shows the screen for buying a card, with a grid of price options, the remaining time, the price
 * to pay and a description list. onResume asks SCardPresenter for the card list, the description
 * text and the promotion flag, and the presenter answers through initData, initCardDes and
 * setPromotionValid. Picking a grid item stores its price and id in myCherge and cardId, and
 * subtracts the discount held in data when one was set through setDiscountNum. The buy button then
 * opens a payment-method dialog, adds a confirm dialog when promotionValid is true, and finishes
 * in toRechar, which calls the presenter's recharge. On a successful payment the presenter calls
 * showSucessDialog.
 */
package com.welravel.bikehero.main.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.LockCarDialog;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.bean.MemberVipCardBean;
import com.welravel.bikehero.main.member.adapter.ScardAdapter;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

import vc.thinker.mvp.MvpFragment;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.utils.MoneyUtils;
import vc.thinker.tools.utils.ToastUtils;

public class SCardFragment extends MvpFragment<SCardPresenter, MvpView> {

    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.remainTime)
    TextView mRemainTime;
    @BindView(R.id.tv_original)
    TextView tvOriginal;
    @BindView(R.id.updata)
    TextView mUpdata;
    @BindView(R.id.tv_paymoney)
    TextView mPaymoney;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.rv_price)
    RecyclerView mRvPrice;
    @BindView(R.id.ll_scarddes)
    LinearLayout mLlScarddes;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;

    /**
     * Kept so the divider is added only once; initData runs on every resume, and without this
     * check the grid would stack one more divider each time.
     */
    private DividerItemDecoration mCardDecoration;
    private PaySucessDialog mPaySucessDialog;
    /**
     * The discount applied to the price; null means no discount. It is read in initData, initState
     * and toRechar, so it has to be set before initData to change the first price shown.
     */
    DiscountCardBean.DiscountCardData data = null;
    private Unbinder mBind;
    /**
     * Price of the selected card, and after setSelected(true) the price minus the discount; it is
     * also the amount passed to the payment-method dialog. It stays null until a card is picked or
     * initState picks the first one, and the buy button checks for null.
     */
    private Double myCherge;
    private Long cardId;//当前的卡的id
    /**
     * Kept from CreatePresenter so onResume and the click handlers can call it.
     */
    private SCardPresenter mPresenter;
    /**
     * Stays false until the presenter reports the flag, so a purchase made before that reply skips
     * the confirm dialog.
     */
    private boolean promotionValid;

    @Override
    protected SCardPresenter CreatePresenter() {
        mPresenter = new SCardPresenter(this);
        return mPresenter;
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_scard, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        mBind = ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three on each resume; onHiddenChanged reloads only the list and the
        // description, not the promotion flag.
        mPresenter.getCardList();
        mPresenter.getCardDes("numCard");
        mPresenter.getPromotionValid("spring_festival_lock_car_code");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.getCardList();
            mPresenter.getCardDes("numCard");
        }
    }

    /**
     * Builds a new adapter from the server list on every call, so any earlier grid selection is
     * dropped. initState then sets the initial price, and the listeners hand picks and the buy
     * button on to the payment flow.
     */
    public void initData(final MemberVipBean.MemberVipData item) {
        Glide.with(this).load(item.getImgUrl()).placeholder(R.drawable.scard_bg).into(mBg);

        mRvPrice.setFocusable(false);
        // Two options per row.
        mRvPrice.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        final ScardAdapter scardAdapter = new ScardAdapter(getActivity(), item.getVipCardList());
        mRvPrice.setAdapter(scardAdapter);
        if (mCardDecoration == null) {
            mCardDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            mCardDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_10));
            mRvPrice.addItemDecoration(mCardDecoration);
        }

        // Runs before the click listener is set, because it may preselect index 0 and set myCherge
        // and cardId first.
        initState(item);
        scardAdapter.setOnScardItemClick(new ScardAdapter.OnScardItemClick() {
            @Override
            public void onItemClick(int postion) {
                // Only positions 0 and 1 send a tracking event; other positions send none but are
                // still selected.
                if (postion == 0) {
                    SensorsUtils.buttonClick("123", "20_cika_click");
                } else if (postion == 1) {
                    SensorsUtils.buttonClick("124", "30_cika_click");
                }
                scardAdapter.setSelect(postion);
                // Reloads the undiscounted price from the list, so setSelected subtracts from the
                // list price and not from an already reduced one. For example, a price of 30.00
                // with a discount of 5.00 gives 25.00 on every click, never 20.00.
                myCherge = item.getVipCardList().get(postion).getDiscountPrice();
                cardId = item.getVipCardList().get(postion).getId();
                // The original amount is only shown when a discount exists.
                if (data != null)
                    tvOriginal.setText(String.format(getResources().getString(R.string.member_list_value), MoneyUtils.format(item.getVipCardList().get(postion).getCardAmount())));
                setSelected(data == null ? false : true);
            }
        });


        mUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsUtils.buttonClick("125", "immediately_buy_click");
                // myCherge is null when no option was picked, which gives a toast asking for a
                // choice.
                if (myCherge != null) {
                    final MemberRechartDialog rechartDialog = new MemberRechartDialog(myCherge, getActivity(), new MemberRechartDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(int type) {
                            // A valid promotion adds a confirm step before payment; the type from
                            // the dialog is passed on unchanged.
                            if (promotionValid) {
                                showLockCarDialog(type);
                            } else {
                                toRechar(type);
                            }
                        }
                    });
                    rechartDialog.show();
                    // The window is adjusted after show(); the dialog is then shown full width at
                    // the bottom with no padding, and getWindow may return null.
                    Window rechartWindow = rechartDialog.getWindow();
                    if (rechartWindow != null) {
                        rechartWindow.setWindowAnimations(R.style.dialogWindowAnim);//设置窗口弹出动画
                        rechartWindow.getDecorView().setPadding(0, 0, 0, 0);
                        //获得对话框当前的参数值
                        WindowManager.LayoutParams attributes = rechartWindow.getAttributes();
                        if (attributes != null) {
                            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                            //设置在底部
                            attributes.gravity = Gravity.BOTTOM;
                            rechartWindow.setAttributes(attributes);
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.toast_please_choose_set_meal));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only the main button goes on to payment; doAnyClick does nothing.
     */
    private void showLockCarDialog(final int type) {
        LockCarDialog lockCarDialog = new LockCarDialog(getActivity(), getString(R.string.buy_confirm), getString(R.string.buy_confirm_content), getString(R.string.buy_confirm_content_key), getString(R.string.buy_confirm_yes), getString(R.string.buy_confirm_no), new LockCarDialog.OnDialogClickListener() {
            @Override
            public void doMainClick() {
                toRechar(type);
            }

            @Override
            public void doAnyClick() {
            }
        });
        lockCarDialog.show();
    }

    /**
     * Type 0 pays through WeChat and type 1 through Alipay; any other type sends nothing. With no
     * discount the code sent is an empty string.
     */
    private void toRechar(int type) {
        if (type == 0) {
            mPresenter.recharge(cardId, data == null ? "" : data.getCode(), "wx_app");
        } else if (type == 1) {
            mPresenter.recharge(cardId, data == null ? "" : data.getCode(), "alipay_app");
        }
    }


    /**
     * 状态处理
     */
    private void initState(MemberVipBean.MemberVipData item) {
        // Statuses 0 to 2 share one branch and status 3 has its own; any other status leaves the
        // views as they were. When isCanByCard is true, buying is disabled and the end time is
        // shown. Otherwise buying is enabled and the first card is preselected, which needs a
        // non-empty card list.
        if (item.getStatus() == 0 || item.getStatus() == 1 || item.getStatus() == 2) {
            if (item.isCanByCard()) {
                mPaymoney.setVisibility(View.GONE);
                cannotPay();
                mRemainTime.setText(String.format(getResources().getString(R.string.member_cardtime), item.getEndTime()));
            } else {
                mUpdata.setEnabled(true);
                mUpdata.setText(getResources().getString(R.string.text_buy_now));
                mRemainTime.setText(getResources().getString(R.string.text_scard_not_open));
                myCherge = item.getVipCardList().get(0).getDiscountPrice();
                cardId = item.getVipCardList().get(0).getId();
                if (data != null)
                    tvOriginal.setText(String.format(getResources().getString(R.string.member_list_value), MoneyUtils.format(item.getVipCardList().get(0).getCardAmount())));
                setSelected(data == null ? false : true);
            }
        } else if (item.getStatus() == 3) {
            // Status 3 puts a message in the price field in place of an amount and disables
            // buying.
            mPaymoney.setVisibility(View.VISIBLE);
            mPaymoney.setText(R.string.member_list_not_inaccount);
            mPaymoney.setTextSize(30);
            mPaymoney.setTextColor(getResources().getColor(R.color.color_3a3a3a));
            cannotPay();
            mRemainTime.setText(String.format(getResources().getString(R.string.member_cardtime), item.getEndTime()));
        }
    }

    /**
     * With isSelect true, both data and myCherge must be non-null. Each value is rounded to two
     * places half-up before the subtraction, so 19.995 with a discount of 3.00 becomes 20.00 -
     * 3.00 = 17.00, and myCherge is overwritten with the result.
     */
    public void setSelected(boolean isSelect) {
        mPaymoney.setVisibility(View.VISIBLE);
        if (isSelect) {
            tvOriginal.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvYuan.setVisibility(View.GONE);
            myCherge = new BigDecimal(myCherge).setScale(2, BigDecimal.ROUND_HALF_UP).subtract(new BigDecimal(data.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP)).doubleValue();
            mPaymoney.setTextSize(18);
            mPaymoney.setTextColor(getResources().getColor(R.color.color_ff9805));
            mPaymoney.setText(String.format(getResources().getString(R.string.member_list_discount), MoneyUtils.format(myCherge)));
            return;
        }
        // Without a discount, the struck-out original and its line are hidden and the plain price
        // is shown in a larger size.
        tvOriginal.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvYuan.setVisibility(View.VISIBLE);
        mPaymoney.setTextColor(getResources().getColor(R.color.color_3a3a3a));
        mPaymoney.setTextSize(30);
        mPaymoney.setText(MoneyUtils.format(myCherge));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so code that runs after the view is destroyed
        // must not touch them.
        mBind.unbind();
    }

    /**
     * Only stores the value; the screen changes at the next initData or item click.
     */
    public void setDiscountNum(DiscountCardBean.DiscountCardData discountNum) {
        this.data = discountNum;
    }

    /**
     * Splits the text on CRLF, and each piece becomes one row.
     */
    public void initCardDes(SystemDesBean.SystemDesData item) {
        addDes(item.getContent().split("\r\n"), mLlScarddes);
    }

    private void addDes(String[] des, LinearLayout linearLayout) {
        if (des.length > 0) {
            // Clears the old rows first, because this runs after every resume and would otherwise
            // repeat the list.
            linearLayout.removeAllViews();
            for (String desItem : des) {
                View view = View.inflate(getActivity(), R.layout.sb_view, null);
                TextView desText = (TextView) view.findViewById(R.id.desc_text);
                desText.setText(desItem);
                linearLayout.addView(view);
            }
        }
    }

    /**
     * The dialog is created once and reused for later payments.
     */
    public void showSucessDialog() {
        if (mPaySucessDialog == null) {
            mPaySucessDialog = new PaySucessDialog(getActivity());
        }
        mPaySucessDialog.show();
    }

    /****
     * 不能支付时控件显示处理
     */
    private void cannotPay() {
        tvOriginal.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvYuan.setVisibility(View.GONE);
        mUpdata.setEnabled(false);
        mUpdata.setText(getResources().getString(R.string.text_buy_now_not));
    }

    public void setPromotionValid(boolean promotionValid) {
        this.promotionValid = promotionValid;

    }
}
