/*
 * Runs the home map screen: it shows the rider's live position, the bikes and Bluetooth parking
 * points near it, and the top, bottom and drawer fragments. Data comes from the presenter. Each
 * trip-and-reserve snapshot goes through setMyStatus, which sets the flags isMaxTrip,
 * isReversatinging, canPullAllBike, mIstrip and isShowRecervation. onReceiveLocation, refreshAll,
 * onMarkerClick and onMenuClick read those flags to decide what to fetch and what a tap does.
 * While rides, unpaid rides or penalties exist, a static handler polls getGoingInfo every 5 s, and
 * each poll feeds setMyStatus again. A 10 s Bluetooth LE scan collects matching devices and
 * uploads them with the current position.
 */
package com.welravel.bikehero.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.utils.SPUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.activity.UnlockNumberActivity;
import com.evdetra.bike.entity.UnlockResultMsg;
import com.evdetra.utils.AppActivityManager;
import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.config.Config;
import com.welravel.bikehero.main.autopayment.activity.TimeoutPullMoneyActivity;
import com.welravel.bikehero.main.bean.ActivityBean;
import com.welravel.bikehero.main.bean.BicycleData;
import com.welravel.bikehero.main.bean.BikeInfoReserveBean;
import com.welravel.bikehero.main.bean.BlueDeviceBean;
import com.welravel.bikehero.main.bean.BlueParkItemBean;
import com.welravel.bikehero.main.bean.BlueUploadBean;
import com.welravel.bikehero.main.bean.SoundListBean;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.bean.TripandReserveBean;
import com.welravel.bikehero.main.bottomfragment.FragmentBottom;
import com.welravel.bikehero.main.compare.activity.CompareActivity;
import com.welravel.bikehero.main.feedback.ForceFinshActivity;
import com.welravel.bikehero.main.maputils.BaiduMapHelper;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.main.messagecenter.bean.NewMessageBean;
import com.welravel.bikehero.main.my.fragment.PersonFragment;
import com.welravel.bikehero.main.mycredit.activity.CreditListActivity;
import com.welravel.bikehero.main.mystroke.adapter.SoundListAdapter;
import com.welravel.bikehero.main.toplayout.TopMainFragment;
import com.welravel.bikehero.myviews.AddressEntity;
import com.welravel.bikehero.service.bean.MyPoint;
import com.welravel.bikehero.service.bean.UpPointData;
import com.welravel.bikehero.utils.BluetoothDialog;
import com.welravel.bikehero.utils.CannotRidingDialog;
import com.welravel.bikehero.utils.ForceFinshDialog;
import com.welravel.bikehero.utils.LocationUtil;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.AppManager;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.AppUtils;
import vc.thinker.tools.dialog.StanderdDialog;
import vc.thinker.tools.utils.PhoneUtils;

/**
 * Besides map, marker and location callbacks, the activity is the IMainView the presenter reports
 * to and an Observer of the application's push Observable. All of these callbacks share the state
 * fields below.
 */
public class MainActivity extends MvpActivity<MainPresenter, IMainView> implements View.OnClickListener, BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, IMainView, BaiduMapHelper.OnMyMapStatusChangeListener, Observer {

    /**
     * This and the next constant are passed as the accuracy-circle fill and stroke colours in
     * initLocation; an ARGB int of 0 is fully transparent, so no accuracy circle is drawn.
     */
    private static final int ACCURACYCIRCLEFILLCOLOR = 0;
    private static final int ACCURACYCIRCLESTROKECOLOR = 0;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    RoutePlanSearch mSearch = null;
    private PlanNode sNode = null;
    private PlanNode eNode = null;
    private FragmentBottom fragmentBottom;
    private LinearLayout mLayout1, mLayout2, mLayout3, mLayout4;
    /**
     * When true, onChange still records a new map centre but no longer moves the route start node
     * or refreshes the bottom list. It is set by a bike tap, by a reservation with status 1 and by
     * a trip in progress, and cleared only when a snapshot has neither trips nor reservations.
     */
    private boolean isShowRecervation = false;
    private RelativeLayout layoutOpenMember;
    /**
     * Gates onMapClick: while false, a map tap still empties the top panel but keeps the overlays
     * and the centre pin as they are; setMyStatus sets it false for a reservation with status 1.
     */
    private boolean canClick = true;
    /**
     * One-shot flag: the first valid fix after it is true re-centres the map and fetches markers,
     * then it turns false; restartLocation sets it true again, so the next fix does the same.
     */
    private boolean canLocationController = true;
    private FragmentManager fragmentManager;
    private TopMainFragment topMainFragment;
    private Dialog mMenuDialog;
    private Dialog mSoundDialog;
    private BlueUploadBean mUploadBean;
    /**
     * True while the snapshot holds a reservation; onMarkerClick and onMenuClick do nothing while
     * it is set.
     */
    private Boolean isReversatinging = false;
    /**
     * False while a reservation exists; it suppresses the bike and park fetches in
     * onReceiveLocation and refreshAll.
     */
    private boolean canPullAllBike = true;
    /**
     * Set true on every onStart and cleared after the first cancellable unpaid dialog
     * (strokePay(1)), so that dialog appears at most once per start while other rides are still
     * running.
     */
    private boolean isFirstEndOver = false;
    private ImageView mTopBarIcon;
    /**
     * Track points gathered during a ride, appended in onReceiveLocation after a move of more than
     * 15 and sent by presenter.uploadLocation on each snapshot that holds a status-30 trip;
     * cleared when all trips end or through cleanBeenList.
     */
    List<UpPointData> beenList = new ArrayList<>();
    /**
     * Last recorded track point, paired with mTrackLongtitude below; both start at 0.0 and are
     * updated only when a new point is added to beenList.
     */
    private double mTrackLatitude = 0.0;
    private double mTrackLongtitude = 0.0;
    /**
     * True once a snapshot shows a riding trip; it turns on track recording, switches park fetches
     * to getBlueParkList and changes how bluepark markers react to taps.
     */
    private boolean mIstrip = false;
    private RelativeLayout mCompareIcon;
    private ImageView mMapCenter;
    /**
     * The five lists below are emptied at the start of every setMyStatus call and refilled from
     * that snapshot: status 50, 40 and 30 trips (the last split by whether feedbacks are in
     * progress) and penalty entries.
     */
    private List<TripandReserveBean.ItemBean.TripBOListBean> finshPayList = new ArrayList<>();
    private List<TripandReserveBean.ItemBean.TripBOListBean> noPayList = new ArrayList<>();
    private List<TripandReserveBean.ItemBean.TripBOListBean> inTripList = new ArrayList<>();
    private List<TripandReserveBean.ItemBean.TripBOListBean> forceTripList = new ArrayList<>();
    private List<TripandReserveBean.ItemBean.OffScaleListBean> punishList = new ArrayList<>();
    /**
     * True while the trip list size has reached MyApplication.TRIP_NUMBER; every bike fetch is
     * skipped while it is set.
     */
    private boolean isMaxTrip = false;
    private DrawerLayout mDrawerLayout;
    private boolean showLocationPermission = true;
    private StanderdDialog mStrokeDialog;
    private StanderdDialog mForceStrokePayDilog;
    private ForceFinshDialog mForcefinshDialog;
    private PersonFragment mPersonFragment;
    private MemberItemBean mPersonData;
    private String mToken;
    /**
     * Static so the static sRunnable can re-post itself through it; one handler is shared by every
     * instance of this activity.
     */
    static Handler sHandler = new Handler();
    /**
     * Whether sRunnable is currently posted. Every start site checks it first, because posting
     * twice would run two 5 s polling chains at once.
     */
    private boolean isStart = false;
    /**
     * Request code for TimeoutPullMoneyActivity, checked in onActivityResult.
     */
    private int TOTIMEOUT = 1024;
    /**
     * Stops the 5 s poll from relaunching the timeout screen on each snapshot; it is reset only
     * when that screen returns RESULT_OK.
     */
    private boolean toTimeouted = false;
    /**
     * Size filter passed to every getAllBicycleData call; null asks for all sizes. It is set by
     * the menu dialog.
     */
    private String bikeType = null;
    /**
     * Devices found by the current Bluetooth scan; cleared when a scan starts and uploaded when it
     * ends.
     */
    List<BlueDeviceBean> mBlueList = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    private boolean isScaning = false;
    private Handler mHandler;
    private Observable observable;
    /**
     * One-shot flag: on the first fix where the person fragment is added and has its presenter,
     * getScardInfo is called once.
     */
    private boolean sended = true;
    /**
     * One-shot flag: the first valid fix while logged in is saved through presenter.saveLocation.
     * After that, onStart calls isShowDialog instead.
     */
    private boolean globalLocationsend = true;
    private BluetoothDialog mBluetoothDialog;
    private TextView mTopBarText;
    private ImageView mTopBarRight;
    private RecyclerView mSoundList;
    private SoundListAdapter mSoundListAdapter;
    private ImageView mActivityIcon;
    private CannotRidingDialog mCannotRidingDialog;
    /**
     * Overlays added by addBlueMarker, kept so removeBlueMark can take them off before the next
     * set is drawn.
     */
    private List<Overlay> blueParkMarkerList = new ArrayList<>();
    private List<Marker> batteryOverlayList = new ArrayList<>();
    /**
     * Centre used by refreshAll and by onChange's movement threshold. It starts at 0,0, is set to
     * the user's fix on re-centre, and is set to the map centre after a large drag.
     */
    private LatLng mCenterLatLng = new LatLng(0.0, 0.0);
    /**
     * Despite its name, this holds the time in milliseconds of the last onChange event that was
     * processed, for the 500 ms throttle.
     */
    private long isFreshing = 0;
    /**
     * Enlarged icon drawn over the selected bike; removeBigIcon takes it off before another one is
     * drawn.
     */
    private Overlay preMarker;
    /**
     * Passed to showInfoWindow so the walking-route window can tell a parking point route from a
     * bike route.
     */
    private boolean tripBluePark = false;
    private ImageView mMessageTipsIcon;
    /**
     * Trip list size seen in the previous snapshot; a change triggers a fresh bike and park fetch
     * in setMyStatus.
     */
    private int tripCount = 0;
    /**
     * Time of the previous back press, for the two-second double-press exit.
     */
    private long firstTime = 0;
    /**
     * Code of the bike reserved on this home, or null; the unlock screens send Book 1 while one
     * is reserved.
     */
    private static String subBike;

