/*
 * Shows a paged list of the user's past bike orders. initView binds the adapter to the shared list
 * and asks for page 1. The scroll listener asks for the next page whenever the list comes to rest
 * with its last row fully on screen. Each response adds its orders to the list and refreshes the
 * adapter, or shows a toast for no records, no more records or a server error. Tapping a row opens
 * SelfServiceActivity and posts a sticky event carrying that row's bike number.
 */
package com.evdetra.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evdetra.bike.adapter.TotalHistoryAdapter;
import com.evdetra.bike.entity.BikeOrder;
import com.evdetra.bike.entity.UserOrdersVo;
import com.evdetra.bike.entity.OtherHistoryBikeNumRefresh;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;
import com.evdetra.zxing.utils.MaterialProgressDrawable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OtherHistoryActivity extends Activity implements View.OnClickListener {
    private static final String TAG = OtherHistoryActivity.class.getSimpleName();
    private ListView listview;
    private TotalHistoryAdapter adapter;
    private ImageView ivProgress;
    private RelativeLayout relaLoading;
    private MaterialProgressDrawable progressDrawable;
    /**
     * Page number, starting at 1. It goes up before each scroll-triggered request and never goes
     * down, so a page that comes back empty still moves it forward.
     */
    private int pageIndex = 1;
    /**
     * The adapter and the response handler share this one list, and it only grows.
     */
    private List<BikeOrder> list = new ArrayList<BikeOrder>();
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // initView already starts the first request, so the first response may arrive before or
        // after initListener runs.
        initView();
        initListener();
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.lv_other_his);
        ivProgress = (ImageView) findViewById(R.id.iv_progress);
        relaLoading = (RelativeLayout) findViewById(R.id.rela_loading);
        ivBack = (ImageView) findViewById(R.id.iv_history_back);
        ivBack.setOnClickListener(this);
        adapter = new TotalHistoryAdapter(this);
        adapter.setmData(list);
        listview.setAdapter(adapter);
        // refreshData starts its own spinner, and the call after it replaces that spinner with a
        // new started one. progressDrawable always points to the newest spinner, the one the
        // response handlers stop.
        refreshData(pageIndex);
        initLoadingAnimation();
    }

    private void initLoadingAnimation() {
        // Each call builds a new drawable bound to ivProgress and starts it.
        progressDrawable = new MaterialProgressDrawable(this, ivProgress);
        progressDrawable.showArrow(true);
        progressDrawable.setBackgroundColor(Color.WHITE);
        progressDrawable.setAlpha(100);
        progressDrawable.setColorSchemeColors(Color.RED);
        progressDrawable.start();
        ivProgress.setImageDrawable(progressDrawable);
    }

    private void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(OtherHistoryActivity.this, SelfServiceActivity.class);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
                // The event is sticky, so SelfServiceActivity can still receive it after it
                // registers, even though it is posted after startActivity. position indexes list
                // directly, which works because the adapter shows this same list.
                EventBus.getDefault().postSticky(new OtherHistoryBikeNumRefresh(true, list.get(position).getBike_no()));
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Only the idle state is checked, so the next page loads after a scroll or
                    // fling has stopped, not while it is moving.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Load the next page once the last item is fully visible
                        if (view.getLastVisiblePosition() == view.getCount() - 1 &&
                                listview.getChildAt(listview.getLastVisiblePosition() - listview.getFirstVisiblePosition()).getBottom() <= listview.getHeight()) {
                            // For example, with 10 rows, a last visible position of 9 equals
                            // getCount() - 1. If that row's bottom is within the list height,
                            // pageIndex goes from 1 to 2 and Page=2 is requested.
                            pageIndex = pageIndex + 1;
                            refreshData(pageIndex);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * The argument is sent as the Page query value, and Size is fixed at 10.
     */
    private void refreshData(int pagesize) {
        initLoadingAnimation();
        relaLoading.setVisibility(View.VISIBLE);
        SharedPreferences cancelPref = PreferenceManager.getDefaultSharedPreferences(this);
        String centerSubToken = cancelPref.getString("encryption_str", null);
        final String userNum = cancelPref.getString("save_user_num", null);
        // No request is sent unless both the stored token part and the user number exist.
        if (centerSubToken != null && userNum != null) {
            String centerSubTokenubToken = centerSubToken;
            String cancelCreateRandom = StringUtil.createRandom(false, 10);
            String cancelUnion = MobileInfoUtil.getMobileInfoAll(this);
            // Same token layout as elsewhere: four parts joined by '&' and then URL-encoded, so
            // the '&' marks do not break the Page and Size parameters.
            final String centerToken = centerSubTokenubToken + "&" + userNum + "&" + cancelUnion + "&" + cancelCreateRandom;
            String centerTokenDoubleEncode = "";
            try {
                centerTokenDoubleEncode = URLEncoder.encode(centerToken, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String address_cancelOrder = "https://203.0.113.10:9443/sharingbike/v1.0/core/orders?Token=" +
                    centerTokenDoubleEncode + "&Page=" + pagesize + "&Size=10";
            // The token is left out of the log
            L.e("JourActivity", address_cancelOrder.substring(0, address_cancelOrder.indexOf("?Token=")));
            HttpUtil.sendOkHttpGet(address_cancelOrder, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    // The body is read on the callback's thread, and the parsing and list changes
                    // happen on the UI thread.
                    final String body = response.body().string();
                    L.e("JourActivity", response.code());
                    L.e("JourActivity", body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson historyOrder = new Gson();
                            UserOrdersVo orders;
                            // A body that cannot be parsed becomes null, so it shows the
                            // server-error toast instead of throwing.
                            try {
                                orders = historyOrder.fromJson(body, UserOrdersVo.class);
                            } catch (JsonParseException e) {
                                orders = null;
                            }
                            if (orders != null) {
                                // A total of 0 means the user has no orders at all. An empty page
                                // with a non-zero total means the last page was passed. With 12
                                // orders, page 2 returns 2 and page 3 returns none, which shows
                                // the run-out toast.
                                if (orders.getTotal() == 0) {
                                    Toast.makeText(OtherHistoryActivity.this, getResources().getString(R.string.others_histrory_no_record), Toast.LENGTH_SHORT).show();
                                    progressDrawable.stop();
                                    relaLoading.setVisibility(View.GONE);
                                } else {
                                    if (orders.getBikeOrders().size() == 0) {
                                        Toast.makeText(OtherHistoryActivity.this, getResources().getString(R.string.others_histrory_run_out), Toast.LENGTH_SHORT).show();
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);
                                    } else {
                                        for (BikeOrder bikeOrdersBean : orders.getBikeOrders()) {
                                            addDataToJourney(bikeOrdersBean);
                                        }
                                        // The adapter gets the same list back, now with the new
                                        // orders added, so rows are appended, not replaced.
                                        adapter.setmData(list);
                                        adapter.notifyDataSetChanged();
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                Toast.makeText(OtherHistoryActivity.this, getResources().getString(R.string.servers_error), Toast.LENGTH_SHORT).show();
                                progressDrawable.stop();
                                relaLoading.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void onFailure(IOException e) {
                    // Every outcome except the not-logged-in branch stops the spinner and hides
                    // the overlay.
                    L.e(TAG, e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(OtherHistoryActivity.this, getResources().getString(R.string.servers_error), Toast.LENGTH_SHORT).show();
                            progressDrawable.stop();
                            relaLoading.setVisibility(View.GONE);
                        }
                    });
                }
            });

        } else {
            Toast.makeText(this, getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds orders without checking for duplicates, so a page fetched twice adds its rows twice.
     */
    private void addDataToJourney(BikeOrder bikeOrdersBean) {
        list.add(bikeOrdersBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_history_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }
}
