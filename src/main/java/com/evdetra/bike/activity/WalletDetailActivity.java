/*
 * Wallet history screen: lists the user's account records ten at a time and loads the next page
 * when the list stops scrolling with its last row fully visible. onCreate binds views, requests
 * page 1, sets up the adapter over detailList and installs the scroll listener. initListData shows
 * a loading overlay, sets isLoading, and on the UI thread appends returned records to detailList
 * and refreshes the adapter. Empty, error and failed responses roll pageIndex back so the same
 * page is asked for again on the next bottom scroll. The tv_walletdetail view opens a refund
 * explanation page in ProtocolActivity.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evdetra.bike.adapter.WalletDetailAdapter;
import com.evdetra.bike.entity.WalletPayDetailAll;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.zxing.utils.MaterialProgressDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 描述:钱包明细
 */
public class WalletDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = WalletDetailActivity.class.getCanonicalName();
    private ImageView ivBack;
    TextView tvRefund;
    private ListView wallDetailListview;
    private WalletDetailAdapter adapter;
    /**
     * Shared with the adapter by reference; addDataToJourney appends to it and the adapter is
     * notified after each page.
     */
    private List<WalletPayDetailAll.WalletPayDetail> detailList;
    /**
     * Page numbers start at 1 and grow by one per bottom-reached scroll stop while no request is in flight.
     */
    private int pageIndex = 1;//列表初始化加载第一页
    /**
     * True from sending a page request until its response or failure is handled on the UI thread;
     * the scroll listener requests no page while it is set.
     */
    private boolean isLoading;
    ImageView ivProgress;
    RelativeLayout relaLoading;
    /**
     * Recreated by each initLoadingAnimation call; callbacks stop whichever instance is current
     * when they run.
     */
    private MaterialProgressDrawable progressDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        initView();
        initData();
        // The scroll listener is installed last, after the adapter has been set on the list.
        listviewScrollFoot();
    }


    private void initView() {
        wallDetailListview = (ListView) findViewById(R.id.walldetail_lv);
        ivBack = (ImageView) findViewById(R.id.iv_walldeatil_back);
        tvRefund = (TextView) findViewById(R.id.tv_walletdetail);

        ivBack.setOnClickListener(this);
        tvRefund.setOnClickListener(this);
        ivProgress = (ImageView) findViewById(R.id.iv_progress);
        relaLoading = (RelativeLayout) findViewById(R.id.rela_loading);

    }

    /**
     * Page 1 is requested first; the list and adapter are built afterwards, and
     * initLoadingAnimation runs again, replacing the spinner made by initListData.
     */
    private void initData() {
        initListData(pageIndex);
        detailList = new ArrayList<>();
        adapter = new WalletDetailAdapter(this);
        adapter.setmData(detailList);
        wallDetailListview.setAdapter(adapter);
        initLoadingAnimation();
    }

    private void initLoadingAnimation(){
        progressDrawable = new MaterialProgressDrawable(this, ivProgress);
        progressDrawable.showArrow(true);
        progressDrawable.setBackgroundColor(0xfffafafa);
        progressDrawable.setAlpha(100);
        progressDrawable.setColorSchemeColors(Color.RED);
        progressDrawable.start();
        ivProgress.setImageDrawable(progressDrawable);
    }

    private void initListData(int page) {
        // Each request starts a new spinner and shows the overlay. It is hidden again once the
        // request completes.
        initLoadingAnimation();
        relaLoading.setVisibility(View.VISIBLE);
        String userNum = PreferenceManager.getDefaultSharedPreferences(WalletDetailActivity.this).getString("save_user_num", null);
        if(TextUtils.isEmpty(userNum)){
            Toast.makeText(this, getResources().getString(R.string.servers_not_login),Toast.LENGTH_SHORT).show();
        }else {
            // Page size is fixed at 10 and page comes from pageIndex: starting at 1, the third
            // bottom stop that passes the checks asks for pageNo=4.
            String address_wallet = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/account/record?user="+userNum+"&pageNo="+page+"&pageSize=10";
            L.e(TAG,"address="+address_wallet+"==https://203.0.113.10:9443/sharingbike/v1.0/wallet/account/record");
            // Set only once a request is actually sent, so a missing user number leaves it false.
            isLoading = true;
            HttpUtil.sendOkHttpGet(address_wallet, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String body = response.body().string();
                    final int code = response.code();
                    L.e(TAG,"body="+body+"code="+code);
                    L.d(TAG,""+code);
                    WalletDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                            // Both 200 and 201 count as success.
                            if (code==200||code==201){
                                Gson gson = new Gson();
                                WalletPayDetailAll payDetailList = gson.fromJson(body, WalletPayDetailAll.class);
                                if (payDetailList != null){
                                    // A total of 0 means no records at all; stepping pageIndex
                                    // back to page - 1 makes the next bottom scroll ask for the
                                    // same page again. On page 1 that sets it to 0, so the retry
                                    // is page 1.
                                    if (payDetailList.getTotal()==0){
                                        Toast.makeText(WalletDetailActivity.this, getResources().getString(R.string.recharge_detail_nomore_record),500).show();
                                        pageIndex = page - 1;
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);
                                    }else if (payDetailList.getOrders().size()==0){
                                        Toast.makeText(WalletDetailActivity.this, getResources().getString(R.string.others_histrory_run_out),Toast.LENGTH_SHORT).show();
                                        pageIndex = page - 1;
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);
                                    }else {
                                        // Records are appended, never replaced, so earlier pages
                                        // stay in the list.
                                        for (WalletPayDetailAll.WalletPayDetail walletPayDetail : payDetailList.getOrders()) {

                                            addDataToJourney(walletPayDetail);
                                        }
                                        // Setting the same list again and then notifying redraws
                                        // the rows appended above.
                                        adapter.setmData(detailList);
                                        adapter.notifyDataSetChanged();
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);

                                        for (WalletPayDetailAll.WalletPayDetail walletPayDetail : payDetailList.getOrders()){
                                            L.e(TAG,walletPayDetail.toString()+"page="+page);
                                        }

                                    }
                                }

                            }else{
                                Toast.makeText(WalletDetailActivity.this, getResources().getString(R.string.servers_error),Toast.LENGTH_SHORT).show();
                                // Any other status shows a server-error toast and rolls back the
                                // page the same way.
                                pageIndex = page - 1;
                                progressDrawable.stop();
                                relaLoading.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IOException ioException) {
                    L.e(TAG,ioException.toString());
                    WalletDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Network failure clears the flag and rolls back the page without a
                            // toast.
                            isLoading = false;
                            pageIndex = page - 1;
                            progressDrawable.stop();
                            relaLoading.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }

    }

    private void listviewScrollFoot(){
        wallDetailListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 滑到底部且最后一项完全可见时加载下一页
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // getChildAt takes an index among visible children, hence the
                            // subtraction. A bottom within the list height means the last row is
                            // fully shown. No new page is requested while one is in flight.
                            if (!isLoading && wallDetailListview != null && wallDetailListview.getChildAt(wallDetailListview.getLastVisiblePosition() - wallDetailListview.getFirstVisiblePosition()).getBottom() <= wallDetailListview.getHeight()) {
                                // Incremented before the request; the callbacks undo this when the
                                // page yields nothing or fails.
                                pageIndex++;
                                initListData(pageIndex);
                            }
                        }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_walldeatil_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.tv_walletdetail:
                // Passes a refund-explanation title and a page address as the protocoltitle and
                // webAddress extras.
                Intent i = new Intent(WalletDetailActivity.this,ProtocolActivity.class);
                i.putExtra("protocoltitle", "退款说明");
                i.putExtra("webAddress", "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/bailey/refund.html");
                startActivity(i);
                break;
        }
    }

    /**
     * Copies each of the ten fields into a new WalletPayDetail before appending, so detailList
     * holds its own objects rather than the parsed ones.
     */
    private void addDataToJourney(WalletPayDetailAll.WalletPayDetail bikeOrdersBean) {
        detailList.add(new WalletPayDetailAll.WalletPayDetail(bikeOrdersBean.getId(), bikeOrdersBean.getUser(),
                bikeOrdersBean.getUserType(), bikeOrdersBean.getVipType(),
                bikeOrdersBean.getOrderType(), bikeOrdersBean.getPayType(), bikeOrdersBean.getOrderTime(),
                bikeOrdersBean.getFee(), bikeOrdersBean.getOrderNo(), bikeOrdersBean.getRefundNo()));
    }
}