    /**
     * The init order matters: initView binds the views that the fragments, initActivity and
     * dialogs use, and initMap creates mBaiduMap, which initLocation configures. The presenter
     * must already be assigned through CreatePresenter before getActivity(0) runs. EventBus
     * registration comes last; a pending sticky UnlockResultMsg is handed to onUnlockResult at
     * that point, so everything it touches is ready by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initBottom();
        initTopFragment();
        initPersionFragment();
        initMap();
        initLocation();
        setMyObserverable();
        AppUtils.a(MainActivity.this);
        SensorsUtils.appViewScreen("主界面","main_page");
        // The service runs for as long as this activity lives; onDestroy stops it.
        startService(new Intent(MainActivity.this, DiscountCardService.class));
        initBluetooth();
        presenter.getActivity(0);
        EventBus.getDefault().register(this);
    }

    /**
     * Static so the static sRunnable can reach it; CreatePresenter overwrites it, so it always
     * refers to the presenter of the most recently created instance.
     */
    static MainPresenter presenter;
    @Override
    protected MainPresenter CreatePresenter() {
        // Assigns the static field as a side effect and returns the same object to the base
        // activity.
        return presenter = new MainPresenter(this);
    }

    /**
     * The receiver registered here lives until onDestroy unregisters it. Its onReceive acts only
     * on Bluetooth state changes and logs connectivity changes; the two Wi-Fi actions reach it but
     * match no branch.
     */
    private void initBluetooth() {
        if ( mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        mHandler = new Handler();

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mStatusReceive, intentFilter);
        startBlue();
    }

