/*
 * Shows the rider's profile page: avatar, nickname, balance, a credit or certification line, a
 * membership card row and a tip icon for a newer version. onCreateView draws the page at once from
 * the profile cached by MyUtils, and onResume asks the presenter for fresh profile and version
 * data whenever a token is saved. The presenter then calls back into initData, initVersionName and
 * initVip. Every menu tap goes through onViewClicked, which re-reads the cached profile and routes
 * to a helper. Most helpers send users without a token to phone binding and uncertified users to
 * certification before they open their own screen. The time card flag set by initVip and
 * initCountdown is passed on to the wallet and membership screens.
 */
package com.welravel.bikehero.main.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.config.Constants;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.bindcard.AccompanyListActivity;
import com.welravel.bikehero.main.campaign.CampaignListActivity;
import com.welravel.bikehero.main.certifacation.CertifacationActivity;
import com.welravel.bikehero.main.member.RechartMemberActivity;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.main.my.PersonPresenter;
import com.welravel.bikehero.main.my.PersonView;
import com.welravel.bikehero.main.mycredit.activity.MyCreditActivity;
import com.welravel.bikehero.main.newwallet.MyWalletActivity;
import com.welravel.bikehero.main.personal.FixUserNameActivity;
import com.welravel.bikehero.main.personal.PersonScardBean;
import com.welravel.bikehero.main.personal.PersonalActivity;
import com.welravel.bikehero.main.set.bean.NewVersionBean;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.welravel.bikehero.utils.autoupdata.PyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import vc.thinker.mvp.BaseFragment;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;
import vc.thinker.tools.dialog.StanderdDialog;

