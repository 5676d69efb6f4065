/*
 * Lets the user pick a destination and returns it to the calling screen as a result intent that
 * carries a LatLonPoint and an AddressEntity. A place can come from three sources: live input tips
 * for typed text (with a one-result POI search when a tip has no coordinates), the recent-history
 * list kept in the local SQLite "records" table, or one of two frequent-address slots stored on a
 * server. On start, the caller's position is reverse-geocoded to fill the location label and to
 * set the city code that later tip and POI queries use. Frequent addresses are fetched over HTTP,
 * and fetched again whenever the editor activity returns; the parsed response drives both the slot
 * labels and how each slot reacts to taps. Tip, POI and history picks are written to history
 * first, replacing any row with the same name.
 */
package com.evdetra.bike.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evdetra.bike.adapter.HistoryAdapter;
import com.evdetra.bike.adapter.SiteAdapter;
import com.evdetra.bike.entity.QueryFrequentAddress;
import com.evdetra.bike.entity.SeekHistory;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.bike.sqlite.RecordSQLiteOpenHelper;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppTools;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;
import com.welravel.bikehero.myviews.AddressEntity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 寻车画面
 */
public class FindBikeActivity extends BaseActivity implements
        View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener,
        Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener,
        View.OnLongClickListener {
    private static final String TAG = FindBikeActivity.class.getCanonicalName();

    private TextView tvBack;                // 返回
    private EditText etFind;                // 输入字段
    private ImageView ivDelete;             // 删除输入字段 'X'
    private TextView tvMyLocationName;      // 当前位置
    private ListView resultListView;        // 推荐地点列表
    private TextView tvNoResultsFound;      // 没有找到结果
    private GeocodeSearch geocoderSearch;   // 逆地理编码（坐标转地址）

    private RelativeLayout rlFrequentlyAddress1; // 常用地址1
    private TextView tvFrequentlyAddress1;       // 常用地址1 显示名字
    private TextView tvSettingFrequentlyAddress1; // 常用地址1 显示地址
    private ImageView ivFrequentlyAddressIcon1; // 常用地址1 显示星图标
    /**
     * Mode string passed to the editor under the "frequentlyAddress" extra. It is
     * "leftAddressCreate" when the server has no left entry and "leftAddressModify" when it has
     * one. It stays null until the first successful fetch; rightAddreCarry follows the same rule
     * for the right slot.
     */
    private String leftAddreCarry;

    private RelativeLayout rlFrequentlyAddress2; // 常用地址2
    private TextView tvFrequentlyAddress2;       // 常用地址2 显示名字
    private TextView tvSettingFrequentlyAddress2; // 常用地址2 显示地址
    private ImageView ivFrequentlyAddressIcon2;  // 常用地址2 显示星图标
    private String rightAddreCarry;

    /**
     * Last response that parsed successfully; null until then. Click and long-press handlers only
     * log while it is null. The order of its entries is not fixed, so every handler checks the
     * position string of entry 0 to decide which entry belongs to which slot.
     */
    private QueryFrequentAddress frequentAddress;

    // 常用地址未设置时的初始显示
    private CharSequence defaultName1;
    /**
     * These values are read from the layout in initView before any fetch writes to the slots, so
     * resetLeftSlot and resetRightSlot can restore the empty look after a later fetch.
     */
    private CharSequence defaultAddress1;
    private Drawable defaultIcon1;
    private CharSequence defaultName2;
    private CharSequence defaultAddress2;
    private Drawable defaultIcon2;

    /**
     * City used by both input-tip and POI queries. It keeps this initial value until a successful
     * reverse geocode replaces it with that place's city code.
     */
    private String cityCoder = "010";          // 城市编码
    /**
     * name, address and district hold the last tapped tip. onPoiSearched runs later and
     * asynchronously, and it reads them from here to write the history row.
     */
    private String name;                       // 名字
    private String address;                    // 地址
    private String district;
    /**
     * Replaced by every non-empty tip result. The result list's item click indexes it by position,
     * so it has to be the same list that was handed to the current SiteAdapter.
     */
    private List<Tip> tipList = null;          // 集合地点
    private ListView historyListview;          // 最近使用地址
    /**
     * Loaded once in onCreate, newest first. Later inserts do not reload it, and the history
     * footer empties it.
     */
    private List<SeekHistory> historyList = null;

    private RecordSQLiteOpenHelper recordSQLite;
    /**
     * Each database helper reassigns this from getWritableDatabase. Only onDestroy closes it.
     */
    private SQLiteDatabase db = null;

    /**
     * Kept so that onPoiSearched can drop any result whose query is not this latest one.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Record id sent to the editor under the "addressId" extra. A fetch that returns one entry
     * sets it, and so does a long press when there are two entries. Nothing resets it, so it keeps
     * the last value it was given.
     */
    private int addressId = 0; // 常用地址的序列号

    /**
     * Set to true only when a two-entry response lists the right slot first. The fetch never sets
     * it back to false.
     */
    private Boolean isRightFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_bike);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));

        // 打开要使用的数据库
        recordSQLite = new RecordSQLiteOpenHelper(this);
        // initView must run before initFrequentAddress, so the slot defaults are captured before
        // server text overwrites them. initGeocode must run before getAddress, so the geocoder
        // exists when the query is sent.
        initView();
        initGeocode();
        initFrequentAddress();

        // The extra is a map-model LatLng and is converted to the search LatLonPoint. When the
        // extra is missing, the label shows the unknown-address text and cityCoder keeps its
        // initial value.
        LatLng myLocation = (LatLng) getIntent().getParcelableExtra("myLocation");
        if (myLocation != null) {
            getAddress(new LatLonPoint(myLocation.latitude,
                    myLocation.longitude));
        } else {
            tvMyLocationName.setText(getResources().getString(
                    R.string.find_unknow_addres));
        }
        // queryData never returns null. An empty table gives an empty list, and the history list
        // is then hidden.
        historyList = queryData();
        if (historyList == null || historyList.size() == 0) {
            historyListview.setVisibility(View.GONE);
        } else {
            historyListview.setVisibility(View.VISIBLE);
            HistoryAdapter historyAdapter = new HistoryAdapter(
                    FindBikeActivity.this, historyList);
            historyListview.setAdapter(historyAdapter);
        }
    }

    /**
     * Builds a token from the stored "encryption_str", the user number, the device info string and
     * a 10-character random string, joined by "&" and then URL-encoded, and uses it to GET the
     * user's common addresses. If either stored preference is missing, it shows a not-logged-in
     * toast and sends no request. The slots then keep their layout defaults and frequentAddress
     * stays as it was.
     */
    private void initFrequentAddress() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String bodyString = preferences.getString("encryption_str", null);
        final String userNum = preferences.getString("save_user_num", null);
        if (bodyString != null && userNum != null) {
            String subToken = null;
            subToken = bodyString;
            String createRandom = StringUtil.createRandom(false, 10);
            String union = MobileInfoUtil.getMobileInfoAll(this);
            subToken = subToken + "&" + userNum + "&"
                    + union + "&" + createRandom;

            String encode = "";
            try {
                // UTF-8 support is required on every Java platform, so the catch only satisfies
                // the checked exception and encode keeps the encoded token.
                encode = URLEncoder.encode(subToken, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The user number goes into the path, and the encoded token goes into the Token query
            // parameter.
            String addre = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/user/"
                    + userNum + "/common_addresses?Token=" + encode;
            HttpUtil.sendOkHttpGet(addre, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    // The body is read once, here, and captured as a final local, because an
                    // OkHttp response body can only be consumed once. The Runnable below then uses
                    // the captured string.
                    final String body = response.body().string();
                    final int code = response.code();

                    L.e(TAG, "code=  " + code);
                    L.e(TAG, "body=  " + body);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and every view update are posted to the UI thread. A parse
                            // error or a null result returns early, so the previous
                            // frequentAddress and the slot display stay unchanged.
                            Gson gson = new Gson();
                            QueryFrequentAddress parsed = null;
                            try {
                                parsed = gson.fromJson(body, QueryFrequentAddress.class);
                            } catch (JsonParseException e) {
                                L.e(TAG, "parse error= " + e.toString());
                            }
                            if (parsed == null) {
                                return;
                            }
                            frequentAddress = parsed;
                            L.e(TAG, "" + frequentAddress.toString());
                            if (frequentAddress.getCommonAddresses() != null) {
                                // Switches on the entry count. A count other than 0, 1 or 2
                                // matches no case, so the modes and labels are left as they were.
                                switch (frequentAddress.getCommonAddresses().size()) {
                                    case 0:
                                        leftAddreCarry = "leftAddressCreate";
                                        rightAddreCarry = "rightAddressCreate";
                                        resetLeftSlot();
                                        resetRightSlot();
                                        break;
                                    case 1:
                                        // With one entry, its position string picks the slot it
                                        // fills. The other slot is reset to its defaults and put
                                        // into create mode. For example, a single "leftAddress"
                                        // entry lights the left star, shows its name and address,
                                        // and gives modes leftAddressModify and
                                        // rightAddressCreate.
                                        if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("leftAddress")) {
                                            leftAddreCarry = "leftAddressModify";
                                            rightAddreCarry = "rightAddressCreate";
                                            resetRightSlot();

                                            tvFrequentlyAddress1.setText(frequentAddress.getCommonAddresses().get(0).getName());
                                            tvSettingFrequentlyAddress1.setText(frequentAddress.getCommonAddresses().get(0).getAddress());

                                            // Uses the only entry's id so that the editor modifies
                                            // that record.
                                            addressId = frequentAddress.getCommonAddresses().get(0).getId();
                                            ivFrequentlyAddressIcon1.setImageDrawable(getResources().getDrawable(R.drawable.star_lighted));

                                        } else if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("rightAddress")) {
                                            rightAddreCarry = "rightAddressModify";
                                            leftAddreCarry = "leftAddressCreate";
                                            resetLeftSlot();

                                            tvFrequentlyAddress2.setText(frequentAddress.getCommonAddresses().get(0).getName());
                                            tvSettingFrequentlyAddress2.setText(frequentAddress.getCommonAddresses().get(0).getAddress());

                                            addressId = frequentAddress.getCommonAddresses().get(0).getId();
                                            ivFrequentlyAddressIcon2.setImageDrawable(getResources().getDrawable(R.drawable.star_lighted));
                                        }
                                        break;
                                    // With two entries, both slots are put into modify mode and
                                    // both stars are lit. Only entry 0's position is checked to
                                    // place them.
                                    case 2:
                                        ivFrequentlyAddressIcon1.setImageDrawable(getResources().getDrawable(R.drawable.star_lighted));
                                        ivFrequentlyAddressIcon2.setImageDrawable(getResources().getDrawable(R.drawable.star_lighted));
                                        leftAddreCarry = "leftAddressModify";
                                        rightAddreCarry = "rightAddressModify";

                                        // For example, entries [rightAddress "Office", leftAddress
                                        // "Home"] put Home in the left slot and Office in the
                                        // right slot, and set isRightFirst.
                                        if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("rightAddress")) {

                                            isRightFirst = true;

                                            tvFrequentlyAddress1.setText(frequentAddress.getCommonAddresses().get(1).getName());
                                            tvSettingFrequentlyAddress1.setText(frequentAddress.getCommonAddresses().get(1).getAddress());
                                            tvFrequentlyAddress2.setText(frequentAddress.getCommonAddresses().get(0).getName());
                                            tvSettingFrequentlyAddress2.setText(frequentAddress.getCommonAddresses().get(0).getAddress());
                                        } else {
                                            tvFrequentlyAddress1.setText(frequentAddress.getCommonAddresses().get(0).getName());
                                            tvSettingFrequentlyAddress1.setText(frequentAddress.getCommonAddresses().get(0).getAddress());

                                            tvFrequentlyAddress2.setText(frequentAddress.getCommonAddresses().get(1).getName());
                                            tvSettingFrequentlyAddress2.setText(frequentAddress.getCommonAddresses().get(1).getAddress());
                                        }
                                        break;
                                }

                            }
                        }
                    });

                }

                @Override
                public void onFailure(IOException ioException) {
                    // A network failure only logs. frequentAddress and the slots keep whatever
                    // they showed before.
                    L.e(TAG, "ioException= " + ioException.toString());
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // db holds whichever handle a helper method opened last. It is closed before
        // super.onDestroy.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    private void initGeocode() {
        // This activity receives the results in onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.find_bike_cancel);
        tvMyLocationName = (TextView) findViewById(R.id.tv_my_location_text);
        tvNoResultsFound = (TextView) findViewById(R.id.no_results_found);
        ivDelete = (ImageView) findViewById(R.id.find_bike_delete_btn);
        resultListView = (ListView) findViewById(R.id.address_listview);
        historyListview = (ListView) findViewById(R.id.history_listview);

        tvFrequentlyAddress1 = (TextView) findViewById(R.id.tv_frequently_address_1);
        tvFrequentlyAddress2 = (TextView) findViewById(R.id.tv_frequently_address_2);

        tvBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etFind = (EditText) findViewById(R.id.et_find_bike);

        rlFrequentlyAddress1 = (RelativeLayout) findViewById(R.id.rl_frequently_address_1);
        rlFrequentlyAddress2 = (RelativeLayout) findViewById(R.id.rl_frequently_address_2);

        tvSettingFrequentlyAddress1 = (TextView) findViewById(R.id.tv_setting_frequently_address_1);
        tvSettingFrequentlyAddress2 = (TextView) findViewById(R.id.tv_setting_frequently_address_2);

        ivFrequentlyAddressIcon1 = (ImageView) findViewById(R.id.iv_frequently_address_icon_1);
        ivFrequentlyAddressIcon2 = (ImageView) findViewById(R.id.iv_frequently_address_icon_2);

        // Captured before any fetch, while the views still show the layout's placeholder text and
        // icons.
        defaultName1 = tvFrequentlyAddress1.getText();
        defaultAddress1 = tvSettingFrequentlyAddress1.getText();
        defaultIcon1 = ivFrequentlyAddressIcon1.getDrawable();
        defaultName2 = tvFrequentlyAddress2.getText();
        defaultAddress2 = tvSettingFrequentlyAddress2.getText();
        defaultIcon2 = ivFrequentlyAddressIcon2.getDrawable();

        rlFrequentlyAddress1.setOnClickListener(this);
        rlFrequentlyAddress2.setOnClickListener(this);

        rlFrequentlyAddress1.setOnLongClickListener(this);
        rlFrequentlyAddress2.setOnLongClickListener(this);


        // Each change that leaves non-blank trimmed text sends a new asynchronous tip request for
        // the current cityCoder. Results are delivered to onGetInputtips.
        etFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The delete button is shown on every change. afterTextChanged runs after this
                // callback and hides the button again when the field is empty.
                ivDelete.setVisibility(View.VISIBLE);
                String newText = s.toString().trim();
                if (!AppTools.IsEmptyOrNullString(newText)) {
                    InputtipsQuery inputquery = new InputtipsQuery(newText,
                            cityCoder);
                    Inputtips inputTips = new Inputtips(FindBikeActivity.this, inputquery);

                    inputTips.setInputtipsListener(FindBikeActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the results and the no-results text, and brings back
                // history only if there is any.
                if ("".equals(etFind.getText().toString())) {
                    ivDelete.setVisibility(View.GONE);
                    resultListView.setVisibility(View.GONE);
                    if (historyList != null && historyList.size() != 0) {
                        historyListview.setVisibility(View.VISIBLE);
                    }
                    tvNoResultsFound.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tip tip = tipList.get(position);
                name = tip.getName();
                address = tip.getAddress();
                district = tip.getDistrict();
                if (tip.getPoint() == null) {
                    doSearchQuery(name);
                } else {
                    double latitude = tip.getPoint().getLatitude();
                    double longitude = tip.getPoint().getLongitude();

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("LatLonPoint", tip.getPoint());
                    intent.putExtras(bundle);
                    // putAddress reads the "LatLonPoint" extra back from this intent, so it has to
                    // run after putExtras.
                    putAddress(intent);
                    setResult(RESULT_OK, intent);
                    L.e(TAG, "tip.getPoint()=" + tip.getPoint());

                    // When the tip's address is empty or null, history stores its district
                    // instead.
                    if (!AppTools.IsEmptyOrNullString(address)) {
                        insertData(name, address, latitude, longitude);
                    } else {
                        insertData(name, district, latitude, longitude);
                    }
                    AppActivityManager.getAppActivityManager().finishActivity(FindBikeActivity.this);
                }
            }
        });
        historyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SeekHistory seekHistory = historyList.get(position);
                String name = seekHistory.getName();
                String address = seekHistory.getAddress();
                double latitude = seekHistory.getLatLonPoint().getLatitude();
                double longitude = seekHistory.getLatLonPoint().getLongitude();
                insertData(name, address, latitude, longitude);
                L.e(TAG, "tip.getPoint()=" + seekHistory.getLatLonPoint());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("LatLonPoint", seekHistory.getLatLonPoint());
                intent.putExtras(bundle);
                putAddress(intent);
                setResult(RESULT_OK, intent);
                L.e(TAG, "historyListview");
                AppActivityManager.getAppActivityManager().finishActivity(FindBikeActivity.this);
            }
        });

        // The footer acts as a clear-all button. It deletes every history row, empties historyList
        // and hides the list.
        View footer = LayoutInflater.from(FindBikeActivity.this).inflate(
                R.layout.history_list_footer, null);
        historyListview.addFooterView(footer, null, true);
        historyListview.setFooterDividersEnabled(false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
                historyListview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_bike_cancel:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.find_bike_delete_btn:
                etFind.setText("");
                resultListView.setVisibility(View.GONE);
                tvNoResultsFound.setVisibility(View.GONE);
                if (historyList != null && historyList.size() != 0) {
                    historyListview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_frequently_address_1:

                // Before the first successful fetch, a tap on a slot only logs.
                if (frequentAddress != null && frequentAddress.getCommonAddresses() != null) {

                    switch (frequentAddress.getCommonAddresses().size()) {
                        case 0:
                            leftJumpActivity();
                            break;
                        case 1:
                            // With one entry, the left slot returns entry 0 only if that entry is
                            // the left one. Otherwise it opens the editor to create the left
                            // address.
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("leftAddress")) {
                                leftFinishFirst(0);
                            } else {
                                leftJumpActivity();
                            }
                            break;
                        case 2:
                            // With two entries, the left slot uses entry 0 if it is marked left,
                            // and otherwise uses entry 1.
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("leftAddress")) {
                                leftFinishFirst(0);
                            } else {
                                leftFinishFirst(1);
                            }
                            break;
                    }


                } else {
                    Log.d(TAG, "对象为空");
                }

                break;
            case R.id.rl_frequently_address_2:
                if (frequentAddress != null && frequentAddress.getCommonAddresses() != null) {

                    switch (frequentAddress.getCommonAddresses().size()) {
                        case 0:
                            rightJumpActivity();
                            break;
                        case 1:
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("rightAddress")) {
                                rightFinishWithFirst(0);
                            } else {
                                rightJumpActivity();
                            }
                            break;
                        case 2:
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("rightAddress")) {
                                rightFinishWithFirst(0);
                            } else {
                                rightFinishWithFirst(1);
                            }
                            break;
                    }
                } else {
                    Log.d(TAG, "对象为空");
                }

                break;
        }
    }

    /**
     * Returns the chosen entry's coordinates in the same result shape as tip picks, then finishes.
     * Frequent-address picks are not written to history.
     */
    private void leftFinishFirst(int index) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LatLonPoint", new LatLonPoint(frequentAddress.getCommonAddresses().get(index).getLatitude(), frequentAddress.getCommonAddresses().get(index).getLongitude()));
        intent.putExtras(bundle);
        putAddress(intent);
        setResult(RESULT_OK, intent);
        AppActivityManager.getAppActivityManager().finishActivity(FindBikeActivity.this);
    }

    /**
     * onActivityResult ignores request code 10011, so whatever the editor returns, the slots are
     * simply fetched again.
     */
    private void leftJumpActivity() {
        Intent intent = new Intent(FindBikeActivity.this, FrequentlyAddressActivity.class);
        intent.putExtra("frequentlyAddress", leftAddreCarry);
        intent.putExtra("addressId", addressId);
        startActivityForResult(intent, 10011);
    }

    /**
     * Mirror of leftFinishFirst for the right slot.
     */
    private void rightFinishWithFirst(int index) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LatLonPoint", new LatLonPoint(frequentAddress.getCommonAddresses().get(index).getLatitude(), frequentAddress.getCommonAddresses().get(index).getLongitude()));
        intent.putExtras(bundle);
        putAddress(intent);
        setResult(RESULT_OK, intent);
        AppActivityManager.getAppActivityManager().finishActivity(FindBikeActivity.this);
    }

    /**
     * Opens the editor for the right slot with request code 10012. Its return is handled the same
     * way as the left slot's.
     */
    private void rightJumpActivity() {
        Intent intent2 = new Intent(FindBikeActivity.this, FrequentlyAddressActivity.class);
        intent2.putExtra("frequentlyAddress", rightAddreCarry);
        intent2.putExtra("addressId", addressId);
        startActivityForResult(intent2, 10012);
    }

    /**
     * Restores the layout defaults, so that text from an earlier fetch does not stay in a slot the
     * server no longer lists.
     */
    private void resetLeftSlot() {
        tvFrequentlyAddress1.setText(defaultName1);
        tvSettingFrequentlyAddress1.setText(defaultAddress1);
        ivFrequentlyAddressIcon1.setImageDrawable(defaultIcon1);
    }

    private void resetRightSlot() {
        tvFrequentlyAddress2.setText(defaultName2);
        tvSettingFrequentlyAddress2.setText(defaultAddress2);
        ivFrequentlyAddressIcon2.setImageDrawable(defaultIcon2);
    }

    public void getAddress(LatLonPoint latLonPoint) {
        // Reverse-geocodes within a 200 m radius using the AMap coordinate type. The answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 with a formatted address updates the label and cityCoder. Any
        // other outcome shows the unknown-address text and leaves cityCoder unchanged.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                tvMyLocationName.setText(formatAddress);
                cityCoder = result.getRegeocodeAddress().getCityCode();
                L.d(TAG, "formatAddress=" + formatAddress + ", cityCoder="
                        + cityCoder);
            } else {
                tvMyLocationName.setText(getResources().getString(
                        R.string.find_unknow_addres));
            }
        } else {
            tvMyLocationName.setText(getResources().getString(
                    R.string.find_unknow_addres));
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 1000) {
            if (tipList == null || tipList.size() == 0) {
                resultListView.setVisibility(View.GONE);
                tvNoResultsFound.setVisibility(View.VISIBLE);
                return;
            } else {
                // The list is shown only while the delete button is visible, that is, while the
                // field has text. A late response that arrives after the field was cleared
                // therefore does not cover the history list, although tipList and the adapter are
                // still replaced.
                if (ivDelete.getVisibility() == View.VISIBLE) {
                    resultListView.setVisibility(View.VISIBLE);
                    historyListview.setVisibility(View.GONE);
                }
                tvNoResultsFound.setVisibility(View.GONE);
            }
            this.tipList = tipList;
            SiteAdapter adapter = new SiteAdapter(this, tipList);
            resultListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            L.e(TAG, "" + rCode);
            resultListView.setVisibility(View.GONE);
            tvNoResultsFound.setVisibility(View.VISIBLE);
            return;
        }
    }

    // 插入数据
    private void insertData(String name, String address, double latitude,
                            double longitude) {
        // Delete-then-insert keyed on name keeps at most one row per name. For example, picking
        // "Park" twice leaves one "Park" row with the newer id, so it is listed first.
        deleteRepeatData(name); // 删除重复数据
        db = recordSQLite.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("address", address);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        db.insert("records", null, values);
    }

    // 生成最近历史记录
    private List<SeekHistory> queryData() {
        // Reads every row, newest first by id, and looks up columns by name. The cursor is closed
        // after the loop, and an empty table yields an empty list.
        List<SeekHistory> data = new ArrayList<SeekHistory>();
        db = recordSQLite.getWritableDatabase();
        Cursor cursor = db.query("records", null, null, null, null, null,
                "id desc");
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String address = cursor.getString(cursor
                        .getColumnIndex("address"));
                double latitude = cursor.getDouble(cursor
                        .getColumnIndex("latitude"));
                double longitude = cursor.getDouble(cursor
                        .getColumnIndex("longitude"));
                data.add(new SeekHistory(name, address, new LatLonPoint(
                        latitude, longitude)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    // 删除所有历史记录
    private void deleteData() {
        // Clears the table and the in-memory list together, so the visibility checks elsewhere see
        // the list as empty.
        db = recordSQLite.getWritableDatabase();
        db.delete("records", null, null);
        historyList.clear();
    }

    // 删除重复历史记录
    private void deleteRepeatData(String name) {
        // Matches on the exact name through a bound argument, so every row with that name is
        // removed.
        db = recordSQLite.getWritableDatabase();
        String[] data = {name};
        db.delete("records", "name=?", data);
    }

    /**
     * 地点搜索
     */
    protected void doSearchQuery(String keyWord) {
        // Page size 1 and page 0 ask for only the first match, because only the top POI is used.
        // An empty string is passed as the category.
        query = new PoiSearch.Query(keyWord, "", cityCoder);
        query.setPageSize(1);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // A result whose query differs from the latest stored query is ignored.
                if (result.getQuery().equals(query)) {
                    List<PoiItem> poiItems = result.getPois();
                    List<SuggestionCity> suggestionCities = result.getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        // The top POI's point becomes the result. History is written with the
                        // name, address or district saved from the tapped tip, using the same
                        // district fallback as a direct tip pick.
                        PoiItem poiItem = poiItems.get(0);
                        double latitude = poiItem.getLatLonPoint().getLatitude();
                        double longitude = poiItem.getLatLonPoint().getLongitude();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("LatLonPoint", poiItem.getLatLonPoint());
                        intent.putExtras(bundle);
                        putAddress(intent);
                        setResult(RESULT_OK, intent);
                        L.e(TAG, "onPoiSearched");
                        if (!AppTools.IsEmptyOrNullString(address)) {
                            insertData(name, address, latitude, longitude);
                        } else {
                            insertData(name, district, latitude, longitude);
                        }
                        AppActivityManager.getAppActivityManager().finishActivity(this);

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // When there are no POIs, any suggested cities are shown in a toast.
                        // Otherwise a no-data toast is shown and the screen stays open.
                        showSuggestCity(suggestionCities);
                    } else {
                        Toast.makeText(this, getResources()
                                .getString(R.string.find_no_data_found),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(FindBikeActivity.this,
                        getResources().getString(R.string.find_no_data_found),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            L.e(TAG, "" + rCode);
        }
    }

    /**
     * 搜索关键字,推荐城市
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Starts from the heading string and appends one line per city, each made of labelled
        // name, city code and ad code. For example, two cities give the heading followed by two
        // lines.
        String infomation = getResources().getString(R.string.find_recommend_city);
        for (int i = 0; i < cities.size(); i++) {
            infomation += getResources().getString(R.string.find_city_name)
                    + cities.get(i).getCityName()
                    + getResources().getString(R.string.find_city_area_code)
                    + cities.get(i).getCityCode()
                    + getResources().getString(R.string.find_city_encode)
                    + cities.get(i).getAdCode() + "\n";
        }
        Toast.makeText(FindBikeActivity.this, infomation, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request or result code, the slots are fetched again, so they reflect
        // anything the editor changed.
        initFrequentAddress();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_frequently_address_1:
                if (frequentAddress != null && frequentAddress.getCommonAddresses() != null) {

                    switch (frequentAddress.getCommonAddresses().size()) {
                        case 1:
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("leftAddress")) {
                                leftJumpActivity();
                                return true;
                            }
                            break;
                        case 2:
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("leftAddress")) {
                                addressId = frequentAddress.getCommonAddresses().get(0).getId();
                            } else {
                                addressId = frequentAddress.getCommonAddresses().get(1).getId();
                            }
                            leftJumpActivity();
                            return true;
                    }


                } else {
                    Log.e(TAG, "frequentAddress is null");
                }
                break;
            case R.id.rl_frequently_address_2:
                if (frequentAddress != null && frequentAddress.getCommonAddresses() != null) {

                    switch (frequentAddress.getCommonAddresses().size()) {
                        case 1:
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("rightAddress")) {
                                rightJumpActivity();
                                return true;
                            }
                            break;
                        case 2:
                            // Mirror of the left case: when entry 0 is the left one, the right
                            // slot's entry is entry 1.
                            if (frequentAddress.getCommonAddresses().get(0).getPosition().equals("leftAddress")) {
                                addressId = frequentAddress.getCommonAddresses().get(1).getId();
                            } else {
                                addressId = frequentAddress.getCommonAddresses().get(0).getId();
                            }
                            rightJumpActivity();
                            return true;
                    }


                } else {
                    Log.e(TAG, "frequentAddress is null");
                }

                break;
            default:
                break;
        }
        // Returning true only when an editor opened consumes that long press, so the platform does
        // not also deliver onClick to the same slot when the press is released.
        return false;
    }

    /** The program's map home reads the chosen place as an AddressEntity under "address". */
    private void putAddress(Intent intent) {
        // Requires the "LatLonPoint" extra to already be in this intent, because the point is read
        // back from it.
        LatLonPoint point = intent.getParcelableExtra("LatLonPoint");
        intent.putExtra("address", new AddressEntity(point.getLatitude(), point.getLongitude()));
    }
}
