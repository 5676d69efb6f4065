/*
 * Shows the signed-in user's trip history in a paged list, and lets the user open a trip's details
 * or pay for it. onCreate finds the views first. initData then fetches page 1 through refreshData
 * and builds the list and adapter, while refreshData reads stored login values, builds a token and
 * issues an HTTP GET. Its result handlers are posted with runOnUiThread and append to the shared
 * journeyList that backs the adapter. Scrolling to a fully visible last row advances pageIndex and
 * fetches the next page. Tapping a row routes by its state to PayActivity or
 * JourneyDetailsActivity, and wxPay places a bill and sends a signed PayReq through the msgApi
 * client registered in onCreate.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdetra.bike.adapter.JourneyAdapter;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.component.CustomProgress;
import com.evdetra.bike.entity.BikeOrder;
import com.evdetra.bike.entity.UserOrdersVo;
import com.evdetra.bike.entity.Journey;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.bike.wxapi.PayActivity;
import com.evdetra.dto.AppPlaceBill;
import com.evdetra.dto.AppPlaceBillResult;
import com.evdetra.dto.PostOrder;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppTools;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MD5Util;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;
import com.evdetra.zxing.utils.MaterialProgressDrawable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *
 * Description : 行程界面
 */
public class JourneyActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = JourneyActivity.class.getCanonicalName();
    private ImageView ivBack;//返回按钮
    private ListView journeyListview;//行程一览listview
    private List<Journey> journeyList;//行程一览数据
    private JourneyAdapter adapter;//行程一览数据适配器
    /**
     * Next page number to request, starting at 1; the scroll listener raises it before fetching
     * and dataLoading raises it after.
     */
    private int pageIndex = 1;
    private RelativeLayout relaLoading;//正在加载
    private ImageView ivProgress;
    private MaterialProgressDrawable progressDrawable;
    private CustomProgress customProgress;

    /*设置listview滑动*/
    private int firstVisItem;//上次滑动item
    private int totalItemCt;//总共item
    private int visItemCount;//显示item
    /**
     * Toggle read by dataLoading: 1 means the next call fetches at once, 0 means it first shows a
     * hint. It is set to 1 when a page comes back empty.
     */
    private int pullCount;//上拉加载更多次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // The client is created and registered here because wxPay sends its PayReq through msgApi.
        msgApi = WXAPIFactory.createWXAPI(BikeApplication.getContext(), APP_ID, false);
        msgApi.registerApp(APP_ID);
        // initView must run before initData, since refreshData and initLoadingAnimation use
        // relaLoading and ivProgress, which are found here.
        initView();
        initData();
        listviewScrollFoot();
        listviewItemClick();
    }

    private void initData() {
        // Starts the request for the first page; the list and adapter built below are what its
        // result handler fills and refreshes.
        refreshData(pageIndex);
        journeyList = new ArrayList<>();
        adapter = new JourneyAdapter(this);
        // The adapter is handed this same list instance again after each page, followed by
        // notifyDataSetChanged.
        adapter.setmData(journeyList);
        journeyListview.setAdapter(adapter);
        initLoadingAnimation();
    }

    private void initLoadingAnimation() {
        // Builds a fresh spinner drawable on ivProgress on each call, so every refreshData
        // restarts it; the response handlers stop the newest one.
        progressDrawable = new MaterialProgressDrawable(this, ivProgress);
        progressDrawable.showArrow(true);
        progressDrawable.setBackgroundColor(0xfffafafa);
        progressDrawable.setAlpha(100);
        progressDrawable.setColorSchemeColors(0xffff0000);
        progressDrawable.start();
        ivProgress.setImageDrawable(progressDrawable);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_journey_back);
        ivBack.setOnClickListener(this);
        journeyListview = (ListView) findViewById(R.id.journey_listview);
        ivProgress = (ImageView) findViewById(R.id.iv_progress);
        relaLoading = (RelativeLayout) findViewById(R.id.rela_loading);
    }

    /**
     * 刷新数据
     * @param page
     */
    private void refreshData(int page) {
        initLoadingAnimation();
        // The loading overlay stays visible until a response or failure handler hides it.
        relaLoading.setVisibility(View.VISIBLE);
        SharedPreferences cancelPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String centerBodyString = cancelPrefs.getString("encryption_str", null);//加密的数据包
        String centerUserNum = cancelPrefs.getString("save_user_num", null);//手机号
        // Both stored values are needed to form the token; if either is missing, no request is
        // sent and only the not-logged-in toast appears.
        if (centerBodyString != null && centerUserNum != null) {
            String centerSubTokenubToken = centerBodyString;//属性toker
            String cancelCreateRandom = StringUtil.createRandom(false, 10);//随机数
            String cancelUnion = MobileInfoUtil.getMobileInfoAll(this);//获取手机数据，用作签名
            // The token joins four parts with '&': the stored encrypted string, the phone number,
            // the device info and a 10-character random value, so it differs on each call.
            String string = centerSubTokenubToken + "&" + centerUserNum + "&" + cancelUnion + "&" + cancelCreateRandom;
            String encode = "";
            try {
                // Encoding turns each '&' into %26, so the token stays one query value instead of
                // splitting into extra parameters. If encoding threw, encode would stay an empty
                // string.
                encode = URLEncoder.encode(string, "utf-8"); // 对&进行编码
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Each request asks for page size 4, with page being the 1-based pageIndex value
            // passed in.
            String address = "https://203.0.113.10:9443/sharingbike/v1.0/core/orders?Token=" + encode
                        + "&Page=" + page + "&Size=4";
            // The address carries the login token, so only the page is logged
            L.e("JourActivity", "orders page " + page);
            HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String body = response.body().string();
                    final int code = response.code();
                    L.e("JourActivity",code);
                    L.e("JourActivity",body);
                    // Only an HTTP 200 whose body contains SUCCESS is parsed; any other reply just
                    // hides the overlay, with no toast and no change to the list.
                    if (code == 200 && body.indexOf("SUCCESS") != -1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                // A null parse result falls through to the server-error toast.
                                UserOrdersVo orders = gson.fromJson(body, UserOrdersVo.class);
                                if (orders != null) {
                                    // A total of zero means there are no trips at all. A nonzero
                                    // total with an empty page means earlier pages already hold
                                    // everything, and that case also sets pullCount to 1.
                                    if (orders.getTotal() == 0) {
                                        Toast.makeText(JourneyActivity.this, getResources().getString(R.string.others_histrory_no_record), Toast.LENGTH_SHORT).show();
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);
                                    } else if (orders.getBikeOrders().size() == 0){
                                        Toast.makeText(JourneyActivity.this, getResources().getString(R.string.others_histrory_run_out), Toast.LENGTH_SHORT).show();
                                        pullCount = 1;
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);
                                    } else {
                                        // Orders are appended, not replaced, so pages accumulate:
                                        // after pages 1 and 2 of four orders each, the list holds
                                        // 8 rows.
                                        for (BikeOrder bikeOrdersBean : orders.getBikeOrders()) {
                                            addDataToJourney(bikeOrdersBean);
                                        }
                                        adapter.setmData(journeyList);
                                        adapter.notifyDataSetChanged();
                                        progressDrawable.stop();
                                        relaLoading.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(JourneyActivity.this, getResources().getString(R.string.servers_error), Toast.LENGTH_SHORT).show();
                                    progressDrawable.stop();
                                    relaLoading.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                relaLoading.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    // A network failure logs the exception and clears the loading state without
                    // showing a toast.
                    L.e(TAG, e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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

    private void addDataToJourney(BikeOrder bikeOrdersBean) {
        // Numeric fields are stored as strings by concatenation; onItemClick later parses the
        // state, cost and duration strings back with Integer.parseInt.
        journeyList.add(new Journey(bikeOrdersBean.getTrip_start_time(), bikeOrdersBean.getBike_no() , bikeOrdersBean.getArea(), bikeOrdersBean.getPrice() + "", bikeOrdersBean.getTrip_duration() + "", bikeOrdersBean.getTrip_distance() + "", bikeOrdersBean.getState() + "", bikeOrdersBean.getOrder_no()));
    }

    private void listviewScrollFoot() {
        journeyListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 不滚动
                        // Acts only when scrolling stops with the last row on screen.
                        // lastChildView is that row, found by subtracting the first visible
                        // position from the last visible one.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            if (journeyListview != null) {
                                View lastChildView = journeyListview.getChildAt(journeyListview.getLastVisiblePosition() - journeyListview.getFirstVisiblePosition());
                                int lastChildBottom = lastChildView.getBottom();
                                int listBottom = journeyListview.getHeight();
                                // Requires the last row's bottom to lie within the list height, so
                                // a partly cut-off final row does not trigger a load. For example,
                                // with 8 rows and the last bottom at 980 in a 1000-pixel list,
                                // pageIndex goes from 2 to 3 and page 3 is fetched.
                                if (lastChildBottom <= listBottom) {
                                    pageIndex++;
                                    refreshData(pageIndex);
                                }
                            }
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 滚动
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 抛动
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    protected void dataLoading() {
        // Post-increment passes the current value to refreshData, so with pageIndex 3, page 3 is
        // fetched and pageIndex becomes 4.
        if (pullCount == 1) {
            pullCount = 0;
            refreshData(pageIndex++);
        } else {
            // The first call only shows a hint and arms the toggle; the next call performs the
            // fetch.
            pullCount = 1;
            Toast.makeText(this, getResources().getString(R.string.journey_pull_more), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_journey_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }

    private void listviewItemClick() {
        journeyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> converView, View view, int position, long id) {
                // Rows in state 2 open payment, rows in state 3 open details, and any other state
                // ignores the tap. The state string must hold an integer, or parseInt throws.
                switch (Integer.parseInt(journeyList.get(position).getPayState())) {
                    case 2:
                        PostOrder postOrder = new PostOrder();
                        postOrder.setOrderId(journeyList.get(position).getOrderNo());
                        postOrder.setBikeNo(journeyList.get(position).getBikeNumber());
                        // Cost and duration must also be whole-number strings, because both are
                        // parsed as int for PostOrder.
                        postOrder.setTotalFee(Integer.parseInt(journeyList.get(position).getCost()));
                        postOrder.setTotalTime(Integer.parseInt(journeyList.get(position).getDuration()));
                        Intent intent1 = new Intent(JourneyActivity.this, PayActivity.class);
                        intent1.putExtra("JourneyActivity", postOrder);
                        // Request code 2 launches the payment screen; onActivityResult reacts to
                        // result code 2 regardless of the request code.
                        startActivityForResult(intent1, 2);
                        break;
                    case 3:
                        Intent intent2 = new Intent(JourneyActivity.this, JourneyDetailsActivity.class);
                        intent2.putExtra("orderNo", journeyList.get(position).getOrderNo());
                        intent2.putExtra("bikeNum", journeyList.get(position).getBikeNumber());
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";
    private IWXAPI msgApi;
    /**
     * Holds the trade number from the most recent successful place_bill reply.
     */
    private String out_trade_no;
    private void wxPay(String orderNo) {
        // The progress dialog is cancelled only in the 202 branch of the response handler.
        customProgress = CustomProgress.show(this, "?????????????????", true, null);
        String clientIp = AppTools.getHostIP();
        AppPlaceBill appPlaceBill = new AppPlaceBill();
        // The bill is sent with id "0", payment type weixin, the order number and the device IP
        // from AppTools.getHostIP.
        appPlaceBill.setBillId("0");
        appPlaceBill.setClientIp(clientIp);
        appPlaceBill.setOrderId(orderNo);
        appPlaceBill.setPayType("weixin");
        Gson gson = new Gson();
        String json = gson.toJson(appPlaceBill);
        String address = "http://203.0.113.20:23111/v1/app/place_bill";
        MediaType JSON = MediaType.parse("text/json; charset=utf-8");
        RequestBody requestBodyPost = RequestBody.create(JSON, json);
        HttpUtil.sendOkHttpPost(address, requestBodyPost, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                final String body = response.body().string();
                final int code = response.code();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // HTTP 202 is the only status whose body is parsed; the body and code are
                        // read on the callback thread before the Runnable is posted.
                        if (code == 202) {
                            customProgress.cancel();
                            Gson gson = new Gson();
                            AppPlaceBillResult placeBillResult = gson.fromJson(body, AppPlaceBillResult.class);
                            L.d("body", placeBillResult.toString());

                            if ("SUCCESS".equals(placeBillResult.getResultCode())) {
                                out_trade_no = placeBillResult.getOut_trade_no();
                                PayReq req = new PayReq();
                                req.appId = APP_ID;
                                req.partnerId = PARTNER_ID;
                                req.prepayId = placeBillResult.getPrepayId();
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = placeBillResult.getNonceStr();
                                // The timestamp is in whole seconds, so 12345678 ms becomes
                                // "12345". The same string goes into both the request and the
                                // signed map, so the two match.
                                String timeStamp = String.valueOf(System.currentTimeMillis()/1000);
                                req.timeStamp = timeStamp;
                                // TreeMap keeps its keys sorted, so MD5Util.createSign sees them
                                // as appid, noncestr, package, partnerid, prepayid, timestamp
                                // regardless of insertion order.
                                SortedMap<Object, Object> parameters = new TreeMap<>();
                                parameters.put("appid", APP_ID);
                                parameters.put("partnerid", PARTNER_ID);
                                parameters.put("prepayid", placeBillResult.getPrepayId());
                                parameters.put("package", "Sign=WXPay");
                                parameters.put("noncestr", placeBillResult.getNonceStr());
                                parameters.put("timestamp", timeStamp);
                                String md5 = MD5Util.createSign("utf-8", parameters);
                                req.sign = md5;
                                L.e("body", "appid=" + APP_ID
                                        + "; partnerid=" + PARTNER_ID
                                        + "; prepayid=" + placeBillResult.getPrepayId()
                                        + "; package=Sign=WXPay"
                                        + "; noncestr=" + placeBillResult.getNonceStr()
                                        + "; timestamp=" + timeStamp
                                        + "; sign=" + md5);
                                // The request is sent only when msgApi reports the app installed;
                                // otherwise a toast is shown instead.
                                if (!msgApi.isWXAppInstalled()) {
                                    Toast.makeText(JourneyActivity.this, "????????????????", Toast.LENGTH_SHORT).show();
                                } else {
                                    msgApi.sendReq(req);
                                }
                            } else {
                                Toast.makeText(JourneyActivity.this, "?????????????????", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 shows a toast; requestCode is not checked, so any launched screen
        // returning 2 triggers it.
        switch (resultCode) {
            case 2 :
                Toast.makeText(this, "??????", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
