/*
 * Renders the main screen header as one RecyclerView whose adapter is fed ride, reservation,
 * punishment, unpaid, pile and bike-info states through chainable setters. The adapter receives
 * this fragment, and onClick handles the ids of its row views, reading row positions from view
 * tags. Clicks become TopMainPreserter requests (ring, reserve, cancel, continue riding, sound
 * list) or launches of other screens. Two handlers keep timers: mHandler counts down after a
 * continue-riding request, and CountDownHandler ticks a reservation's expiry each second with
 * message 3. Successful reserve, cancel and force-finish results ask MainActivity to refresh trip
 * data.
 */
package com.welravel.bikehero.main.toplayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.IMainView;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.bean.BikeInfoReserveBean;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.bean.TripandReserveBean;
import com.welravel.bikehero.main.feedback.ForceFinshActivity;
import com.welravel.bikehero.main.member.RechartMemberActivity;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import vc.thinker.mvp.BaseFragment;
import vc.thinker.tools.b.LogUtils;
import vc.thinker.tools.b.CountDownHandler;
import vc.thinker.tools.b.ToastUtils;
import vc.thinker.tools.dialog.StanderdDialog;
import vc.thinker.tools.utils.PhoneUtils;

/**
 * Description  主页面头布局
 */
public class TopMainFragment extends BaseFragment<TopMainPreserter, TopMainView> implements View.OnClickListener, TopMainView {

    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    Unbinder unbinder;
    private TopMainPreserter preserter;
    /**
     * Request code for the force-finish screen, matched in onActivityResult.
     */
    private final int CODE_FORCE_FINISH = 10;
    private TopMainAdapter topMainAdapter;
    /**
     * Last seen number of rides. setRiding resets the expanded row only when this count changes.
     */
    private int ridingCount = 0;
    private long tripId = -1;
    /**
     * The same list handed to the adapter, so positions read from view tags index straight into
     * it.
     */
    private List<TripandReserveBean.ItemBean.TripBOListBean> ridingList;
    /**
     * Reservation expiry counter. It is replaced on every startRecerveCountdown and uses message
     * what 3 for its ticks.
     */
    private CountDownHandler myHandler;
    private MemberItemBean mPersonData;