public class PersonFragment extends BaseFragment<PersonPresenter, PersonView> implements PersonView {
    @BindView(R.id.icon_my)
    CircleImageView mIconMy;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.head_modify)
    RelativeLayout mHeadModify;
    @BindView(R.id.vip_ll)
    LinearLayout mVipLl;
    @BindView(R.id.my_accompany)
    RelativeLayout mMyAccompany;
    @BindView(R.id.my_vip)
    RelativeLayout mMyVip;
    @BindView(R.id.my_box)
    RelativeLayout mMyBox;
    @BindView(R.id.my_offer)
    RelativeLayout mMyOffer;
    @BindView(R.id.my_stroke)
    RelativeLayout mMyStroke;
    @BindView(R.id.my_invate)
    RelativeLayout mMyInvate;
    @BindView(R.id.my_guide)
    RelativeLayout mMyGuide;
    @BindView(R.id.my_aboutus)
    RelativeLayout mMyAboutus;
    @BindView(R.id.message_tips_icon)
    ImageView mMessageTipsIcon;
    @BindView(R.id.my_set)
    RelativeLayout mMySet;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.text_view3)
    TextView mTextView3;
    @BindView(R.id.vip_text)
    TextView mVipText;
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.wallet_count)
    TextView mWalletCount;
    @BindView(R.id.my_activity)
    RelativeLayout mMyActivity;
    @BindView(R.id.image1)
    ImageView mImage1;
    @BindView(R.id.image7)
    ImageView mImage7;
    @BindView(R.id.image2)
    ImageView mImage2;
    @BindView(R.id.image3)
    ImageView mImage3;
    @BindView(R.id.image4)
    ImageView mImage4;
    @BindView(R.id.image6)
    ImageView mImage6;
    @BindView(R.id.text_view)
    TextView mTextView;
    /**
     * Profile last passed to initData; initCountdown and initToday read its member type and
     * countdown days from here.
     */
    private MemberItemBean mPersonalBean;
    @BindView(R.id.iv_vipicon)
    ImageView ivVipicon;
    private PersonPresenter mPresenter;
    /**
     * Token read from shared preferences under "RADISHSAAS_IS_BIND". An empty value is treated as
     * not logged in, and every click helper checks it first.
     */
    private String mToken;
    /**
     * Set from the card info response, or forced true when the member type equals authSucess. It
     * gates the countdown call in initData and is sent to the wallet and membership screens.
     */
    private boolean isTimeCardPromotionValid;
    /**
     * The value "2" is compared with the auth status here and in the presenter, and also with the
     * member type in initVip and initCountdown.
     */
    public String authSucess = "2";
    /**
     * Newest server version from initVersionName. mySet saves it as "versionname", so the next
     * comparison matches and the tip icon hides after settings has been opened.
     */
    private String mVersionName;

    @Override
    protected PersonPresenter CreatePresenter() {
        // Keeps its own reference so onResume and getScardInfo can call the presenter directly.
        mPresenter = new PersonPresenter(this);
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_person, container, false);
        // Binding must happen before initData below, which writes into the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        mPersonalBean = MyUtils.getPersonData();
        //获取Token
        mToken = SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND");
        // The company card row shows only when the cached system config flag is "1"; with no
        // cached config the row stays hidden.
        SystemParamsBean mAdSystem = MyUtils.getSystemData();
        if (mAdSystem != null && "1".equals(mAdSystem.getConfigMap().getIsCompanyCardShow())) {
            mMyAccompany.setVisibility(View.VISIBLE);
        } else {
            mMyAccompany.setVisibility(View.GONE);
        }
        // Fills the page from the cache first, so it has content before the network refresh
        // started in onResume returns.
        initData(mPersonalBean);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsUtils.appViewScreen("侧边栏", "left_info_page");
        // Re-read on every resume so that a login finished on another screen takes effect here.
        // Without a token no request is sent and the cached data stays on screen.
        mToken = SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND");
        if (!TextUtils.isEmpty(mToken)) {
            mPresenter.getMyData();
            //获取版本名
            mPresenter.getNewVersionName();
        }
    }

    public void getScardInfo() {
            // Sends the position stored in MyApplication; the result comes back through the
            // presenter in initVip.
            mPresenter.getScardInfo(MyApplication.myLatitude,MyApplication.myLongtitude,"");
    }

    public PersonPresenter getPersonPresenter() {
        return mPresenter;
    }
    /**
     * 当前版本信息
     */
    public void initVersionName(NewVersionBean bean) {
        // A null bean leaves the tip icon in its current state.
        if (bean != null) {
            mVersionName = bean.getItem().getVersionNumber();
            PyUtils myUtils = new PyUtils(getActivity());
            // If no version was saved yet, the installed version name is the default: the icon
            // shows while the server offers a version other than the installed one or the one
            // last seen in settings.
            String versionname = SpUtils.get(getActivity(), "versionname", myUtils.getVersionName());
            //与已保存的版本号比较，不相等时显示提示图标
            if (ObjectUtils.isEqual(versionname, mVersionName)) {
                mMessageTipsIcon.setVisibility(View.GONE);
            } else {
                mMessageTipsIcon.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * One-button dialog with empty callbacks, shown when a certified user tries to invite before
     * the auth status passes; tapping outside does not close it.
     */
    private void showErrorNone() {
        StanderdDialog gsnDialog = new StanderdDialog(getActivity(), getString(R.string.my_toast1), getString(R.string.text_know), new StanderdDialog.DialogListener() {
            @Override
            public void doMainClick() {
            }

            @Override
            public void doAnyClick() {

            }
        }
        );
        gsnDialog.show();
        gsnDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Records the bean for later use and fills the header; a null bean skips every view update but
     * still refreshes the contact number.
     */
    public void initData(MemberItemBean mPersonalBean) {
        this.mPersonalBean = mPersonalBean;
        if (mPersonalBean != null) {
            // Four cases: status ITEM2 and certified shows the credit points; ITEM2 but
            // uncertified shows the certification prompt; another status and certified shows the
            // first payment prompt; another status and uncertified shows the certification prompt.
            if (mPersonalBean.getAuthStatus().contentEquals(Constants.PERSONAL_AUTH_STATUS_ITEM2)) {
                if (mPersonalBean.isCertify()) {
                    mVipText.setText(String.format(getString(R.string.text_sign_1), getString(R.string.creadittext), ObjectUtils.toText(mPersonalBean.getIntegral())));
                } else {
                    mVipText.setText(getString(R.string.text_certifacation));
                }
            } else {
                if (mPersonalBean.isCertify()){
                    mVipText.setText(getString(R.string.text_first_payment));
                }else {
                mVipText.setText(getString(R.string.text_certifacation));
                }
            }
            // An empty avatar path leaves whatever image the view already has.
            if (!TextUtils.isEmpty(mPersonalBean.getHeadImgPath())) {
                Glide.with(this).load(mPersonalBean.getHeadImgPath()).into(mIconMy);
            }
            mWalletCount.setText(String.format(getString(R.string.text_sign_money_cn_space2), ObjectUtils.toText(mPersonalBean.getBalance())));
            mUserName.setText(ObjectUtils.toText(mPersonalBean.getNickname()));
            // The membership row is redrawn only for a logged-in user while the time card flag is
            // false. Once the flag is set, later calls leave the row as it is.
            if (!TextUtils.isEmpty(mToken)) {
                // 用户存在 且 无限次卡没启用
                if (!isTimeCardPromotionValid) {
                    initCountdown();
                }
            }
        }
        // Runs even for a null profile, so myAboutus always sees the cached contact number; a null
        // system bean keeps the previous number.
        SystemParamsBean mSystemBean = MyUtils.getSystemData();
        if (mSystemBean != null) {
            contectMobile = mSystemBean.getContactMobile();
        }
    }
    private String contectMobile;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they must not be used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.vip_ll, R.id.my_vip, R.id.my_set ,R.id.my_box, R.id.my_offer,
            R.id.my_stroke, R.id.my_invate, R.id.head_modify, R.id.my_guide, R.id.my_accompany, R.id.my_activity, R.id.my_aboutus,
            R.id.iv_tofixname})
    public void onViewClicked(View view) {
        // Re-reads the cache on every tap instead of using mPersonalBean, so the handlers see the
        // profile the presenter saved most recently.
        MemberItemBean mPersonalBeans = MyUtils.getPersonData();

        switch (view.getId()) {
            case R.id.my_aboutus:
                myAboutus();
                break;
            case R.id.my_accompany:
                myAccompany(mPersonalBeans);
                break;
            case R.id.my_activity:
                myActivity(mPersonalBeans);
                break;
            case R.id.iv_tofixname:
                myFixname(mPersonalBeans);
                break;
            case R.id.my_guide:
                myGuide(mPersonalBeans);
                break;
            case R.id.my_invate:
                myInvate(mPersonalBeans);
                break;
            case R.id.my_stroke:
                myStroke(mPersonalBeans);
                break;
            case R.id.my_offer:
                myOffer(mPersonalBeans);
                break;
            case R.id.my_box:
                myBox(mPersonalBeans);
                break;
            case R.id.my_vip:
                myVip(mPersonalBeans);
                break;
            case R.id.head_modify:
                myPersonal(mPersonalBeans);
                break;
            case R.id.my_set:
                mySet();
                break;
            // Credit row: a certified user at auth step 2 goes to recharge, at step 3 to identity,
            // and at any other step to the credit page. An uncertified user goes to certification,
            // and a logged-in user with no cached profile gets nothing.
            case R.id.vip_ll:
                //埋点信用分数
                SensorsUtils.buttonClick("9","my_credit");
                // 如果no Token直接跳转登录页面
                if (TextUtils.isEmpty(mToken)) {
                    SensorsUtils.clickSignUp("个人中心");
                    ActivityController.startBindPhone(getActivity());
                } else {
                    if (mPersonalBeans != null) {
                        if (mPersonalBeans.isCertify()) {
                            //这里跳转到所对应的步骤
                            if(mPersonalBeans.getAuthStep() == 2){
                                ActivityController.startRecharge(getActivity());
                            }else if(mPersonalBeans.getAuthStep() == 3){
                                ActivityController.startIdentid(getActivity());
                            } else {
                                Intent intent = new Intent(getActivity(), MyCreditActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Same gate as the other helpers: no token opens phone binding, a null bean does nothing, an
     * uncertified user goes to certification, and otherwise the company card list opens.
     */
    private void myAccompany(MemberItemBean Bean) {
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    Intent intent = new Intent(getActivity(), AccompanyListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }


    /**
     * Campaign list behind the same token, null and certification gate.
     */
    private void myActivity(MemberItemBean Bean) {
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    Intent intent = new Intent(getActivity(), CampaignListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }

    /**
     * The current nickname goes along as the "NICKNAME" extra so the edit screen can start from
     * it.
     */
    private void myFixname(MemberItemBean Bean) {
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    Intent intent = new Intent(getActivity(), FixUserNameActivity.class);
                    intent.putExtra("NICKNAME", Bean.getNickname());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }

    /**
     * Logs the guide tap before the gate, so it is recorded even for users without a token.
     */
    private void myGuide(MemberItemBean Bean) {
        //用户使用手册
        SensorsUtils.buttonClick("16","user_guide");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    ActivityController.startUserGuide(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }

    /**
     * 邀请
     * @param Bean
     */

    private void myInvate(MemberItemBean Bean) {
        //邀请好友
        SensorsUtils.buttonClick("15","invite_friend");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                //认证
                if (Bean.isCertify()) {
                    //判断认证状态是否通过
                    if (authSucess.contentEquals(Bean.getAuthStatus())) {
                        ActivityController.startMyInvate(getActivity(), "api/promotion/returnInvite", getString(R.string.my_invate_title),"invite");
                    } else {
                        showErrorNone();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }
    /**
     * Trip list behind the usual gate; the tap event is logged first.
     */
    private void myStroke(MemberItemBean Bean) {
        //我的行程
      SensorsUtils.buttonClick("14","my_rount");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    ActivityController.startMyStroke(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }
    /**
     * Benefits screen behind the usual gate, opened with false as its flag argument.
     */
    private void myOffer(MemberItemBean Bean) {
        //我的权益
        SensorsUtils.buttonClick("13","my_benifit");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    ActivityController.startMyOffer(getActivity(), false);
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }

    /**
     * Wallet behind the usual gate. The certified path logs a top-up entry event and sends a
     * DiscountCardData with the time card flag and a false valid code.
     */
    private void myBox(MemberItemBean Bean) {
        //我的钱包
        SensorsUtils.buttonClick("12","my_walet");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    //充值入口
                    SensorsUtils.Top_up_entry("我的钱包");
                    Intent intent = new Intent(getActivity(), MyWalletActivity.class);
                    DiscountCardBean.DiscountCardData mDiscountCardData = new DiscountCardBean.DiscountCardData();
                    mDiscountCardData.setTimeCode(isTimeCardPromotionValid);
                    mDiscountCardData.setValidCode(false);
                    intent.putExtra("discountcarddata",mDiscountCardData);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }

    /**
     * Membership screen behind the usual gate. It logs an extra event only while the time card
     * flag is true and sends the same DiscountCardData as the wallet.
     */
    private void myVip(MemberItemBean Bean) {
        //我的会员卡
        SensorsUtils.buttonClick("11","vip");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    if (isTimeCardPromotionValid) {
                        SensorsUtils.buttonClick("119", "wuxian_ride_card_click");
                    }
                    Intent intent = new Intent(getActivity(), RechartMemberActivity.class);
                    DiscountCardBean.DiscountCardData mDiscountCardData = new DiscountCardBean.DiscountCardData();
                    mDiscountCardData.setTimeCode(isTimeCardPromotionValid);
                    mDiscountCardData.setValidCode(false);
                    intent.putExtra("discountcarddata",mDiscountCardData);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }
    }
    /**
     * Personal info screen behind the usual token, null and certification gate.
     */
    private void myPersonal(MemberItemBean Bean) {
        //个人信息
        SensorsUtils.buttonClick("10","self_info");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (Bean != null) {
                if (Bean.isCertify()) {
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CertifacationActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        }

    }
    /**
     * Needs only a token, not certification. It saves the newest version before opening settings
     * so the tip icon hides on the next comparison.
     */
    private void mySet() {
        //设置
        SensorsUtils.buttonClick("18","setting");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            SpUtils.put(getActivity(), "versionname",mVersionName);
            ActivityController.startSet(getActivity());
        }

    }
    /**
     * Needs only a token. The contact number comes from the system data read in initData; when
     * none is set, a toast replaces the customer service screen.
     */
    private void myAboutus() {
        //联系客服
        SensorsUtils.buttonClick("17","phone_call");
        // 如果no Token直接跳转登录页面
        if (TextUtils.isEmpty(mToken)) {
            SensorsUtils.clickSignUp("个人中心");
            ActivityController.startBindPhone(getActivity());
        } else {
            if (TextUtils.isEmpty(contectMobile)) {
                ToastUtils.show(getActivity(), getString(R.string.toast_no_number_backstage));
            } else {
                //跳转客服
                ActivityController.startCustomerService(getActivity());
            }
        }
    }



    /**
     * 初始化会员卡
     */

    public void initVip(PersonScardBean.PersonScardData personScardData) {
        // The response flag is taken first and then forced true when the member type equals
        // authSucess. Only in that case, and when the countdown days are not -1, are the remaining
        // days shown.
        isTimeCardPromotionValid = personScardData.isTimeCardPromotionValid();
        if (!TextUtils.isEmpty(mToken)) {
            // 会员类型与 authSucess 相同时视为次卡已启用
            if (authSucess.equals(mPersonalBean.getMemberType())) {
                isTimeCardPromotionValid = true;
                //不是无限次卡
                if (mPersonalBean.getCountdownDays() != -1) {
                    initToday();
                }
            }
        }
        // 用户存在 且 无限次卡已启用
        if (isTimeCardPromotionValid && isAdded()) {
            mTextView3.setText(R.string.my_ll11);
            rightText.setVisibility(View.GONE);
            ivVipicon.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化计算时间
     */
    private void initCountdown() {
        // 会员类型与 authSucess 相同时视为次卡已启用
        if (authSucess.equals(mPersonalBean.getMemberType())) {
            // Three member types: one equal to authSucess hides the arrow and icon and sets the
            // time card flag; "1" shows a different label and hides them without setting the flag;
            // any other type shows both.
            mTextView3.setText(R.string.my_ll11);
            rightText.setVisibility(View.GONE);
            ivVipicon.setVisibility(View.GONE);
            isTimeCardPromotionValid = true;
        } else if ("1".equals(mPersonalBean.getMemberType())) {
            mTextView3.setText(R.string.my_ll12);
            rightText.setVisibility(View.GONE);
            ivVipicon.setVisibility(View.GONE);
        } else {
            mTextView3.setText(R.string.my_ll8);
            rightText.setVisibility(View.VISIBLE);
            ivVipicon.setVisibility(View.VISIBLE);
        }
        //不是无限次卡
        if (mPersonalBean.getCountdownDays() != -1) {
            initToday();
        }
    }

    /**
     * 剩余时间显示
     */
    private void initToday() {
        // Makes the right text visible even when the branch above hid it for the member type.
        rightText.setVisibility(View.VISIBLE);
        // Example: 0 days shows the ends-today text, and 5 days shows "5" followed by the
        // countdown suffix.
        if (mPersonalBean.getCountdownDays() == 0) {
            rightText.setText(R.string.text_today_down);
        } else {
            rightText.setText(mPersonalBean.getCountdownDays() + getResources().getString(R.string.text_countdown));
        }
    }

}
