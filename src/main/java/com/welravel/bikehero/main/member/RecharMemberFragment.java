/*
 * Lists VIP membership cards in a two-column grid, tracks the chosen card, and starts payment for
 * it. On every resume it refreshes the VIP status text and asks the presenter for card data and
 * for the promotion flag. When cards arrive, getDataListSuccess preselects the first card and
 * fills the shared fields myCherge, cardId and the price label; tapping a card overwrites those
 * same fields. The buy button needs myCherge set, opens a bottom payment dialog, and then either
 * asks for confirmation through LockCarDialog when promotionValid is true or goes straight to
 * toRechar, which logs analytics and calls the presenter's recharge.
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

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.LockCarDialog;
import com.welravel.bikehero.main.bean.MemberVipCardBean;
import com.welravel.bikehero.main.member.adapter.MemberCardAdapter;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.utils.DesUtil;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import vc.thinker.mvp.MvpFragment;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;
import vc.thinker.tools.b.AppUtils;

public class RecharMemberFragment extends MvpFragment<VipFragmentPresenter, IVipView> implements IVipView {

    private ImageView bg;
    private TextView updata;
    /**
     * Shows the amount to pay for the selected card, kept in step with myCherge.
     */
    public TextView mTvPaymoney;
    /**
     * Null until a card list has loaded or a card was tapped; the buy button refuses to open the
     * payment dialog while it is null.
     */
    public Double myCherge;
    public Long cardId;
    private TextView remainTime;
    private MemberCardAdapter mCardAdapter;
    private DividerItemDecoration mCardDecoration;
    private VipFragmentPresenter myPresenter;
    private RecyclerView dataList;
    private String mPhoneNumber;
    private LinearLayout mDesLayout;
    /**
     * Reused for every purchase event; each put overwrites the same three keys, so it never grows
     * past them.
     */
    HashMap<String,String> map = new HashMap<>();
    /**
     * Sent as the viptype analytics value; this class assigns it only here.
     */
    private String viptype = "";
    /**
     * False by default, so purchases skip the confirmation dialog until setPromotionValid reports
     * true.
     */
    private boolean promotionValid;
    /**
     * Keeps its own reference so lifecycle methods and click handlers can call the presenter
     * directly.
     */
    @Override
    protected VipFragmentPresenter CreatePresenter() {
        myPresenter = new VipFragmentPresenter(this);
        return myPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recharmember, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records a page view each time the hosting activity is created.
        SensorsUtils.appViewScreen("加入VIP", "join_vip_page");
        try {
            // If reading or encrypting fails, mPhoneNumber stays null and the analytics "user"
            // value becomes the text "null" through string concatenation.
            mPhoneNumber = DesUtil.encrypt(SpUtils.get(getActivity(), "BING_PHONE_NUMBER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after onCreateView, so the views that initView found are already set.
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
            // Status text, card list and promotion flag are all reloaded on each resume, so
            // changes made elsewhere show up when the fragment comes back.
            initData();
            myPresenter.getNewMemberData();
            myPresenter.getPromotionValid("spring_festival_lock_car_code");
    }

    private void initData() {
        MemberItemBean memberItemBean = MyUtils.getPersonData();
        if (memberItemBean != null && memberItemBean.getVIP()) {
            // Assumes a VIP member always has an expiry date; a null one would throw here.
            remainTime.setText(String.format(getString(R.string.text_vip_to_end), AppUtils.formatDate(memberItemBean.getVipExpiresIn().getTime())));
            updata.setText(R.string.text_payment_now);
        } else {
            remainTime.setText(getString(R.string.text_vip_to_open));
            updata.setText(R.string.text_buy_now);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the card list is reloaded when shown again; the status text and promotion flag
            // keep their last values.
            myPresenter.getNewMemberData();
        }
    }
    private void initView(View view) {
        bg = (ImageView) view.findViewById(R.id.bg);
        remainTime = (TextView) view.findViewById(R.id.remainTime);
        dataList = (RecyclerView) view.findViewById(R.id.dataList);
        mDesLayout = (LinearLayout) view.findViewById(R.id.des_layout);
        updata = (TextView) view.findViewById(R.id.updata);
        mTvPaymoney = (TextView) view.findViewById(R.id.tv_paymoney);
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (myCherge != null) {
                    SensorsUtils.buttonClick("30","buy_now");
                    // The dialog reports payType 0 or 1, which toRechar maps to WeChat and Alipay.
                    MemberRechartDialog mycard = new MemberRechartDialog(myCherge, getActivity(), new MemberRechartDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(final int payType) {
                            if (promotionValid) {
                                showLockCarDialog(payType);
                            } else {
                                toRechar(payType);
                            }

                        }
                    });
                    mycard.show();
                    // The window is styled after show so it exists: full width, wrap height,
                    // pinned to the bottom with no decor padding.
                    Window window = mycard.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.dialogWindowAnim);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        if (layoutParams != null) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.gravity = Gravity.BOTTOM;
                            window.setAttributes(layoutParams);
                        }
                    }
                } else {
                    ToastUtils.show(getActivity(),getString(R.string.toast_please_choose_set_meal));
                }
                // Runs on both branches, so every tap is reported.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * Only the confirm button goes on to payment; the other button does nothing here.
     */
    private void showLockCarDialog(final int type) {
        LockCarDialog mLockCarDialog = new LockCarDialog(getActivity(), getString(R.string.buy_confirm), getString(R.string.buy_confirm_content), getString(R.string.buy_confirm_content_key), getString(R.string.buy_confirm_yes), getString(R.string.buy_confirm_no), new LockCarDialog.OnDialogClickListener() {
            @Override
            public void doMainClick() {
                toRechar(type);
            }

            @Override
            public void doAnyClick() {
            }
        });
        mLockCarDialog.show();
    }


    /**
     * Any payType other than 0 or 1 does nothing; cardId is whatever card was last selected.
     */
    private void toRechar(int pay) {
        if (pay == 0) {
            SensorsUtils.buttonClick("31", "wechat_buy");
            map.put("user", "" + mPhoneNumber);
            map.put("viptype", "" + viptype);
            map.put("paytype", "WXPAY");
            MobclickAgent.onEvent(getActivity(), "buyvip", map);
            myPresenter.recharge(cardId, "wx_app");
        } else if (pay == 1) {
            SensorsUtils.buttonClick("32", "zhifubao_buy");
            map.put("user", "" + mPhoneNumber);
            map.put("viptype", "" + viptype);
            map.put("paytype", "ALIPAY");
            MobclickAgent.onEvent(getActivity(), "buyvip", map);
            myPresenter.recharge(cardId, "alipay_app");
        }
    }

    // 动态增加description
    private void addDes(String[] strings, LinearLayout layout) {
        // An empty array leaves the layout's old children in place.
        if (strings.length > 0) {
            layout.removeAllViews();
            for (String str : strings) {
                View view = View.inflate(getActivity(), R.layout.sb_view, null);
                TextView desText = (TextView) view.findViewById(R.id.desc_text);
                desText.setText(str);
                layout.addView(view);
            }
        }
    }
    @Override
    public void initAdapter() {
        dataList.setFocusable(false);
        dataList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mCardAdapter = new MemberCardAdapter(getActivity());
        dataList.setAdapter(mCardAdapter);
        // initAdapter can run again on the same instance. Removing before adding keeps the divider
        // from being added twice.
        if (mCardDecoration == null) {
            mCardDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            mCardDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_10));
        }
        dataList.removeItemDecoration(mCardDecoration);
        dataList.addItemDecoration(mCardDecoration);

        mCardAdapter.setOnItemClickListener(new MemberCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps before the list has loaded, or past its end, are ignored.
                if (vipBean != null && mCardAdapter != null && position < vipBean.size()) {
                    mCardAdapter.setSelectedPos(position);
                    MemberVipCardBean bean = vipBean.get(position);
                    // Example: price 25 and card amount 30 gives 25; price 30 and amount 30 gives
                    // 30.
                    myCherge = bean.getPrice() == bean.getCardAmount().doubleValue() ? bean.getCardAmount() : bean.getPrice();
                    cardId = bean.getId();
                    mTvPaymoney.setText(ObjectUtils.toText(myCherge));
                    // The first three cards show their own image; later ones fall back to the
                    // default drawable.
                    if (position < 3) {
                        Glide.with(getActivity())
                                .load(vipBean.get(position).getImgUrl())
                                .placeholder(R.drawable.vip_img_mouth)
                                .into(bg);

                    } else {
                        Glide.with(getActivity())
                                .load(R.drawable.vip_img_mouth)
                                .into(bg);
                    }
                }
            }
        });
    }

    /**
     * Latest card list from the presenter; adapter positions index into it, and it is null until
     * the first load.
     */
    List<MemberVipCardBean> vipBean;

    @Override
    public void getDataListSuccess(MemberVipBean.MemberVipData data1) {
        // Replaced even when null or empty; the adapter then keeps showing the old cards while
        // taps on them are ignored by the click guard.
        vipBean = data1.getVipCardList();
        if (vipBean != null && !vipBean.isEmpty()) {
            mCardAdapter.setData(vipBean);
            // Every reload resets the selection to the first card, discarding an earlier tap.
            mCardAdapter.setSelectedPos(0);
            MemberVipCardBean bean = vipBean.get(0);
            //判断使用第一项还是第二项
            myCherge = bean.getPrice() == bean.getCardAmount().doubleValue() ? bean.getCardAmount() : bean.getPrice();
            mTvPaymoney.setText(ObjectUtils.toText(myCherge));
            cardId = bean.getId();
            // The background uses the image of the whole response, not of the first card.
            Glide.with(this).load(data1.getImgUrl()).placeholder(R.drawable.vip_img_mouth).into(bg);
        }
    }

    public void hideLoading() {
    }

    public void showLoading() {
    }

    /**
     * Each entry becomes a title plus one line per newline-separated piece of its content; a null
     * list leaves the current descriptions untouched.
     */
    public void initDescription(List<MemberVipBean.MemberVipText> textList) {
        if (textList != null) {
            mDesLayout.removeAllViews();
            for (MemberVipBean.MemberVipText text : textList) {
                View view = View.inflate(getActivity(), R.layout.layout_vip_des, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_destitle);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_des);
                textView.setText(text.getTitleMin());
                // A null content would throw here.
                String[] strings = text.getContent().split("\n");
                addDes(strings, layout);
                mDesLayout.addView(view);
            }
        }
    }

    public void setPromotionValid(boolean promotionValid) {
        this.promotionValid = promotionValid;
    }

}