    @Override
    protected TopMainPreserter CreatePresenter() {
        preserter = new TopMainPreserter();
        return preserter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_main, container, false);
        // Binding must happen before init, because init uses rvTop. The unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        topMainAdapter = new TopMainAdapter(this);
        rvTop.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTop.setItemAnimator(new DefaultItemAnimator());
        rvTop.setAdapter(topMainAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The saved profile is read again on every click, so reserve and membership checks see the
        // latest certification state.
        mPersonData = MyUtils.getPersonData();
        switch (v.getId()) {
            case R.id.insurance:
                ActivityController.startWebView(getActivity(), getString(R.string.baoxianxieyi),
                        "api/guide_detail_app?id=28",true,true);
                break;
            case R.id.iv_reserve_bell:
                SensorsUtils.buttonClick("55", "ring_bill");
                preserter.ring();
                break;
            case R.id.iv_reserve_cancel:
                SensorsUtils.buttonClick("56", "cancel_appointment");
                showCancelReservedDialog();
                break;
            case R.id.iv_riding_arrow:
                // The arrow's tag holds its row position. That row becomes the expanded one and
                // the whole list is redrawn.
                int position3 = (int) v.getTag();
                topMainAdapter.setExpandPosition(position3);
                topMainAdapter.notifyDataSetChanged();
                break;
            case R.id.sound_layout:
                int position1 = (int) v.getTag();
                // The tag position picks the ride in ridingList, and that ride's bike code is sent
                // to request its sound list.
                preserter.getSoundList(ridingList.get(position1).getSysCode());
                break;
            case R.id.tv_breakdown:
                SensorsUtils.buttonClick("61", "upload_problem");
                int positions = (int) v.getTag();
                // With the rear lock on, the ride goes to the feedback screen. Otherwise a
                // continue-riding request and its countdown start.
                if (ridingList.get(positions).isRearLockOnoff()) {
                    startFeedBackActivity(ridingList.get(positions));
                } else {
                    setCountDown(positions);
                }
                break;
            case R.id.tv_force_finish:
                SensorsUtils.buttonClick("60", "force_quit");
                // The service number comes from system params. Missing params or an empty number
                // show a toast and break out without dialing.
                SystemParamsBean systemData = MyUtils.getSystemData();
                String phone = "";
                if (systemData != null) {
                    phone = systemData.getContactMobile();
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getActivity(), getString(R.string.toast_no_number_backstage));
                    break;
                }
                SensorsUtils.cell_service();
                PhoneUtils.callPhone(getActivity(), phone);
                break;
            case R.id.tv_reserve:
                //预约
                SensorsUtils.buttonClick("54", "sure_appointment");
                // Reserving passes these gates in order: logged in, VIP, profile present,
                // certified, MyUtils.checkStep, then a non-null bike code. A non-VIP user is sent
                // to the membership purchase and the bike card is cleared. An uncertified user
                // goes to identity verification, and a guest to phone binding. With no saved
                // profile nothing happens. This branch relies on setBikeInfo having supplied a
                // non-null bean.
                if (bikeInfoReserveBean.isLogin()) {
                    if (bikeInfoReserveBean.isVIP()) {
                        if (mPersonData != null) {
                            if (mPersonData.isCertify()) {
                                if (MyUtils.checkStep(getActivity())) {
                                    if (bikeInfoReserveBean.getSysCode() != null)
                                        preserter.reserve(bikeInfoReserveBean.getSysCode());
                                }
                            } else {
                                ActivityController.startIdentid(getActivity());
                            }
                        }
                    } else {
                        gotoRechartMember();
                        setBikeInfo(null);
                    }
                } else {
                    SensorsUtils.clickSignUp("确认约车");
                    ActivityController.startBindPhone(getActivity());
                }
                break;
            case R.id.buy_vip:
                gotoRechartMember();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * isCan blocks repeat taps until the countdown ends. For example, the first tick 100 ms later
     * shows 3, then 2 and 1 follow a second apart. The final tick shows 0 and sets isCan to true
     * again, about 3.1 seconds after the tap.
     */
    public void setCountDown(int position) {
        if (isCan) {
            isCan = false;
            preserter.continueRiding(ridingList.get(position).getId());
            clickPosition = position;
            seconds = 4;
            Message msg = mHandler.obtainMessage(1);
            mHandler.sendMessageDelayed(msg, 100);
        }

    }

    /**
     * Only a certified user reaches the purchase screen. It is passed a DiscountCardData with both
     * its time and valid flags false. With no profile the call does nothing.
     */
    private void gotoRechartMember() {
        if (mPersonData != null) {
            if (mPersonData.isCertify()) {
                Intent intent = new Intent(getActivity(), RechartMemberActivity.class);
                DiscountCardBean.DiscountCardData item = new DiscountCardBean.DiscountCardData();
                item.setTimeCode(false);
                item.setValidCode(false);
                intent.putExtra("discountcarddata", item);
                startActivity(intent);
            } else {
                ActivityController.startIdentid(getActivity());
            }
        }
    }


    /**
     * Each setter forwards to the adapter and returns this, so the host can chain them before
     * calling notifyData.
     */
    public TopMainFragment setPunish(boolean b, List<TripandReserveBean.ItemBean.OffScaleListBean> list) {
        topMainAdapter.setPunish(b, list);
        return this;
    }

    public TopMainFragment setMove(boolean b) {
        topMainAdapter.setShowMove(b);
        return this;
    }

    public TopMainFragment setBuy(boolean b) {
        topMainAdapter.setShowBuy(b);
        return this;
    }

    public TopMainFragment setForceFinish(boolean b) {
        topMainAdapter.setForceFinish(b);
        return this;
    }

    /**
     * The expansion resets only when the ride count changes. Going from 1 to 3 rides collapses all
     * rows (-1), while going from 3 to 2 expands the first row (0). A null list leaves ridingCount
     * untouched but still replaces ridingList.
     */
    public TopMainFragment setRiding(List<TripandReserveBean.ItemBean.TripBOListBean> riding) {
        if (riding != null) {
            if (ridingCount != riding.size()) {
                if (riding.size() > 2) {
                    topMainAdapter.setExpandPosition(-1);
                } else {
                    topMainAdapter.setExpandPosition(0);
                }
                ridingCount = riding.size();
            }
        }
        ridingList = riding;
        topMainAdapter.setRiding(riding);
        return this;
    }

    private BikeInfoReserveBean bikeInfoReserveBean;

    /**
     * The adapter shows the bike card exactly when the bean is non-null.
     */
    public TopMainFragment setBikeInfo(BikeInfoReserveBean bikeInfoReserveBean) {
        this.bikeInfoReserveBean = bikeInfoReserveBean;
        topMainAdapter.setBikeInfo(bikeInfoReserveBean != null, bikeInfoReserveBean);
        return this;
    }

    /**
     * A null reservation hides the card and stops any pending expiry tick. Otherwise the countdown
     * restarts from the expiry time, with 0 passed when no expiry is set.
     */
    public TopMainFragment setBikeReserved(TripandReserveBean.ItemBean.ReserveBOListBean b) {
        if (b == null) {
            topMainAdapter.setBikeReserved(false, null);
            if (myHandler != null) {
                myHandler.removeMessages(3);
            }
        } else {
            topMainAdapter.setBikeReserved(true, b);
            startRecerveCountdown(b.getExpireTime() == null ? 0 : b.getExpireTime().getTime());
        }

        return this;
    }

    /**
     * The unpaid flag is true only for a non-empty list; null and empty are treated alike.
     */
    public TopMainFragment setNotPaid(List<TripandReserveBean.ItemBean.TripBOListBean> b) {
        if (b == null || b.size() == 0) {
            topMainAdapter.setNotPaid(false);
        } else {
            topMainAdapter.setNotPaid(true);
        }
        return this;
    }

    /**
     * The pile row is shown whenever the string is non-null, even when it is empty.
     */
    public TopMainFragment setPile(String b) {
        topMainAdapter.setPile(b != null, b);
        return this;
    }

    public void notifyData() {
        topMainAdapter.notifyDataSetChanged();
    }

    /**
     * Started for a result, so the outcome comes back to onActivityResult under CODE_FORCE_FINISH.
     */
    private void startForceFinishActivity(TripandReserveBean.ItemBean.TripBOListBean ridingListBean) {
        Intent intent = new Intent(getActivity(), ForceFinshActivity.class);
        intent.putExtra("SYSCODE", ridingListBean.getSysCode());
        intent.putExtra("TRIPID", ridingListBean.getId());
        intent.putExtra("PARKTYPE", ridingListBean.getStopType());
        startActivityForResult(intent, CODE_FORCE_FINISH);
    }

    private void startFeedBackActivity(TripandReserveBean.ItemBean.TripBOListBean ridingListBean) {
        // Ids of zero or below are passed on as -1, together with the bike code converted to text.
        if (ridingListBean.getId() > 0) {
            tripId = ridingListBean.getId();
        } else {
            tripId = -1;
        }
        ActivityController.startFeedBack(getActivity(), "4", ridingListBean.getSysCode() + "", tripId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the force-finish screen triggers a refresh and a toast, and only
        // when the host is MainActivity.
        if (requestCode == CODE_FORCE_FINISH) {
            if (resultCode == Activity.RESULT_OK) {
                if ((getActivity() instanceof MainActivity)) {
                    ((MainActivity) getActivity()).onRefreshTripData();
                    ToastUtils.show(getActivity(), getString(R.string.toast_force_finish_success));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The pending reservation tick is removed, so its listener no longer runs against the
        // adapter after the view is gone.
        if (myHandler != null) {
            myHandler.removeMessages(3);
        }
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    public void onReserveSuccess() {
        // The refresh and the toast both happen only when hosted by MainActivity.
        if ((getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).onRefreshTripData();
            showToast(getString(R.string.toast_reserve_success));
        }
    }

    @Override
    public void onCancelReserveSuccess() {
        if ((getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).onRefreshTripData();
            showToast(getString(R.string.toast_cancel_reserve_success));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showToast(int res) {
        // The resource id is resolved through the host activity before being shown.
        ToastUtils.show(getActivity(), getActivity().getString(res));
    }

    private void showCancelReservedDialog() {
        SystemParamsBean systemData = MyUtils.getSystemData();
        // The count defaults to "3" and is replaced by the configured reserve number only when
        // that is above zero. For example, a value of 5 puts "5" between the two message strings.
        String times = "3";
        if (systemData != null && systemData.getReserveNum() > 0) {
            times = String.valueOf(systemData.getReserveNum());
        }
        new StanderdDialog(getActivity(), getString(R.string.toast_23), getString(R.string.toast_15) + times + getString(R.string.toast_16), getString(R.string.sure_text), getString(R.string.text_cancel), new StanderdDialog.DialogListener() {
            @Override
            public void doMainClick() {
                // Cancelling happens only when the host implements IMainView. The second button
                // does nothing.
                if (getActivity() instanceof IMainView) {
                    preserter.canselRecervation();
                }
            }

            @Override
            public void doAnyClick() {

            }
        }).show();
    }

    /**
     * timeDiff is an absolute time in epoch milliseconds, and the remaining seconds come from
     * integer division. For example, an expiry 90,500 ms ahead gives 90. Any pending message 3 is
     * removed first, so only one tick chain runs at a time.
     */
    public void startRecerveCountdown(long timeDiff) {
        Message message = new Message();
        message.what = 3;
        if (myHandler != null) {
            myHandler.removeMessages(3);
        }
        myHandler = new CountDownHandler((timeDiff - System.currentTimeMillis()) / 1000);
        myHandler.setListener(new CountDownHandler.OnCountListener() {
            @Override
            public void currentCount(String countdownStr) {
                Message message = new Message();
                message.what = 3;
                // The next tick is queued before checking for the end. That lets removeMessages(3)
                // in the finished branch cancel the tick that was just queued.
                myHandler.sendMessageDelayed(message, 1000);
                LogUtils.log("count=" + countdownStr);
                // The end is detected by matching the zero-time string resource, or a text
                // containing the text_code_11 resource. The adapter then shows "00:00" and trip
                // data is refreshed.
                if (countdownStr.contentEquals(getString(R.string.text_time_0000)) || countdownStr.contains(getString(R.string.text_code_11))) {
                    topMainAdapter.setCountdown("00:00");
                    myHandler.removeMessages(3);
                    if ((getActivity() instanceof MainActivity)) {
                        ((MainActivity) getActivity()).onRefreshTripData();
                    }
                } else {
                    topMainAdapter.setCountdown(countdownStr);
                }
            }
        });
        // The first message is sent with no delay to start the chain.
        myHandler.sendMessage(message);
    }

    /**
     * State of the continue-riding countdown. seconds is reset to 4 in setCountDown, and isCan
     * stays false while ticks are pending.
     */
    private int seconds = 4;
    private int clickPosition;
    private boolean isCan = true;


    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Decrementing before display means the first visible value is 3. Ticks are
                // rescheduled each second while seconds stays above zero.
                seconds--;
                topMainAdapter.setCountDown(seconds);
                if (seconds > 0) {
                    isCan = false;
                    Message message = mHandler.obtainMessage(1);
                    mHandler.sendMessageDelayed(message, 1000);
                } else {
                    isCan = true;
                }
            }
            super.handleMessage(msg);
        }
    };

}