    /**
     * Scans only when an adapter exists and is enabled; otherwise the receiver calls this again on
     * STATE_ON. After 10 000 ms the runnable stops the scan. It then stamps every found device
     * with the app's current latitude, longitude and address, and the user's mobile when known.
     * Finally it uploads the batch, even when the list is empty.
     */
    private void startBlue() {
        if (mBluetoothAdapter != null && this.mBluetoothAdapter.isEnabled()) {
            mBlueList.clear();
                mBluetoothAdapter.startLeScan(blueCallback);
                isScaning = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothAdapter.stopLeScan(blueCallback);
                        isScaning = false;
                        if (mBlueList.size() > 0) {
                            for (int i = 0; i < mBlueList.size(); i++) {
                                mBlueList.get(i).setLat(MyApplication.myLatitude);
                                mBlueList.get(i).setLon(MyApplication.myLongtitude);
                                mBlueList.get(i).setReportAddress(MyApplication.myAddress);
                                if (mPersonData != null && !TextUtils.isEmpty(mPersonData.getMobile())) {
                                    mBlueList.get(i).setMobile(mPersonData.getMobile());
                                }
                            }
                        }
                        mUploadBean = new BlueUploadBean();
                        mUploadBean.setBikeList(mBlueList);
                        presenter.uploadBlue(mUploadBean);
                    }
                }, 10000);
            }
        }

    /**
     * Keeps only devices whose advertised name is Picasau or Bikeman, recording RSSI and MAC. A
     * new bean is added unless the list already contains one that BlueDeviceBean's equals treats
     * as the same. The empty-list branch skips that check, since contains would find nothing
     * anyway.
     */
    final BluetoothAdapter.LeScanCallback blueCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int Rssi, byte[] bytes) {
            if ("Picasau".equals(bluetoothDevice.getName())||"Bikeman".equals(bluetoothDevice.getName())) {
                if (mBlueList.size() > 0) {
                    BlueDeviceBean blueDeviceBean = new BlueDeviceBean();
                    blueDeviceBean.setBluetoothStrength(Rssi);
                    blueDeviceBean.setMacAddress(bluetoothDevice.getAddress());
                    if (!mBlueList.contains(blueDeviceBean)) {
                        mBlueList.add(blueDeviceBean);
                    }
                } else {
                    BlueDeviceBean blueDeviceBean = new BlueDeviceBean();
                    blueDeviceBean.setBluetoothStrength(Rssi);
                    blueDeviceBean.setMacAddress(bluetoothDevice.getAddress());
                    mBlueList.add(blueDeviceBean);
                }
            }
        }
    };

    /**
     * Loads the cached member profile; analytics profile fields are set only when it has a mobile
     * number.
     */
    private void initData() {
        mPersonData = MyUtils.getPersonData();
        if (mPersonData != null && !TextUtils.isEmpty(mPersonData.getMobile())) {
            SensorsUtils.profileSet(mPersonData);
        }
    }

    /**
     * Commits with state loss allowed, so a transaction made after the state is saved is not
     * rejected; the drawer fragment later supplies getScardInfo to onReceiveLocation.
     */
    private void initPersionFragment() {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mPersonFragment = new PersonFragment();
        transaction.replace(R.id.person_layout, mPersonFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The observer is removed in onDestroy; until then update is called on each notification from
     * the application's Observable.
     */
    public void setMyObserverable() {
        observable = MyApplication.getJiPushGetData();
        observable.addObserver(this);
    }


    /**
     * Empty body, so push notifications reach this activity but change nothing.
     */
    @Override
    @RequiresApi(api = 18)
    public void update(Observable observable, Object o) {

    }

    /**
     * Runs on every return to the screen. It refreshes system parameters, share parameters and
     * member data every time. With a token it also fetches the current trip state, which leads to
     * setMyStatus. isShowDialog is sent only once the first-fix saveLocation has happened, so
     * never before the first valid fix. Without a token, track recording is switched off.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mToken = SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND");
        presenter.getSystemParams();
        presenter.getInvateAndShareParams();
        presenter.getMyData();

        if (!TextUtils.isEmpty(mToken)) {
            presenter.getGoingInfo();
            if (!globalLocationsend) {
                presenter.isShowDialog(MyApplication.myLongtitude, MyApplication.myLatitude, "");
            }
            presenter.hasNewMessage();
        } else {
            mIstrip = false;
        }
        isFirstEndOver = true;
    }

    /**
     * Walks every item. A type 1 item sets the top bar icon, HTML title, right arrow (shown only
     * when needSkip) and click action; a type 2 item sets the floating activity icon. If several
     * type 1 items exist, the last one wins. The bar stays visible only if at least one type 1
     * item exists; a null bean hides it.
     */
    public void initActivity(final ActivityBean data) {
        if (data != null) {
            boolean hasActivity = false;
            for (int i = 0; i < data.getItems().size(); i++) {
                if (1 == data.getItems().get(i).getType()) {
                    hasActivity = true;
                    final int type1index = i;
                    if (data.getItems().get(i).isNeedSkip()) {
                        mTopBarRight.setVisibility(View.VISIBLE);
                    } else {
                        mTopBarRight.setVisibility(View.GONE);
                    }

                    Glide.with(MainActivity.this)
                            .load(data.getItems().get(i).getIcon())
                            .skipMemoryCache(true)
                            .into(mTopBarIcon);
                    mTopBarText.setText(Html.fromHtml(data.getItems().get(i).getTitle()));

                    final int finalIndex = type1index;
                    // The click chain sends a user without a token to phone binding and an
                    // uncertified one to identity checks. If mPersonData is null, nothing happens.
                    // Otherwise the H5 page opens only when checkStep passes, the item needs a
                    // skip and its URL is not null.
                    layoutOpenMember.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(mToken)) {
                                ActivityController.startBindPhone(MainActivity.this);
                            } else {
                                if (mPersonData != null) {
                                    if (mPersonData.isCertify()) {
                                        if (MyUtils.checkStep(MainActivity.this)) {
                                            if (data.getItems().get(finalIndex).isNeedSkip()) {
                                                if (data.getItems().get(finalIndex).getH5Url() != null) {
                                                    ActivityController.startMyInvate(MainActivity.this, data.getItems().get(finalIndex).getH5Url(), getString(R.string.xunbaohuodong), "xunbao");
                                                }

                                            }
                                        }
                                    } else {
                                        ActivityController.startIdentid(MainActivity.this);
                                    }
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else if (2 == data.getItems().get(i).getType()) {
                    Glide.with(MainActivity.this)
                            .load(data.getItems().get(i).getIcon())
                            .skipMemoryCache(true)
                            .into(mActivityIcon);
                    final int finalPosition = i;
                    // Same gating as the top bar, except that no needSkip or null-URL check is
                    // made before opening the page.
                    mActivityIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(mToken)) {
                                ActivityController.startBindPhone(MainActivity.this);
                            } else {
                                if (mPersonData != null) {
                                    if (mPersonData.isCertify()) {
                                        if (MyUtils.checkStep(MainActivity.this)) {
                                            SensorsUtils.buttonClick("105", "click_bi1bi_number");
                                            ActivityController.startMyInvate(MainActivity.this, data.getItems().get(finalPosition).getH5Url(), getString(R.string.xunbaohuodong), "xunbao");
                                        }
                                    } else {
                                        ActivityController.startIdentid(MainActivity.this);
                                    }
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            if (hasActivity) {
                layoutOpenMember.setVisibility(View.VISIBLE);
            } else {
                layoutOpenMember.setVisibility(View.GONE);
            }
        } else {
            layoutOpenMember.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the cached profile so later VIP, certification and mobile checks use fresh values.
     */
    public void updataPersonData() {
        mPersonData = MyUtils.getPersonData();
    }

    /**
     * A location service that is off shows the service dialog. If the service is on but permission
     * is missing, the ignored-permission dialog is shown instead. Nothing is shown when both are
     * fine.
     */
    private void showLocationDialog() {
        if (LocationUtil.isLocServiceEnable(this)) {
            if (!LocationUtil.isLocationPermissionOpen(this)) {
                LocationUtil.showLocIgnoredDialog(this);
            }
        } else {
            LocationUtil.showLocServiceDialog(this);
        }
    }

    /**
     * Re-arms showLocationPermission so onReceiveLocation may show the permission dialog once more
     * after each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        showLocationPermission = true;
        showLocationDialog();
    }

    /**
     * getItem() is treated as a count of unread messages: a value above 0 shows the red dot.
     * INVISIBLE keeps the dot's layout space.
     */
    public void setMessageIcon(NewMessageBean data){
        if(data.getItem()>0){
            mMessageTipsIcon.setVisibility(View.VISIBLE);
        }else{
            mMessageTipsIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets up a plain map with buildings and overlook gestures off, marker and map taps routed to
     * this activity, and a route search used by walkingSearch. The status listener registered
     * through BaiduMapHelper drives onChange.
     */
    private void initMap() {
        mMapView = findViewById(R.id.bmapView);
        mMapView.removeViewAt(2);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mBaiduMap.setBuildingsEnabled(false);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        BaiduMapHelper.initMapStatsListener(mBaiduMap);

        mSearch = RoutePlanSearch.newInstance();
        BaiduMapHelper.initSeachMap(mSearch, mBaiduMap);
        BaiduMapHelper helper = new BaiduMapHelper();
        helper.setOnMyMapStatusChangeListener(this);
    }

    /**
     * 初始化定位工具
     */
    private void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        /**
         * 普通
         * 跟踪
         * 罗盘
         */
        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, false, null, ACCURACYCIRCLEFILLCOLOR, ACCURACYCIRCLESTROKECOLOR);

        mBaiduMap.setMyLocationConfigeration(configuration);
        //定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll"); //设置百度
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Drawer lock mode 0 is DrawerLayout's unlocked mode, so the drawer also opens by swipe. The
     * person drawer is sized to four fifths of the screen width. The listener set here on
     * layoutOpenMember is replaced by initActivity once activity data arrives.
     */
    private void initView() {
        ImageView mMessageIcon = findViewById(R.id.message_icon);
        mMapCenter = findViewById(R.id.map_center);
        mMessageTipsIcon = findViewById(R.id.message_tips_icon);
        ImageView imageViewleft = findViewById(R.id.head_left);
        ImageView imageViewright = findViewById(R.id.head_right);
        layoutOpenMember = findViewById(R.id.layout_open_member);
        mDrawerLayout = findViewById(R.id.drawerlayout);
        mDrawerLayout.setDrawerLockMode(0);
        FrameLayout personMyFL = findViewById(R.id.person_layout);
        setDrawLayoutWeith(personMyFL);
        mCompareIcon = findViewById(R.id.compareIcon_id);
        mTopBarIcon = findViewById(R.id.topbar_icon);
        mActivityIcon = findViewById(R.id.activity_icon);
        mTopBarText = findViewById(R.id.topbar_text);
        mTopBarRight = findViewById(R.id.iv_tmp);
        imageViewleft.setOnClickListener(this);
        imageViewright.setOnClickListener(this);
        mMessageIcon.setOnClickListener(this);
        mCompareIcon.setOnClickListener(this);
        layoutOpenMember.setOnClickListener(this);
    }

    /**
     * Each branch logs an analytics click first. The message icon requires a token and hides the
     * unread dot when opened; without a token it goes to phone binding. The click is reported to
     * the auto-tracker after the switch in every case.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                SensorsUtils.buttonClick("8","enter_slide");
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.head_right:
                SensorsUtils.buttonClick("52","search");
                ActivityController.startSeach(this);
                break;
            case R.id.message_icon:
                SensorsUtils.buttonClick("53","new_message");
                if (TextUtils.isEmpty(mToken)) {
                    SensorsUtils.clickSignUp("消息中心");
                    ActivityController.startBindPhone(MainActivity.this);
                } else {
                    ActivityController.startMessage(MainActivity.this);
                    mMessageTipsIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.compareIcon_id:
                startActivity(new Intent(this, CompareActivity.class));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The delayed check waits 500 ms, since a committed fragment transaction runs asynchronously.
     * The Bluetooth hint is then shown (true) when the adapter is missing or off and hidden
     * otherwise.
     */
    private void initBottom() {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentBottom = new FragmentBottom();
        transaction.replace(R.id.bottom, fragmentBottom);
        transaction.commitAllowingStateLoss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    fragmentBottom.setBlueVisibility(false);
                } else {
                    fragmentBottom.setBlueVisibility(true);
                }
            }
        }, 500);
    }

    private void initTopFragment() {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        topMainFragment = new TopMainFragment();
        transaction.replace(R.id.top_layout, topMainFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The ForceFinshDialog is created once and reused; when shown it cannot be cancelled, so it
     * stays until a snapshot calls this with false.
     */
    private void initAskFragment(boolean isShow) {
        if (isShow) {
            if (mForcefinshDialog == null) {
                mForcefinshDialog = new ForceFinshDialog(this);
            }
            mForcefinshDialog.show();
            mForcefinshDialog.setCancelable(false);
        } else {
            if (mForcefinshDialog != null) {
                mForcefinshDialog.dismiss();
            }
        }
    }

    /**
     * Releases what onCreate and initBluetooth acquired: the map view, the EventBus subscription,
     * the observer, the location client, the service and the receiver. A scan is stopped only if
     * it is still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        observable.deleteObserver(MainActivity.this);
        mLocClient.stop();
        stopService(new Intent(this, DiscountCardService.class));
        unregisterReceiver(mStatusReceive);
        if (isScaning) {
            mBluetoothAdapter.stopLeScan(blueCallback);
        }
    }

    /**
     * Stops the 5 s polling while hidden and clears isStart, so the next snapshot after onStart
     * can post it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        sHandler.removeCallbacks(sRunnable);
        isStart = false;
    }

    /**
     * Called about once a second. Coordinates equal to Double.MIN_VALUE count as no fix. A valid
     * fix updates the blue dot, the shared app position and address, and the stored advert
     * position, then runs the one-shot steps below.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        //mapview 销毁后不在处理新接收的位置
        if (bdLocation == null || mMapView == null) {
            return;
        }
        if(bdLocation.getLatitude()!=Double.MIN_VALUE&&bdLocation.getLongitude()!=Double.MIN_VALUE){
            LatLng Location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MyLocationData data = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(data);
            MyApplication.myLatitude = bdLocation.getLatitude();
            MyApplication.myLongtitude = bdLocation.getLongitude();
            MyApplication.myAddress = bdLocation.getAddrStr();
            // The other version's splash asks for the advert at the last position stored here.
            SPUtils.put(this, "adverLatitude", String.valueOf(bdLocation.getLatitude()));
            SPUtils.put(this, "adverLontitude", String.valueOf(bdLocation.getLongitude()));
            // Only the first fix after a reset re-centres at zoom 18. It fetches bikes within 3000
            // unless the trip limit is reached, and parking points within 1000, using the trip
            // variant while riding. A reservation (canPullAllBike false) skips both fetches.
            if (canLocationController) {
                canLocationController = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(Location).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (canPullAllBike) {
                    if (!isMaxTrip) {
                        presenter.getAllBicycleData(bikeType, bdLocation.getLatitude(), bdLocation.getLongitude(), 3000);
                    }
                    if (mIstrip) {
                        presenter.getBlueParkList("", MyApplication.myLongtitude, MyApplication.myLatitude, 1000);
                    } else {
                        presenter.getAllBlueParkData(bdLocation.getLongitude(), bdLocation.getLatitude(), 1000);
                    }
                }
                // The fix becomes both the refresh centre and the walking-route start node.
                mCenterLatLng = new LatLng(MyApplication.myLatitude, MyApplication.myLongtitude);
                sNode = PlanNode.withLocation(mCenterLatLng);
            }
            // While riding, a point is recorded only when it is more than 15 from the last
            // recorded one. For example, fixes 10 and 20 away from the last point yield one new
            // point, at the second fix, which then becomes the new reference.
            if (mIstrip) {
                double distance = BaiduMapHelper.getMinDistance(mTrackLongtitude, mTrackLatitude, bdLocation.getLongitude(), bdLocation.getLatitude());
                if (distance > 15) {
                    mTrackLatitude = bdLocation.getLatitude();
                    mTrackLongtitude = bdLocation.getLongitude();
                    MyApplication.myLatitude = bdLocation.getLatitude();
                    MyApplication.myLongtitude = bdLocation.getLongitude();
                    MyPoint point = new MyPoint(MyApplication.myLongtitude, MyApplication.myLatitude);
                    UpPointData data1 = new UpPointData(new Date(), point);
                    beenList.add(data1);
                }
            }
            if (globalLocationsend && !TextUtils.isEmpty(mToken)) {
                globalLocationsend = false;
                presenter.saveLocation(bdLocation.getLongitude(), bdLocation.getLatitude(), "");
            }
            // The drawer fragment may not be attached on the first fixes, so the flag stays set
            // until a fix finds it added with a presenter.
            if (sended) {
                if (mPersonFragment != null && mPersonFragment.getPersonPresenter() != null && mPersonFragment.isAdded()) {
                    sended = false;
                    mPersonFragment.getScardInfo();
                }
            }

        }else if(showLocationPermission){
            LocationUtil.showLocIgnoredDialog(MainActivity.this);
            showLocationPermission = false;
        }
    }

    /**
     * The next valid fix in onReceiveLocation will re-centre the map and refetch markers.
     */
    @Override
    public void restartLocation() {
        canLocationController = true;
    }

    /**
     * Code 1001 with data jumps without animation to the picked address at zoom 18. Code 303 wipes
     * all overlays and asks the bottom fragment to refresh. The timeout screen returning RESULT_OK
     * lets a later snapshot open it again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            AddressEntity entity = data.getParcelableExtra("address");
            LatLng point = new LatLng(entity.getLatitude(), entity.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(18.0f);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mBaiduMap.setMapStatus(update);
        }
        if (requestCode == 303) {
            mBaiduMap.clear();
            fragmentBottom.setRefreshStart();
        }
        if (requestCode == TOTIMEOUT && resultCode == Activity.RESULT_OK) {
            toTimeouted = false;
        }
    }

    /**
     * Replaces the previous bike markers with one marker per item; each overlay returned by
     * BaiduMapHelper.setMarkers is cast to Marker so it can be removed later.
     */
    public void addMarkers(List<BicycleData> bicycleDatas) {
        removeAllBatteryMarkers();
        for (BicycleData data : bicycleDatas) {
            Marker marker = (Marker) BaiduMapHelper.setMarkers(data, mBaiduMap);
            batteryOverlayList.add(marker);
        }
    }

    private void removeAllBatteryMarkers() {
        for (Marker mark : batteryOverlayList) {
            mark.remove();
        }
        batteryOverlayList.clear();
    }

    /**
     * Drops events within 500 ms of the last processed one. A processed event refreshes only after
     * the centre has moved more than 250 from mCenterLatLng, which is then set to the new target.
     * Example: a drag of 200 does nothing, and a further 100 in the same direction, measured from
     * the same old centre, triggers the refresh.
     */
    @Override
    public void onChange(MapStatus mapStatus) {
        long time = System.currentTimeMillis();
        if (time - isFreshing > 500) {
            int isMoved = (int) DistanceUtil.getDistance(mapStatus.target, mCenterLatLng);
            if (isMoved > 10 * 25) {
                mCenterLatLng = mapStatus.target;
                if (!isShowRecervation) {
                    sNode = PlanNode.withLocation(mCenterLatLng);
                    fragmentBottom.setRefreshStart();
                }
            }
            isFreshing = time;
        }
    }

    /**
     * Uses the first route line; the duration divided by 60, e.g. 300 gives 5.0, is shown as text.
     * The info window opens after 200 ms at eNode. walkingSearch sets eNode before each search, so
     * the window appears at the most recently tapped marker.
     */
    @Override
    public void onRawed(WalkingRouteResult walkingRouteResult) {
        final int distance = walkingRouteResult.getRouteLines().get(0).getDistance();
        double timeDuration = walkingRouteResult.getRouteLines().get(0).getDuration() / (60.00);
        final String time = ObjectUtils.toText(timeDuration);
        Handler hanler = new Handler();
        hanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaiduMapHelper.showInfoWindow(MainActivity.this, mBaiduMap, eNode.getLocation(), distance, time, tripBluePark);
            }
        }, 200);
    }

    /**
     * 点击车的marker后获得车坐标
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!isReversatinging) {
            if (mIstrip) {
                if (mIstrip) {
                    if (getString(R.string.text_bluepark).equals(marker.getTitle())) {
                        walkingSearch(marker);
                        tripBluePark = true;
                    } else if (getString(R.string.text_bike).equals(marker.getTitle())) {
                        clickRecervationBike(marker);
                        addBikeBigIcon(marker);
                        tripBluePark = false;
                    }
                }
            } else {
                //点蓝牙停车点
                if (getString(R.string.text_bluepark).equals(marker.getTitle())) {
                    Bundle b = marker.getExtraInfo();
                    String name = b.getString("community");
                    String address = "";
                    topMainFragment.setPile(name + address).setBikeInfo(null).notifyData();
                } else if (getString(R.string.text_bike).equals(marker.getTitle())) {
                    clickRecervationBike(marker);
                    addBikeBigIcon(marker);
                }
                tripBluePark = false;
            }
        }
        return false;
    }

    /**
     * The size extra picks the enlarged drawable; a null or unmatched size falls back to the 10
     * icon. The overlay is centred on the bike so it covers the normal marker.
     */
    private void addBikeBigIcon(Marker marker) {
        removeBigIcon();
        Bundle b = marker.getExtraInfo();
        String size = b.getString("size");
        BitmapDescriptor icon_ = null;
        if (size != null) {
            switch (size) {
                case "10寸":
                    icon_ = BitmapDescriptorFactory
                            .fromResource(R.drawable.big_icon10);
                    break;
                case "14寸":
                    icon_ = BitmapDescriptorFactory
                            .fromResource(R.drawable.big_icon14);
                    break;
                case "18寸":
                    icon_ = BitmapDescriptorFactory
                            .fromResource(R.drawable.big_icon18);
                    break;
                default:
                    icon_ = BitmapDescriptorFactory
                            .fromResource(R.drawable.big_icon10);
                    break;
            }
        } else {
            icon_ = BitmapDescriptorFactory
                    .fromResource(R.drawable.big_icon10);
        }
        OverlayOptions options = new MarkerOptions().icon(icon_)
                .position(marker.getPosition()).anchor(0.5f, 0.5f).zIndex(0);
        preMarker = mBaiduMap.addOverlay(options);
    }

    /**
     * Reads price, member price, code and size from the marker's extras. A logged-in VIP sees the
     * member price; other users see the normal price, and the last flag marks a logged-in user. A
     * missing extra turns into the text null through the string concatenation. mPersonData must be
     * non-null whenever mToken is set.
     */
    private void clickRecervationBike(Marker marker) {
        String price;
        String memberPrice;
        String bikeCode;
        String bikeSize;
        BikeInfoReserveBean bikeInfoReserveBean;

        price = marker.getExtraInfo().getString("price");
        memberPrice = marker.getExtraInfo().getString("vipprice");
        bikeCode = marker.getExtraInfo().getString("code");
        bikeSize = marker.getExtraInfo().getString("size");

        if(!TextUtils.isEmpty(mToken)){
            if(mPersonData.getVIP()){
                bikeInfoReserveBean = new BikeInfoReserveBean(bikeCode, bikeSize, "" + memberPrice, true, true);
            }else{
                bikeInfoReserveBean = new BikeInfoReserveBean(bikeCode, bikeSize, "" + price, false, true);
            }
        }else{
            bikeInfoReserveBean = new BikeInfoReserveBean(bikeCode, bikeSize, "" + price, false, false);
        }

        // Shows the bike panel, hides the centre pin, freezes route-start updates in onChange and
        // starts the walking route search.
        topMainFragment.setBikeInfo(bikeInfoReserveBean).setPile(null).notifyData();
        mMapCenter.setVisibility(View.GONE);
        isShowRecervation = true;
        walkingSearch(marker);
    }

    /**
     * Routes from sNode (the last re-centred fix or large-drag centre) to the marker; onRawed
     * receives the result.
     */
    private void walkingSearch(Marker marker) {
        LatLng latLng = marker.getPosition();
        eNode = PlanNode.withLocation(latLng);
        mSearch.walkingSearch((new WalkingRoutePlanOption()).from(sNode).to(eNode));
    }

    /**
     * Always empties the top panel. When taps are allowed, it also removes every overlay, shows
     * the centre pin and re-arms the next fix to re-centre and refetch.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        topMainFragment.setBikeInfo(null).setPile(null).notifyData();
        if (canClick) {
            mBaiduMap.clear();
            mMapCenter.setVisibility(View.VISIBLE);
            restartLocation();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * Called with false for a reservation with status 1 and with true when it ends.
     */
    public void setMapAndMarkerClick(boolean can) {
        canClick = can;
    }

    /**
     * Repeats the first-fix fetches around mCenterLatLng, the last large-drag centre, under the
     * same reservation, trip-limit and riding rules.
     */
    @Override
    public void refreshAll() {
        if (canPullAllBike) {
            if (!isMaxTrip) {
                presenter.getAllBicycleData(bikeType, mCenterLatLng.latitude, mCenterLatLng.longitude, 3000);
            }
            if (mIstrip) {
                presenter.getBlueParkList("", mCenterLatLng.longitude, mCenterLatLng.latitude, 1000);
            } else {
                presenter.getAllBlueParkData(mCenterLatLng.longitude, mCenterLatLng.latitude, 1000);
            }
        }
    }

    /**
     * Builds a fresh bottom dialog on each call, with the current filter pre-selected. Each of the
     * four rows sets bikeType (null for all), removes the enlarged icon and refetches bikes around
     * the user's own position rather than the map centre, unless the trip limit is reached.
     */
    @Override
    public void onMenuClick() {
        if (!isReversatinging) {
            View view = LayoutInflater.from(this).inflate(R.layout.mapmenu, null);
            mMenuDialog = new Dialog(this, R.style.dialog_menu);
            mMenuDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置dialog的位置
            mMenuDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            mMenuDialog.setContentView(view);
            mLayout1 = view.findViewById(R.id.layout1);
            mLayout2 = view.findViewById(R.id.layout2);
            mLayout3 = view.findViewById(R.id.layout3);
            mLayout4 = view.findViewById(R.id.layout4);
            backChange(bikeType);
            mLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    bikeType = "10寸";
                    removeBigIcon();
                    if (!isMaxTrip) {
                        presenter.getAllBicycleData(bikeType, MyApplication.myLatitude, MyApplication.myLongtitude, 3000);
                    }
                    mMenuDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    bikeType = "14寸";
                    removeBigIcon();
                    if (!isMaxTrip) {
                        presenter.getAllBicycleData(bikeType, MyApplication.myLatitude, MyApplication.myLongtitude, 3000);
                    }
                    mMenuDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    bikeType = "18寸";
                    removeBigIcon();
                    if (!isMaxTrip) {
                        presenter.getAllBicycleData(bikeType, MyApplication.myLatitude, MyApplication.myLongtitude, 3000);
                    }
                    mMenuDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    bikeType = null;
                    removeBigIcon();
                    if (!isMaxTrip) {
                        presenter.getAllBicycleData(bikeType, MyApplication.myLatitude, MyApplication.myLongtitude, 3000);
                    }
                    mMenuDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mMenuDialog.show();
            // The window size is set after show(), filling the width and wrapping the height of
            // the menu.
            WindowManager.LayoutParams p = mMenuDialog.getWindow().getAttributes();
            p.width = LinearLayout.LayoutParams.MATCH_PARENT;
            p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mMenuDialog.getWindow().setAttributes(p);
        }

    }

    @Override
    public void blueToothClick() {
        showBluetoothDialog();
    }

    /**
     * The dialog is created once and reused; its listeners are reattached on every show. The
     * complaint button opens the credit list, the call button dials the contact mobile from system
     * parameters, or an empty number when those are missing.
     */
    @Override
    public void showCannotDialog(String mes) {
        if (mCannotRidingDialog == null) {
            mCannotRidingDialog = new CannotRidingDialog(this, mes);
        }
        mCannotRidingDialog.show();
        mCannotRidingDialog.setCancelable(false);
        mCannotRidingDialog.getComplain().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mCannotRidingDialog.dismiss();
                startActivity(new Intent(MainActivity.this, CreditListActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mCannotRidingDialog.getCallPhone().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mCannotRidingDialog.dismiss();
                SystemParamsBean systemData = MyUtils.getSystemData();
                PhoneUtils.callPhone(MainActivity.this, systemData != null ? systemData.getContactMobile() : "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mCannotRidingDialog.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mCannotRidingDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void removeBigIcon() {
        if (preMarker != null) {
            preMarker.remove();
        }
    }

    /**
     * Marks the row that matches the current filter against the size string resources; anything
     * else, including null, selects the all-sizes row.
     */
    private void backChange(String TypeBike) {
        if (getString(R.string.shicun).equals(TypeBike)) {
            mLayout1.setSelected(true);
        } else if (getString(R.string.shisicun).equals(TypeBike)) {
            mLayout2.setSelected(true);
        } else if (getString(R.string.shibacun).equals(TypeBike)) {
            mLayout3.setSelected(true);
        } else {
            mLayout4.setSelected(true);
        }
    }

    /**
     * Applies one trip-and-reserve snapshot, the target of every poll. It clears the lists,
     * applies the trip limit, applies or releases a reservation, then sorts trips by status to
     * drive dialogs, polling, the buy flag and the top panel. When both lists are null, everything
     * is reset; when only the reservation list is present, only the reservation part runs.
     */
    public void setMyStatus(final TripandReserveBean tripandReserve) {
        subBike = null;
        finshPayList.clear();
        noPayList.clear();
        inTripList.clear();
        forceTripList.clear();
        punishList.clear();
        boolean issn = tripandReserve.getItem().isUnReceiveSn();
        // Reaching the limit clears the map and fetches parking points only on the first such
        // snapshot; later ones just keep the bottom bar hidden and the panel empty.
        if(tripandReserve.getItem().getTripBOList()!=null&&tripandReserve.getItem().getTripBOList().size()>=MyApplication.TRIP_NUMBER){
            //地图和底部不可点击
            if(!isMaxTrip){
                mBaiduMap.clear();
                presenter.getBlueParkList("", MyApplication.myLongtitude, MyApplication.myLatitude, 1000);
            }
            isMaxTrip = true;
            tripCount = tripandReserve.getItem().getTripBOList().size();
            //不能滑动地图车
            fragmentBottom.setMyGone();
            topMainFragment.setBikeInfo(null).setPile(null).notifyData();
        }else{
            isMaxTrip = false;
            fragmentBottom.setMyVisiable();
            if(tripandReserve.getItem().getTripBOList()!=null){
                // A changed trip count, e.g. from 2 to 1, empties the panel and refetches bikes
                // and parks; an unchanged count skips both, so repeated polls do not redraw.
                if(tripCount != tripandReserve.getItem().getTripBOList().size()) {
                    tripCount = tripandReserve.getItem().getTripBOList().size();
                    topMainFragment.setBikeInfo(null).setPile(null).notifyData();
                    presenter.getAllBicycleData(bikeType, MyApplication.myLatitude, MyApplication.myLongtitude, 3000);
                    presenter.getBlueParkList("", MyApplication.myLongtitude, MyApplication.myLatitude, 1000);
                }
            }else{
                tripCount = 0;
            }
        }
        // Only the first reservation is read. Status 1 locks taps, hides the pin, records the
        // reserved bike code and sets the route end from the location, with Y as latitude and X as
        // longitude.
        if (tripandReserve.getItem().getReserveBOList() != null) {
            TripandReserveBean.ItemBean.ReserveBOListBean reserve = tripandReserve.getItem().getReserveBOList().get(0);
            this.isReversatinging = true;
            canPullAllBike = false;
            topMainFragment.setBikeInfo(null).notifyData();
            if (reserve.getStatus() == 1) {
                //地图不可以拖动
                mMapCenter.setVisibility(View.GONE);
                setMapAndMarkerClick(false);
                eNode = PlanNode.withLocation(new LatLng(reserve.getLocation().getY(), reserve.getLocation().getX()));
                isShowRecervation = true;
                subBike = reserve.getSysCode();
                topMainFragment.setBikeReserved(reserve).notifyData();
            }
        } else if (tripandReserve.getItem().getReserveBOList() == null && tripandReserve.getItem().getTripBOList() != null) {
            //可以拖动地图
            this.isReversatinging = false;
            canPullAllBike = true;
            setMapAndMarkerClick(true);
            topMainFragment.setBikeReserved(null).notifyData();
        }
        // Status 50 trips go to finshPayList, status 40 to noPayList, and status 30 to
        // forceTripList when they carry feedbacks in progress, else to inTripList. Other statuses
        // are ignored.
        if (tripandReserve.getItem().getTripBOList() != null) {
            for (int i = 0; i < tripandReserve.getItem().getTripBOList().size(); i++) {
                //头部消失，地图可以拖动，可以直接搜索车
                if (tripandReserve.getItem().getTripBOList().get(i).getStatus() == 50) {
                    finshPayList.add(tripandReserve.getItem().getTripBOList().get(i));
                }else if (tripandReserve.getItem().getTripBOList().get(i).getStatus() == 40) {
                    //结束骑行模块，地图不可以拖动
                    noPayList.add(tripandReserve.getItem().getTripBOList().get(i));
                } else if (tripandReserve.getItem().getTripBOList().get(i).getStatus() == 30) {
                    // While riding, the whole track list is uploaded once for each status 30 trip
                    // in the snapshot.
                    if (mIstrip) {
                        presenter.uploadLocation(beenList);
                    }

                    //头部消失，地图可以拖动，可以直接搜索车
                    TripandReserveBean.ItemBean.TripBOListBean tripData = tripandReserve.getItem().getTripBOList().get(i);
                    //骑行中
                    Config.haveTriping = true;
                    if(tripData.getDoingFeedbacks()!=null&&tripData.getDoingFeedbacks().size()>0){
                        forceTripList.add(tripData);
                    }else{
                        inTripList.add(tripData);
                    }
                    isShowRecervation = true;
                    mMapCenter.setVisibility(View.GONE);
                }
            }

            // When every allowed trip has feedback in progress, the blocking dialog is shown and
            // the bottom bar hidden; with fewer, the dialog is dismissed. Either way, polling
            // starts.
            if(forceTripList.size()>0){
                topMainFragment.setForceFinish(true).notifyData();
                if(forceTripList.size()==MyApplication.TRIP_NUMBER){
                    initAskFragment(true);
                    fragmentBottom.setMyGone();
                }else{
                    initAskFragment(false);
                }
                if(!isStart){
                    sHandler.post(sRunnable);
                    isStart = true;
                }
            }else{
                topMainFragment.setForceFinish(false).notifyData();
            }

            // Each status 50 trip opens its ride-over screen. The sound dialog is closed first.
            // The screen opens again on each poll for as long as the trip keeps that status.
            if (finshPayList.size() > 0) {
                if(mSoundDialog!=null){
                    mSoundDialog.dismiss();
                    mSoundDialog = null;
                }
                for(int i=0;i<finshPayList.size();i++){
                    ActivityController.startRideOver(this, finshPayList.get(i).getId());
                }
            }

            // With unpaid trips, polling starts only when isUnReceiveSn is set, which also
            // suppresses every payment prompt below. With no running rides, a pending toPayStroke
            // opens the first unpaid trip directly, once; otherwise a non-cancellable dialog
            // appears. With running rides, the same one-shot applies, otherwise a cancellable
            // dialog once per start.
            if (noPayList.size() > 0) {
                //地图不可以拖动
                if (issn&&!isStart) {
                    sHandler.post(sRunnable);
                    isStart = true;
                }
                fragmentBottom.setMyGone();
                if (inTripList.size() == 0) {
                    //进结算界面
                    if (MyApplication.toPayStroke) {
                        MyApplication.toPayStroke = false;
                        if (!issn) {
                            if(mSoundDialog!=null){
                                mSoundDialog.dismiss();
                                mSoundDialog = null;
                            }
                            ActivityController.startRideOver(this, noPayList.get(0).getId());
                        }
                    } else {
                        if (!issn) {
                            strokePay(0);
                        }
                    }
                } else {
                    //进结算界面
                    if (MyApplication.toPayStroke) {
                        MyApplication.toPayStroke = false;
                        if (!issn) {
                            if(mSoundDialog!=null){
                                mSoundDialog.dismiss();
                                mSoundDialog = null;
                            }
                            ActivityController.startRideOver(this, noPayList.get(0).getId());
                        }
                    } else {
                        if (isFirstEndOver) {
                            if (!issn) {
                                strokePay(1);
                            }
                            isFirstEndOver = false;
                        }
                    }
                }
            } else {
                // No unpaid trips: both payment dialogs are dismissed.
                strokePay(2);
            }

            setPunishData(tripandReserve);

            // A running ride turns on track recording and polling. The buy option is shown only to
            // a non-VIP whose member type equals the text_num_3 string; mPersonData must be
            // non-null here.
            if (inTripList.size() > 0) {
                mIstrip = true;
                if (!isStart) {
                    sHandler.post(sRunnable);
                    isStart = true;
                }
                if (mPersonData.getVIP()) {
                    topMainFragment.setBuy(false);
                } else {
                    if (getString(R.string.text_num_3).equals(mPersonData.getMemberType())) {
                        topMainFragment.setBuy(true);
                    } else {
                        topMainFragment.setBuy(false);
                    }
                }
            } else {
                topMainFragment.setBuy(false);
            }
            // The shared running-trip count is updated from here only while the lock service flag
            // is off.
            if (!MyApplication.IS_LOCKSERVICE_OPEN) {
                MyApplication.CURRENT_TRIP_NUMBER = inTripList.size();
            }
            topMainFragment.setRiding(inTripList).setNotPaid(noPayList).notifyData();
        } else {
            // Full reset when neither trips nor reservations exist. Penalties are applied first;
            // the lists, panel, dialogs and flags are restored, and toPayStroke is re-armed.
            // Polling stops and markers are refetched only when no penalties remain; otherwise
            // polling continues so penalty changes keep arriving.
            if (tripandReserve.getItem().getTripBOList() == null && tripandReserve.getItem().getReserveBOList() == null) {
                setPunishData(tripandReserve);
                finshPayList.clear();
                noPayList.clear();
                inTripList.clear();
                forceTripList.clear();
                topMainFragment.setBikeReserved(null).setRiding(inTripList).setNotPaid(noPayList).setForceFinish(false).notifyData();
                mIstrip = false;
                strokePay(2);
                initAskFragment(false);
                AppManager.finishActivity(ForceFinshActivity.class);
                MyApplication.CURRENT_TRIP_NUMBER = 0;
                MyApplication.toPayStroke = true;
                isReversatinging = false;
                setMapAndMarkerClick(true);
                beenList.clear();
                mMapCenter.setVisibility(View.VISIBLE);
                fragmentBottom.setMyVisiable();
                isShowRecervation = false;
                if(punishList.size() == 0){
                    sHandler.removeCallbacks(sRunnable);
                    isStart = false;
                    mBaiduMap.clear();
                    canPullAllBike = true;
                    presenter.getAllBicycleData(bikeType, MyApplication.myLatitude, MyApplication.myLongtitude, 3000);
                    presenter.getAllBlueParkData(MyApplication.myLongtitude,MyApplication.myLatitude, 1000);
                }
            }
        }
    }

    /**
     * getOffscaleList must not be null. Penalties mark the panel and keep polling on. If the first
     * entry has dispatch status 1, 5 or 2, the timeout screen opens once until it returns
     * RESULT_OK. An empty list clears the penalty state in the panel.
     */
    private void setPunishData(TripandReserveBean tripandReserve) {
        if (tripandReserve.getItem().getOffscaleList().size() > 0) {
            punishList.clear();
            punishList.addAll(tripandReserve.getItem().getOffscaleList());
            topMainFragment.setPunish(true,punishList).setMove(true).notifyData();
            if(punishList.size()>0&&(punishList.get(0).getDispatchStatus()==1||punishList.get(0).getDispatchStatus()==5||punishList.get(0).getDispatchStatus()==2)&&!toTimeouted){
                toTimeouted = true;
                Intent toIntent = new Intent(this, TimeoutPullMoneyActivity.class);
                toIntent.putExtra("punishdata",punishList.get(0));
                startActivityForResult(toIntent,TOTIMEOUT);
            }
            if (!isStart) {
                sHandler.post(sRunnable);
                isStart = true;
            }
        } else {
            topMainFragment.setPunish(false,null).setMove(false).notifyData();
        }
    }

    /**
     * Replaces the previous parking markers. Each one gets the bluepark icon, the title bluepark,
     * a community extra built from the region name (a null name becomes the text null) and a
     * centred anchor. A null list leaves the map with no parking markers.
     */
    public void addBlueMarker(List<BlueParkItemBean> itemBeance) {
        removeBlueMark();
        List<OverlayOptions> options = new ArrayList<>();
        BitmapDescriptor icon;
        icon = BitmapDescriptorFactory.fromResource(R.drawable.bluetooth_area);
        int zIndex = 8;
        if(itemBeance!=null){
            for (int i = 0; i < itemBeance.size(); i++) {
                LatLng point = new LatLng(itemBeance.get(i).getPileLat(), itemBeance.get(i).getPileLon());
                Bundle b = new Bundle();
                b.putString("community", "" + itemBeance.get(i).getRegionName());
                OverlayOptions options1 = new MarkerOptions().title("bluepark").
                        extraInfo(b).position(point).icon(icon).period(zIndex).anchor(0.5f, 0.5f);
                options.add(options1);
            }
            blueParkMarkerList = mBaiduMap.addOverlays(options);
        }

    }

    /**
     * Each stored overlay is cast to Marker before removal; the list is then emptied so a second
     * call does nothing.
     */
    public void removeBlueMark() {
        for (int i = 0; i < blueParkMarkerList.size(); i++) {
            Marker marker = (Marker) blueParkMarkerList.get(i);
            marker.remove();
        }
        blueParkMarkerList.clear();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }


    /**
     * The first press shows a toast and records the time; a second press within 2000 ms ends every
     * activity and the process. Example: presses at 0 and 1500 exit; presses at 0 and 2500 only
     * toast twice.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            vc.thinker.tools.b.ToastUtils.show(this, getString(R.string.toast_22));
            firstTime = secondTime;
        } else {
            MobclickAgent.onKillProcess(MainActivity.this);
            AppManager.finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Type 0 shows a non-cancellable prompt, type 1 a cancellable one with a cancel button, and
     * each dismisses the other. Type 2 dismisses both. Both dialogs are built once and reused.
     * Their main button opens the first unpaid trip, reading noPayList at click time, so it
     * follows the latest snapshot.
     */
    private void strokePay(int type) {
        if (type == 0) {
            if (mStrokeDialog != null) {
                mStrokeDialog.dismiss();
            }
            if (mForceStrokePayDilog == null) {
                mForceStrokePayDilog = new StanderdDialog(this, getString(R.string.toast_23), getString(R.string.riding_not_paid), getString(R.string.toast_25), new StanderdDialog.DialogListener() {
                    @Override
                    public void doMainClick() {
                        mForceStrokePayDilog.dismiss();
                        if(mSoundDialog!=null){
                            mSoundDialog.dismiss();
                            mSoundDialog = null;
                        }
                        ActivityController.startRideOver(MainActivity.this, noPayList.get(0).getId());
                    }

                    @Override
                    public void doAnyClick() {

                    }
                });
            }
            mForceStrokePayDilog.setCancelable(false);
            mForceStrokePayDilog.show();
        } else if (type == 1) {
            if (mForceStrokePayDilog != null) {
                mForceStrokePayDilog.dismiss();
            }
            if (mStrokeDialog == null) {
                mStrokeDialog = new StanderdDialog(this, getString(R.string.toast_23), getString(R.string.riding_not_paid), getString(R.string.toast_25), getString(R.string.text_cancel), new StanderdDialog.DialogListener() {
                    @Override
                    public void doMainClick() {
                        mStrokeDialog.dismiss();
                        if(mSoundDialog!=null){
                            mSoundDialog.dismiss();
                            mSoundDialog = null;
                        }
                        ActivityController.startRideOver(MainActivity.this, noPayList.get(0).getId());
                    }

                    @Override
                    public void doAnyClick() {

                    }
                });
            }
            mStrokeDialog.show();
        } else if (type == 2) {
            if (mStrokeDialog != null) {
                mStrokeDialog.dismiss();
            }
            if (mForceStrokePayDilog != null) {
                mForceStrokePayDilog.dismiss();
            }
        }
    }

    /**
     * Lets callers drop recorded track points, e.g. after they have been handled elsewhere.
     */
    public void cleanBeenList() {
        beenList.clear();
    }

    /**
     * Each run requests the trip state and reschedules itself 5000 ms later with no stop
     * condition. Only removeCallbacks in onPause or in the full-reset path of setMyStatus ends the
     * chain. It skips the request while no presenter exists, but keeps rescheduling.
     */
    static Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            if (presenter != null) {
                presenter.getGoingInfo();
            }
            sHandler.postDelayed(sRunnable, 5000);
        }
    };

    /**
     * Public entry for a single immediate snapshot fetch outside the 5 s cycle.
     */
    public void onRefreshTripData() {
        presenter.getGoingInfo();
    }

    /**
     * Static, so screens without a reference to this activity can read the reserved code;
     * setMyStatus clears it before each snapshot and sets it only for a status 1 reservation.
     */
    public static String getSubBike() {
        return subBike;
    }

    /**
     * A bike unlocked on the unlock screens (posted sticky by BLEIPresenterCompl): they close and
     * the top panel shows the ride.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnlockResult(UnlockResultMsg msg) {
        EventBus.getDefault().removeStickyEvent(msg);
        AppActivityManager.getAppActivityManager().finishActivity(UnlockNumberActivity.class);
        AppActivityManager.getAppActivityManager().finishActivity(CaptureActivity.class);
        onRefreshTripData();
    }

    /**
     * Integer arithmetic divides before multiplying: a 1080 px screen gives 1080 / 5 * 4 = 864,
     * and 1084 px gives the same 864.
     */
    public void setDrawLayoutWeith(FrameLayout layout) {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width / 5 * 4;
        layout.setLayoutParams(params);
    }

    /**
     * The hash switch is only a quick pre-check; equals confirms the Bluetooth action. TURNING_ON
     * hides the Bluetooth hint, ON starts a new scan and TURNING_OFF shows the hint; other states
     * change nothing. Connectivity changes are only logged.
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                int changcase = -1;
                switch (action.hashCode()) {
                    case -1530327060:
                        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                            changcase = 0;
                        }
                        break;
                }
                switch (changcase) {
                    case 0:
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_TURNING_ON:
                                fragmentBottom.setBlueVisibility(false);
                                break;
                            case BluetoothAdapter.STATE_ON:
                                startBlue();
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                fragmentBottom.setBlueVisibility(true);
                                break;
                        }
                        break;
                }
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            Log.i("TAG", "连上");
                        }
                    } else {
                        Log.i("TAG", "断开");
                    }
                }
            }
        }
    };

    /**
     * Created once and reused, with listeners rebound on each show. Open asks the system to enable
     * Bluetooth when it is off, and shows a toast when it is already on or not supported; the
     * dialog closes either way.
     */
    public void showBluetoothDialog() {
        if (mBluetoothDialog == null) {
            mBluetoothDialog = new BluetoothDialog(this);
        }
        mBluetoothDialog.show();
        mBluetoothDialog.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mBluetoothDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBluetoothDialog.getOpen().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent openBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        openBTIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(openBTIntent);
                    } else {
                        vc.thinker.tools.b.ToastUtils.show(MainActivity.this, getString(R.string.lanyayikaiqi));
                    }
                } else {
                    vc.thinker.tools.b.ToastUtils.show(MainActivity.this, getString(R.string.buzhichilanya));
                }
                mBluetoothDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The dialog is reused but gets new content and a new adapter on each call. Tapping an item
     * marks only that item as shown, redraws the list and asks the presenter to play that sound on
     * the bike sysCode. Ride-over paths dismiss and null the dialog.
     */
    public void setSoundDialog(final String sysCode, final List<SoundListBean.ItemsBean> items) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_sound, null);
        if(mSoundDialog==null){
            mSoundDialog = new Dialog(this, R.style.dialog_menu);
        }
        mSoundDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置dialog的位置
        mSoundDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mSoundDialog.setContentView(view);
        mSoundList = view.findViewById(R.id.sound_list);
        mSoundList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        mSoundListAdapter = new SoundListAdapter(this);
        mSoundList.setAdapter(mSoundListAdapter);
        mSoundListAdapter.setData(items);
        mSoundListAdapter.setOnItemClickListener(new SoundListAdapter.OnItemClickListener() {
            @Override
            public void onItemClcik(int position) {
                for(int i=0;i<items.size();i++){
                    if(position==i){
                        items.get(i).setShow(true);
                    }else{
                        items.get(i).setShow(false);
                    }
                }
                mSoundListAdapter.setData(items);
                presenter.playSound(sysCode,items.get(position).getId());
            }
        });
        mSoundDialog.show();
        WindowManager.LayoutParams p = mSoundDialog.getWindow().getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mSoundDialog.getWindow().setAttributes(p);
    }
}
