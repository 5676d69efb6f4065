/*
 * Lets the user pick a city, then hands the chosen city to AreaActivity. onStart asks the
 * presenter for city data, which arrives in initData and fills the city list, the hot-city grid
 * and the letter index. Typing in the search box or tapping the location label sends a search, and
 * its results arrive in initSerchData. A location client started in onCreate writes the detected
 * city name into the location label. Every selection opens AreaActivity for a result, and mType is
 * passed along unchanged.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.adapter.CityAdapter;
import com.welravel.bikehero.main.mycredit.adapter.HotCityAdapter;
import com.welravel.bikehero.main.mycredit.adapter.VillageAdapter;
import com.welravel.bikehero.main.mycredit.bean.AdressBean;
import com.welravel.bikehero.main.mycredit.bean.CityData;
import com.welravel.bikehero.main.mycredit.bean.SingleAreaBO;
import com.welravel.bikehero.main.mycredit.presenters.CityPresenter;
import com.welravel.bikehero.main.mycredit.views.ICityView;
import com.welravel.bikehero.main.mycredit.views.QuickIndexView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;

/**
 * The presenter and every AreaActivity launch receive mType. setViewGone switches the screen
 * between the browse views and the search result list.
 */
public class CityActivity extends MvpActivity<CityPresenter,ICityView>
        implements View.OnClickListener{
    private QuickIndexView mQivIndex;
    private TextView mTvCitydes,mTvText;
    /**
     * Used only to hide the floating index letter after a delay. All pending hides are cancelled
     * before a new one is posted.
     */
    private Handler handler =new Handler();
    private EditText mEtSerch;
    private RecyclerView mRvVillage,mRvSerchCity,mRvHotcity;
    private ImageView mHeadLeft;
    private ScrollView mSvCity;
    private LinearLayout mLlHead;
    private TextView mTvLocation;
    /**
     * Read from the "type" extra, defaulting to 0 when the extra is absent.
     */
    private Integer mType;
    private CityPresenter mPresenter;
    /**
     * Created in initLoCation. It is stopped after the first location callback and again in
     * onDestroy.
     */
    private LocationClient mLocationClient;



    @Override
    protected CityPresenter CreatePresenter() {
        // The presenter is kept in a field so that click handlers and text listeners can call it
        // directly.
        mPresenter= new CityPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // Must be read before initView, because the search TextWatcher and the click handlers pass
        // mType to the presenter.
        mType=getIntent().getIntExtra("type",0);
        initView();
        // Location starts after initView so that mTvLocation is already bound when the first
        // callback writes to it.
        initLoCation();
    }

    /**
     * The listener is created by a field initializer, which runs before onCreate, so it is
     * non-null when initLoCation registers it.
     */
    private BDLocationListener myListener = new MyBDLocationListener();
    private void initLoCation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        // A 1000 ms span asks for repeated fixes. The listener stops the client on its first
        // callback, so only one result is used.
        option.setScanSpan(1000); //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    @SensorsDataInstrumented
    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_left:
                finish();
                break;
            case R.id.iv_serch_delete:
                mEtSerch.setText("");
                // setText("") does fire the TextWatcher, but it skips searching on empty text.
                // That is why the browse views are restored explicitly here.
                setViewGone(false);
                break;
            case R.id.tv_location:
                // Searches with whatever text the location label currently shows, using the same
                // fixed arguments as a typed search.
                mPresenter.serchCity(mTvLocation.getText().toString(),-1L,"3",mType);
                break;
        }
        // Tracking runs after the switch, so it records every click, including ids the switch does
        // not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, including after AreaActivity closes. initData
        // therefore rebuilds the adapters each time.
        mPresenter.getCityMessage(mType);

    }

    private void initView() {
        mTvText = (TextView) findViewById(R.id.tv_text);
        mTvCitydes = (TextView) findViewById(R.id.tv_citydes);
        mQivIndex = (QuickIndexView) findViewById(R.id.qiv_index);
        mEtSerch = (EditText) findViewById(R.id.et_serch);
        mRvVillage = (RecyclerView) findViewById(R.id.rv_village);
        mRvSerchCity = (RecyclerView) findViewById(R.id.rv_serch_city);
        mLlHead = (LinearLayout) findViewById(R.id.ll_head);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        TextView mHeadTitle = (TextView) findViewById(R.id.head_title);
        mRvHotcity = (RecyclerView) findViewById(R.id.rv_hotcity);
        ImageView mIvSerchDelete = (ImageView) findViewById(R.id.iv_serch_delete);
        mHeadLeft = (ImageView) findViewById(R.id.head_left);
        mSvCity = (ScrollView) findViewById(R.id.sv_city);

        mHeadTitle.setText(getString(R.string.title_choose_city));
        mTvLocation.setOnClickListener(this);
        mIvSerchDelete.setOnClickListener(this);
        mHeadLeft.setOnClickListener(this);

        mEtSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search is sent on every non-empty change, one request per keystroke. Empty
                // text sends nothing.
                if (s.length()>0){
                    String serchCity=s.toString();
                    mPresenter.serchCity(serchCity,-1L,"3",mType);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void initSerchData(final SingleAreaBO singleAreaBO){
        // No matches shows a toast. Exactly one match jumps straight to AreaActivity. Two or more
        // replace the browse views with a selectable result list.
        if (singleAreaBO.getItems().size()==0){
             ToastUtils.show(CityActivity.this,getString(R.string.toast_community_no_bike));
        }else if (singleAreaBO.getItems().size()==1){
            toAreaActivity(0,singleAreaBO.getItems());
        }else {
            setViewGone(true);
            VillageAdapter villageAdapter = new VillageAdapter(this,singleAreaBO.getItems());
            mRvSerchCity.setAdapter(villageAdapter);
            mRvSerchCity.setLayoutManager(new LinearLayoutManager(CityActivity.this));
            villageAdapter.setOnVillageClickLisenter(new VillageAdapter.OnVillageClickLisenter() {
                @Override public void onVillageClick(int pos) {
                    // The click position indexes the same item list that was handed to
                    // VillageAdapter.
                    toAreaActivity(pos,singleAreaBO.getItems());
                }
            });
        }
    }

    /**
     * true shows only the search results. false hides them and brings back the header, the
     * description and the city list.
     */
    private void setViewGone(boolean b) {
        if (b){
            mRvSerchCity.setVisibility(View.VISIBLE);
            mLlHead.setVisibility(View.GONE);
            mTvCitydes.setVisibility(View.GONE);
            mRvVillage.setVisibility(View.GONE);
        }else {
            mRvSerchCity.setVisibility(View.GONE);
            mLlHead.setVisibility(View.VISIBLE);
            mTvCitydes.setVisibility(View.VISIBLE);
            mRvVillage.setVisibility(View.VISIBLE);
        }
    }

    public void initData(final CityData cityData) {
        initNormalCity(cityData);
        initHotCity(cityData);
        // The listener captures this cityData, so each call to initData replaces it with one bound
        // to the newest data.
        mQivIndex.setOnTextTouchListener(new QuickIndexView.OnTextTouchListener() {
            @Override public void onTextTouch(String text) {
                controllCenterText(text);
                controlScrollLocation(text,cityData);
            }
        });

    }

    /**
     * 滚动到索引字母对应的城市位置
     * @param text
     * @param cityData
     */
    private void controlScrollLocation(String text, CityData cityData) {
        // The "current" and "hot" index entries scroll to the top, because those sections sit
        // above the city list.
        if (getString(R.string.city_current).equals(text) || getString(R.string.city_hot).equals(text)){
            mSvCity.post(new Runnable() {
                @Override public void run() {
                    mSvCity.fullScroll(View.FOCUS_UP);
                }
            });

        }else {
            // Finds the first city whose first code equals the touched letter. Its index i is also
            // used as the child position inside mRvVillage.
            for (int i=0;i<cityData.getCitys().size();i++){
                if (text.equals(cityData.getCitys().get(i).getFirstCode())){
                    //当前项在窗口的位置
                    Rect outRect=new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                    int windowTop=outRect.top;
                    int[] location=new int[2];
                    mRvVillage.getChildAt(i).getLocationOnScreen(location);
                    // The scroll distance is the row's screen y, minus the top of the visible
                    // window frame, minus the header height. For example, a row at y=900 with a
                    // window top of 60 and a header of 120 scrolls by 720, which brings the row to
                    // just below the header.
                    mSvCity.smoothScrollBy(0,location[1]-windowTop-mHeadLeft.getHeight());
                    break;

                }
            }
        }
    }

    /**
     * 控制中间浮动text
     * @param text
     */
    private void controllCenterText(String text) {
        // The "current" and "hot" entries show no floating letter.
        if (getString(R.string.city_current).equals(text) || getString(R.string.city_hot).equals(text)){
        }else {
            mTvText.setText(text);
            mTvText.setVisibility(View.VISIBLE);
            // Cancelling the pending hide keeps the letter visible while the finger moves. It
            // disappears 200 ms after the last touch.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    mTvText.setVisibility(View.GONE);
                }
            },200);
        }

    }

    private void initHotCity(final CityData cityData) {
        HotCityAdapter hotCityAdapter = new HotCityAdapter(this,cityData.getHotCity());
        mRvHotcity.setAdapter(hotCityAdapter);
        // Hot cities are laid out three per row.
        mRvHotcity.setLayoutManager(new GridLayoutManager(this,3));
        hotCityAdapter.setOnHotClickLisenter(new HotCityAdapter.OnHotClickLisenter() {
            @Override public void onHotClick(int pos) {
                toAreaActivity(pos,cityData.getHotCity());
            }
        });


    }

    private void initNormalCity(final CityData cityData) {
        CityAdapter cityAdapter = new CityAdapter(this,cityData.getCitys());
        mRvVillage.setAdapter(cityAdapter);
        mRvVillage.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so that the surrounding ScrollView does all the
        // scrolling.
        mRvVillage.setNestedScrollingEnabled(false);
        // Both labels are inserted at index 0, so the second one ends up first. For example, [A,
        // B] becomes [热门, A, B] and then [当前, 热门, A, B].
        List<String> fristCodeList = cityAdapter.getFristCodeList();
        fristCodeList.add(0,"热门");
        fristCodeList.add(0,"当前");
        mQivIndex.setData(fristCodeList);
        mQivIndex.invalidate();
        cityAdapter.setOnCityIteamClickListener(new CityAdapter.OnCityIteamClickListener() {
            @Override public void onCityItemClick(int pos) {
                toAreaActivity(pos,cityData.getCitys());
            }
        });
    }

    /**
     * Request code that onActivityResult matches for AreaActivity results.
     */
    private  final int AREAACTIVITY=622;
    private void toAreaActivity(int pos,List<AdressBean> data) {
        Intent intent = new Intent(CityActivity.this,AreaActivity.class);
        intent.putExtra("regionId",data.get(pos).getId());
        intent.putExtra("regionName",data.get(pos).getName());
        intent.putExtra("type",mType);
        startActivityForResult(intent,AREAACTIVITY);

    }

    /**
     * 获取Activity回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case AREAACTIVITY:
                // A null result Intent counts as "not finished". The result code itself is not
                // checked.
                boolean isFinsh = data != null && data.getBooleanExtra("isFinsh", false);
                if (isFinsh){
                    finish();
                }else {
                    // Returning without finishing resets the screen to the browse views and clears
                    // the search box.
                    setViewGone(false);
                    mEtSerch.setText("");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null){
            mLocationClient.stop();
        }
    }

    class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // runOnUiThread posts the label update to the main thread, whichever thread delivers
            // the callback.
            final String city = location.getCity();
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    //更新UI
                    mTvLocation.setText(city);

                }
            });
            // Stops after the first fix, so later scan intervals never update the label.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
        }

        /**
         * Left empty; hotspot messages are ignored.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
}
