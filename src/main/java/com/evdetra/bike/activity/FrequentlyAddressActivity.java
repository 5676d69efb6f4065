/*
 * Lets the user choose an address by typing. Each edit sends an AMap input-tips query for city
 * code "010", and the returned tips fill the result list. Tapping a tip that has coordinates sends
 * its name, district and coordinates to the server and asks AppActivityManager to close the
 * screen. A tip without coordinates starts a one-result POI search instead. Whether the request is
 * a POST that creates an entry or a PUT that modifies one, and whether it is the left or right
 * address, depends on the mode string read from the launching Intent. Both requests carry a
 * URL-encoded token built from stored preferences and report the outcome with a toast on the UI
 * thread.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.evdetra.bike.adapter.SiteAdapter;
import com.evdetra.bike.entity.CreateFrequentAddress;
import com.evdetra.bike.entity.ModifyFrequentAddress;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Receives the AMap input-tips, geocode and POI search callbacks, and the clicks on the cancel
 * text and the clear icon.
 */
public class FrequentlyAddressActivity extends BaseActivity implements
        Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener,View.OnClickListener {
    private final String TAG = FrequentlyAddressActivity.class.getCanonicalName();
    private EditText etSettingAdd;
    private ListView resultListView;
    private ListView historyListview;
    private TextView tvNoResultsFound;//ListView无匹配时显示
    /**
     * City code passed to both the input-tips query and the POI query, so suggestions and searches
     * are scoped to that one city; nothing in this class reassigns it.
     */
    private String cityCoder = "010";

    /**
     * Holds the tips from the latest successful, non-empty reply. The same list is handed to the
     * adapter, so the row position the click handler receives indexes the entry shown on screen.
     */
    private List<Tip> tipList = new ArrayList<>();
    /**
     * Mode copied from the Intent in initGetIntent. addressSetting(...) switches on it to choose
     * the URL, the HTTP method and the body class.
     */
    private String addressSetting;
    private String name;
    private String address;
    private String district;
    /**
     * Server id of the entry being changed. It is read from the Intent only in the two modify
     * modes, stays 0 in the create modes, and is used only in the modify URL path.
     */
    private int addressId = 0;
    private int positionItem;
    private GeocodeSearch geocoderSearch;
    /**
     * Kept as a field so onPoiSearched can compare a reply's query with the most recent one.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private TextView tvCancle;//点击取消
    private ImageView ivDelete;//清除编辑栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently_address);
        AppUtil.setColor(this,getResources().getColor(R.color.system_title_bg));
        // Views are bound first, so the listeners and later callbacks find every widget already
        // set.
        initView();
        initGeocodeSearch();
        // The mode is read during onCreate. A tip can only be tapped after the screen is shown, so
        // the mode is set before any request is built.
        initGetIntent();
    }

    /**
     * 获取Intent中传递过来的数据
     */
    private void initGetIntent() {
        Intent intent = getIntent();
        String front = intent.getStringExtra("frequentlyAddress");

        // Matches the extra against four exact strings. The modify cases also read addressId, with
        // 0 as the fallback.
        switch (front) {
            case "leftAddressCreate":
                L.v(TAG,"左创建");
                addressSetting = "leftAddressCreate";
                break;
            case "leftAddressModify":
                L.v(TAG,"左修改");
                addressSetting = "leftAddressModify";
                addressId = intent.getIntExtra("addressId", 0);
                break;
            case "rightAddressCreate":
                L.v(TAG,"右创建");
                addressSetting = "rightAddressCreate";
                break;
            case "rightAddressModify":
                L.v(TAG,"右修改");
                addressSetting = "rightAddressModify";
                addressId = intent.getIntExtra("addressId", 0);
                break;
        }
    }

    private void initGeocodeSearch() {
        // Registers this activity as the geocode listener; onGeocodeSearched and
        // onRegeocodeSearched below have empty bodies.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void initView() {
        etSettingAdd = (EditText) findViewById(R.id.et_find_bike);
        ivDelete = (ImageView) findViewById(R.id.find_bike_delete_btn);
        resultListView = (ListView) findViewById(R.id.address_listview);
        historyListview = (ListView) findViewById(R.id.history_listview);
        tvNoResultsFound = (TextView)findViewById(R.id.no_results_found) ;
        tvCancle = (TextView) findViewById(R.id.find_bike_cancel);
        tvCancle.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSettingAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon becomes visible on every edit, even one that empties the field.
                // onGetInputtips checks this visibility before it swaps the history list for the
                // result list.
                ivDelete.setVisibility(View.VISIBLE);
                String newText = s.toString().trim();
                // Only text that is non-blank after trimming starts a query. Clearing the field
                // therefore sends nothing and leaves the previous results in place.
                if (!TextUtils.isEmpty(newText)) {
                    //输入提示查询，获取实时数据
                    InputtipsQuery inputquery = new InputtipsQuery(newText, cityCoder);
                    Inputtips inputTips = new Inputtips(FrequentlyAddressActivity.this, inputquery);
                    inputTips.setInputtipsListener(FrequentlyAddressActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                positionItem = position;
                //得到自动补全中选中项
                Tip tip = tipList.get(position);
                name = tip.getName();
                address = tip.getAddress();
                district = tip.getDistrict();
                L.e(TAG, "name= " + name);
                L.e(TAG, "address= " + address);
                L.e(TAG, "district= " + district);
                // With no point there are no coordinates to send, so only a POI search by name
                // starts and no request is made. With a point, the request is sent and the screen
                // is closed without waiting for the reply.
                if (tip.getPoint() == null) {
                    doSearchQuery(name);
                } else {
                    double lati = tip.getPoint().getLatitude();
                    double longti = tip.getPoint().getLongitude();
                    // Name goes in as the first text and district as the second; longitude comes
                    // before latitude to match the parameter order of addressSetting(...).
                    addressSetting(name,district,longti,lati );
                    AppActivityManager.getAppActivityManager().finishActivity(FrequentlyAddressActivity.this);
                }
            }
        });
    }

    /**
     * Builds the token and dispatches one create or modify request according to addressSetting. It
     * needs both "encryption_str" and "save_user_num" in the default SharedPreferences. If either
     * is null, only a toast is shown and nothing is sent.
     */
    protected void addressSetting(String addressFront, String addressBehind, Double longti, Double lati) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String bodyString = prefs.getString("encryption_str", null);
        String userNum = prefs.getString("save_user_num", null);
        if (bodyString != null && userNum != null) {
            //如果字符串存在，则拼接接口需要的Token
            bodyString = bodyString + "&" + userNum + "&";
            String RandomStr = StringUtil.createRandom(false, 10);
            String unionMobileInfo = MobileInfoUtil.getMobileInfoAll(this);
            String Token = bodyString + unionMobileInfo + "&" + RandomStr;
            String encodeToken = "";
            try {
                // URL-encoding turns each '&' into %26, so the parts stay inside the single Token
                // query parameter. Java always supports UTF-8, so the catch is not expected to
                // run.
                encodeToken = URLEncoder.encode(Token, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The create cases POST to .../user/{userNum}/common_address with a "leftAddress" or
            // "rightAddress" tag in the body. The modify cases PUT to
            // .../common_address/{addressId}, and their body has no side tag.
            switch (addressSetting) {
                case "leftAddressCreate":
                    String createLeftAddress = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/" +
                            "user/" + userNum + "/common_address?" + "Token=" + encodeToken;
                    CreateFrequentAddress createLeftAddrBean = new CreateFrequentAddress(addressFront, addressBehind,
                            "leftAddress", longti, lati);
                    createFrequentAddre(createLeftAddrBean, createLeftAddress);
                    break;
                case "leftAddressModify":
                    String modifyLeftAddress = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/" +
                            "user/" + userNum + "/common_address/" + addressId + "?" + "Token=" + encodeToken;
                    ModifyFrequentAddress modifyLeftAddrBean = new ModifyFrequentAddress(addressFront, addressBehind, longti, lati);
                    modifyFrequentAddre(modifyLeftAddrBean, modifyLeftAddress);
                    break;
                case "rightAddressCreate":
                    String createRightAddress = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/" +
                            "user/" + userNum + "/common_address?" + "Token=" + encodeToken;
                    CreateFrequentAddress createRightAddrBean = new CreateFrequentAddress(addressFront, addressBehind,
                            "rightAddress", longti, lati);
                    L.e(TAG, createRightAddrBean.toString());
                    createFrequentAddre(createRightAddrBean, createRightAddress);
                    break;
                case "rightAddressModify":
                    String modifyRightAddress = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/" +
                            "user/" + userNum + "/common_address/" + addressId + "?" + "Token=" + encodeToken;
                    ModifyFrequentAddress modifyRightAddrBean = new ModifyFrequentAddress(addressFront, addressBehind, longti, lati);
                    modifyFrequentAddre(modifyRightAddrBean, modifyRightAddress);
                    break;
            }
        } else {
            Toast.makeText(FrequentlyAddressActivity.this, "未登录服务器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serializes the body with Gson and sends it as PUT. Success requires HTTP 200 and "SUCCESS"
     * somewhere in the body. A network failure is logged and shows a failure toast.
     */
    private void modifyFrequentAddre(ModifyFrequentAddress modifyFrequentAddress, String addre) {
        Gson gson = new Gson();
        String modifyAddress = gson.toJson(modifyFrequentAddress);
        // Field names in the JSON follow the fields of ModifyFrequentAddress under Gson's default
        // naming.
        RequestBody requestBodyPost = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), modifyAddress);
        HttpUtil.sendOkHttpPut(addre, requestBodyPost, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback thread before switching threads, because the
                // Runnable can only capture final locals and the toast must be shown on the UI
                // thread.
                final String body = response.body().string();
                final int code = response.code();
                L.e(TAG, "Modify body=" + body);
                L.e(TAG, "Modify code=" + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            if (body.indexOf("SUCCESS") != -1) {
                                Toast.makeText(FrequentlyAddressActivity.this, "修改成功", 500).show();
                            } else {
                                Toast.makeText(FrequentlyAddressActivity.this, "修改失败！", 500).show();
                            }
                        } else {
                            Toast.makeText(FrequentlyAddressActivity.this, "修改失败！", 500).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
                L.e(TAG, "ioException= " + ioException.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FrequentlyAddressActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Same flow as modifyFrequentAddre, but it POSTs a CreateFrequentAddress. Success needs both
     * HTTP 200 and the text "SUCCESS" somewhere in the body. For example, a 200 reply that
     * contains only "FAIL" still shows the failure toast.
     */
    private void createFrequentAddre(CreateFrequentAddress frequentAddress, String addre) {
        Gson gson = new Gson();
        String createAddress = gson.toJson(frequentAddress);
        RequestBody requestBodyPost = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), createAddress);
        HttpUtil.sendOkHttpPost(addre, requestBodyPost, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The string is read once here, because the callbacks below need the whole reply
                // as text.
                final String body = response.body().string();
                final int code = response.code();
                L.e(TAG, "create body=" + body);
                L.e(TAG, "create code=" + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            if (body.indexOf("SUCCESS") != -1) {
                                Toast.makeText(FrequentlyAddressActivity.this, "创建成功！", 500).show();
                            } else {
                                Toast.makeText(FrequentlyAddressActivity.this, "创建失败！", 500).show();
                            }
                        } else {
                            Toast.makeText(FrequentlyAddressActivity.this, "创建失败！", 500).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
                L.e(TAG, "ioException= " + ioException.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FrequentlyAddressActivity.this, "创建失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 查询异步POI检索
     *
     * @param keyWord
     */
    protected void doSearchQuery(String keyWord) {
        // The empty category string applies no POI type filter, and the city code is the same one
        // used for the tips.
        query = new PoiSearch.Query(keyWord, "", cityCoder);
        // A page size of 1 on page 0 requests only the first match.
        query.setPageSize(1);//每页查询数据为1
        query.setPageNum(0);//当前显示第0页数据
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * On a success code with results, this replaces tipList and builds a fresh adapter over the
     * same list. On an empty result or an error code, it hides the result list and shows the
     * no-results text, while tipList keeps its old entries.
     */
    @Override
    public void onGetInputtips(List<Tip> tiplist, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            if (tiplist == null || tiplist.size() == 0) {
                resultListView.setVisibility(View.GONE);
                tvNoResultsFound.setVisibility(View.VISIBLE);
            } else {
                tipList = tiplist;
                // The result list replaces the history list only when the clear icon is visible,
                // which is true after any edit.
                if (ivDelete.getVisibility() == View.VISIBLE) {
                    resultListView.setVisibility(View.VISIBLE);
                    historyListview.setVisibility(View.GONE);
                }
                tvNoResultsFound.setVisibility(View.GONE);
                SiteAdapter adapter = new SiteAdapter(FrequentlyAddressActivity.this,
                        tiplist);
                resultListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            L.e(TAG, "" + rCode);
            resultListView.setVisibility(View.GONE);
            tvNoResultsFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Only a reply whose query equals the latest query field is handled, and for that
                // reply the number of POIs is logged.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    L.e(TAG, "" + result.getPois().size());
                }
            } else {
                // Shown when a success code comes with a null result or a null query.
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else {
            L.e(TAG, "" + rCode);
        }
    }

    /**
     * Cancel asks AppActivityManager to close this screen. The clear icon empties the field, which
     * fires onTextChanged with blank text, so no query is sent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_bike_cancel:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.find_bike_delete_btn:
                etSettingAdd.setText("");
                break;
        }
    }

}
