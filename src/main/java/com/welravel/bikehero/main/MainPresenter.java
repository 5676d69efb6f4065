/*
 * Each public method starts one backend call on the io scheduler, delivers the reply on the main
 * thread, and registers the subscription with the base class, so detaching the view cancels it.
 * Successful replies go straight to MainActivity's public methods. Failed replies of the map and
 * trip calls become an error bean shown by showErrorNone, while settings, profile, message and
 * upload calls drop failures. Results shared with other screens land in MyApplication's static
 * fields and the saved preferences.
 */
package com.welravel.bikehero.main;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.bean.ActivityBean;
import com.welravel.bikehero.main.bean.AdvImages;
import com.welravel.bikehero.main.bean.AllBicycleBean;
import com.welravel.bikehero.main.bean.BlueParkBean;
import com.welravel.bikehero.main.bean.BlueUploadBean;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.bean.PointBean;
import com.welravel.bikehero.main.bean.ShareSetBean;
import com.welravel.bikehero.main.bean.SystemParams;
import com.welravel.bikehero.main.bean.TripandReserveBean;
import com.welravel.bikehero.main.bean.UpLoadPointBean;
import com.welravel.bikehero.main.member.DiscountCardDialog;
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.messagecenter.bean.NewMessageBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;
import com.welravel.bikehero.service.bean.UpPointData;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SaveImgeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.tools.b.SpUtils;

/**
 * Presenter of the map home: nearby bikes and parking points, the trip poll, the member's data,
 * the settings the other screens read, and the uploads (track points, Bluetooth survey).
 * Results go to MainActivity's public methods.
 */
public class MainPresenter extends BasePresenter<IMainView> {
    /**
     * Error code of a discount-card reply when the member's credit is too low to ride; the reply's
     * error_description then holds the credit score.
     */
    private static final String CREDIT_LOW = "credit_low";
    /**
     * Held as the concrete activity because most replies call its own methods; only
     * showCannotDialog goes through the view interface.
     */
    private MainActivity mActivity;

    public MainPresenter(MainActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Failed replies of the map and trip calls go to the standard error dialog.
     */
    private OnHttpListener mShowError = new OnHttpListener() {
        @Override
        public void onResult(BaseBean bean) {
            // Shows the bean's result text, which toErrorBean or getErrorAction filled.
            showErrorNone(bean, mActivity);
        }
    };

    /**
     * Background calls (settings, profile, uploads) fail quietly: the next start asks again.
     */
    private OnHttpListener mQuiet = new OnHttpListener() {
        @Override
        public void onResult(BaseBean bean) {
        }
    };

    /*活动*/
    public void getActivity(int type) {
        addSubscription(APIFactory.getMemberAPI().getActivity(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActivityBean>() {
                    @Override
                    public void call(ActivityBean activityBean) {
                        // Only a successful reply reaches initActivity; a refused one is ignored,
                        // and a network error goes to the quiet listener.
                        if (activityBean.isSuccess()) {
                            mActivity.initActivity(activityBean);
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /**
     * Saves the system settings, then fetches the start-page images and downloads them into the
     * folder that WelcomeActivity checks on the next launch.
     */
    public void getSystemParams() {
        // Uses the no-token client, so no stored token is needed.
        addSubscription(APIFactory.getAppparamApiNoToken().querySysSetUsingGET()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SystemParams>() {
                    @Override
                    public void call(SystemParams params) {
                        if (params.isSuccess()) {
                            // Settings are saved before the image request starts, and a refused
                            // reply skips the images too.
                            MyUtils.savaSystemData(params.getItem());
                            getStartImages();
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /*启动页图片*/
    private void getStartImages() {
        // The phone number saved under the preference key is sent with the request.
        addSubscription(APIFactory.getAppparamApiNoToken().queryInitImgUsingGET(SpUtils.get(MyApplication.appContext, "BING_PHONE_NUMBER"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AdvImages>() {
                    @Override
                    public void call(AdvImages advImages) {
                        // A reply with a null image list leaves the old images in place, since
                        // deletion happens only inside this check.
                        if (advImages.isSuccess() && advImages.getItems() != null) {
                            // The folder holds only the latest set: the old images go first,
                            // since each download is saved under a new name.
                            File[] oldFiles = MyUtils.fileIsHave().listFiles();
                            // listFiles returns null when the folder can't be listed, hence the
                            // check.
                            if (oldFiles != null) {
                                for (File file : oldFiles) {
                                    file.delete();
                                }
                            }
                            for (String url : advImages.getItems()) {
                                // Each URL downloads on its own plain thread outside the
                                // composite, so detaching the view does not stop it; the folder is
                                // emptied before any download starts.
                                new Thread(new SaveImgeUtils(MyApplication.appContext, url)).start();
                            }
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /*分享和邀请的文案*/
    public void getInvateAndShareParams() {
        addSubscription(APIFactory.getAppparamApiNoToken().queryAppShareUsingGET()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShareSetBean>() {
                    @Override
                    public void call(ShareSetBean shareSetBean) {
                        // Saved only when the list is present; a null list leaves whatever was
                        // saved before.
                        if (shareSetBean.isSuccess() && shareSetBean.getItems() != null) {
                            MyUtils.savaInvateAndShareData(shareSetBean.getItems());
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /*个人信息*/
    public void getMyData() {
        addSubscription(APIFactory.getMemberAPI().getMyProfileUsingGET()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MemberResultBean>() {
                    @Override
                    public void call(MemberResultBean bean) {
                        // Unbound members get an error reply here; they keep no profile.
                        if (bean.getSuccess() && bean.getItem() != null) {
                            // The open-trip limit is set before the profile is saved and the
                            // screen refreshed, so updataPersonData already sees the new value.
                            MyApplication.TRIP_NUMBER = bean.getItem().getUnlockMaxNum();
                            MyUtils.savaPesonData(bean.getItem());
                            mActivity.updataPersonData();
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /*进行中的行程、预约和处罚*/
    public void getGoingInfo() {
        // Uses the token client, whose token is reread from preferences on this call.
        addSubscription(APIControllerFactory.getTripApi().getGoingInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripandReserveBean>() {
                    @Override
                    public void call(TripandReserveBean tripandReserveBean) {
                        if (tripandReserveBean.isSuccess()) {
                            mActivity.setMyStatus(tripandReserveBean);
                        } else {
                            // A refused reply becomes a TripandReserveBean whose result is the
                            // description or, when that is null, the error code, shown in the
                            // standard dialog.
                            showErrorNone(toErrorBean(tripandReserveBean.getError(), tripandReserveBean.getError_description(), TripandReserveBean.class), mActivity);
                        }
                    }
                }, getErrorAction(mShowError)));
    }

    /**
     * Asks whether a dialog is due at this place: a discount card on offer, or the member's credit
     * too low to ride.
     */
    public void isShowDialog(double lon, double lat, String code) {
        addSubscription(APIFactory.getMemberAPI().isShowDialog(lon, lat, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DiscountCardBean>() {
                    @Override
                    public void call(DiscountCardBean bean) {
                        // Four outcomes: success with a card shows the card dialog with the card's
                        // code; success without one shows nothing; failure with CREDIT_LOW shows
                        // the credit dialog with the score; any other failure is ignored.
                        if (bean.isSuccess()) {
                            if (bean.getItem() != null) {
                                new DiscountCardDialog(mActivity, bean.getItem(), bean.getItem().getCode()).show();
                            }
                        } else if (CREDIT_LOW.equals(bean.getError())) {
                            getMvpView().showCannotDialog(bean.getError_description());
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /*保存位置*/
    public void saveLocation(double lon, double lat, String address) {
        // The reply is ignored; only a network error is logged, by getErrorAction.
        addSubscription(APIFactory.getMemberAPI().saveLocation(lon, lat, address)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                    }
                }, getErrorAction(mQuiet)));
    }

    /*是否有新消息*/
    public void hasNewMessage() {
        addSubscription(APIFactory.getMessageApi().hasNewMessage()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewMessageBean>() {
                    @Override
                    public void call(NewMessageBean newMessageBean) {
                        if (newMessageBean.isSuccess()) {
                            // Only a successful reply reaches the activity, which gets the whole
                            // bean to set the message icon.
                            mActivity.setMessageIcon(newMessageBean);
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /**
     * Bikes within distance of (lat, lon); size is "10寸", "14寸", "18寸", or null for all.
     */
    public void getAllBicycleData(String size, double lat, double lon, int distance) {
        // The API takes longitude before latitude, so the arguments are reordered from this
        // method's (lat, lon); the two nulls are passed for the API's other parameters.
        addSubscription(APIFactory.getBicycleApi().findByLocationAndDistanceUsingGET(size, null, lon, lat, distance, null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllBicycleBean>() {
                    @Override
                    public void call(AllBicycleBean allBicycleBean) {
                        if (allBicycleBean.isSuccess()) {
                            mActivity.addMarkers(allBicycleBean.getItems());
                        } else {
                            // Refusals build the error bean as AllBicycleBean, so the same
                            // toErrorBean path serves every map call.
                            showErrorNone(toErrorBean(allBicycleBean.getError(), allBicycleBean.getError_description(), AllBicycleBean.class), mActivity);
                        }
                    }
                }, getErrorAction(mShowError)));
    }

    /*骑行中的蓝牙停车点*/
    public void getBlueParkList(String pointType, double lon, double lat, int distance) {
        // pointType is passed through unchanged; unlike getAllBlueParkData this call has no fourth
        // argument.
        addSubscription(APIFactory.getBicycleApi().getBlueParkData(pointType, lon, lat, distance)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BlueParkBean>() {
                    @Override
                    public void call(BlueParkBean blueParkBean) {
                        if (blueParkBean.isSuccess()) {
                            mActivity.addBlueMarker(blueParkBean.getItems());
                        } else {
                            showErrorNone(toErrorBean(blueParkBean.getError(), blueParkBean.getError_description(), BlueParkBean.class), mActivity);
                        }
                    }
                }, getErrorAction(mShowError)));
    }

    /*蓝牙停车点*/
    public void getAllBlueParkData(double lon, double lat, int distance) {
        // Same reply handling as getBlueParkList: both feed addBlueMarker.
        addSubscription(APIFactory.getBicycleApi().getAllBlueParkData(lon, lat, distance, null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BlueParkBean>() {
                    @Override
                    public void call(BlueParkBean blueParkBean) {
                        if (blueParkBean.isSuccess()) {
                            mActivity.addBlueMarker(blueParkBean.getItems());
                        } else {
                            showErrorNone(toErrorBean(blueParkBean.getError(), blueParkBean.getError_description(), BlueParkBean.class), mActivity);
                        }
                    }
                }, getErrorAction(mShowError)));
    }

    /*上传扫描到的蓝牙锁*/
    public void uploadBlue(BlueUploadBean uploadBean) {
        // Only a network error is logged; the server's reply, refused or not, is dropped.
        addSubscription(APIFactory.getMemberAPI().uploadBlue(uploadBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                    }
                }, getErrorAction(mQuiet)));
    }

    /**
     * Sends the track points collected while riding. The activity's list is cleared only when the
     * server took them; otherwise they go again with the next poll.
     */
    public void uploadLocation(List<UpPointData> points) {
        // Copies each point's time, longitude and latitude into the upload body; an empty list
        // still sends a body with an empty point list.
        UpLoadPointBean body = new UpLoadPointBean();
        List<PointBean> pointList = new ArrayList<PointBean>();
        for (UpPointData data : points) {
            PointBean point = new PointBean();
            point.setTime(data.getTime());
            point.setLon(data.getPoint().getLon());
            point.setLat(data.getPoint().getLat());
            pointList.add(point);
        }
        body.setPointList(pointList);
        addSubscription(APIControllerFactory.getTripApi().uploadLocation(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        if (commonResutlBean.getSuccess()) {
                            // cleanBeenList runs only here; a network error takes the quiet path
                            // and keeps the list.
                            mActivity.cleanBeenList();
                        }
                    }
                }, getErrorAction(mQuiet)));
    }

    /*让车辆播放选中的声音*/
    public void playSound(String sysCode, long soundId) {
        // Uses the token client; the selected sound is sent by its id with the bike's sysCode.
        addSubscription(APIControllerFactory.getTripApi().playSound(sysCode, soundId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        // Only a refusal is reported; success needs no feedback on screen.
                        if (!commonResutlBean.getSuccess()) {
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class), mActivity);
                        }
                    }
                }, getErrorAction(mShowError)));
    }
}
