/*
 * Shows the details of one finished ride: the route on an AMap map, with start and end markers,
 * plus the rider's name, distance, duration, a calorie figure and the bike number. onCreate binds
 * the views, loads the cached head picture, shows a loading overlay, reads orderNo and bikeNum
 * from the launching Intent, then fires an OkHttp GET for the order's trail and sets up the map.
 * The response is read on a worker thread and handed to the UI thread, where it is parsed with
 * Gson into a Trail that fills the labels and drives addStartStopMarker. Every exit path of that
 * callback ends by hiding the loading overlay. The share button opens a OnekeyShare dialog whose
 * image is a logo PNG cached on disk by getLogoPicFile.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.evdetra.bike.application.BikeApplication;
import de.hdodenhof.circleimageview.CircleImageView;
import com.evdetra.bike.component.CustomProgress;
import com.evdetra.bike.entity.InvitePage;
import com.evdetra.bike.entity.Trail;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.DateUnitUtil;
import com.evdetra.utils.FileUtils;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class JourneyDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private String orderNo;
    private MapView mMapView;
    private TextView tvPhoneNum;
    private TextView tvDistance;
    private TextView tvBikeNum;
    private TextView tvCalori;
    private CircleImageView ivHead;
    private TextView tvRidingTime;
    private TextView tvDistanceUnit;
    private TextView tvDurationUnit;
    private AMap aMap;
    private View viewLoading;
    /**
     * Route points in server order, filled once the trail arrives and read by addStartStopMarker
     * to draw the polyline.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private final String TAG = JourneyActivity.class.getCanonicalName();
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Modal progress dialog paired with viewLoading; both are dismissed together through
     * hideLoading or at the end of addStartStopMarker.
     */
    private CustomProgress customProgress = null;
    private String shareUrl;
    private String shareTitle;
    private String shareBody;
    private TextView tvShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_details);
        AppUtil.setColor(this,getResources().getColor(R.color.system_title_bg));

        // initView must run first because the steps after it write to the views it looks up, such
        // as viewLoading and tvBikeNum.
        initView();
        initHeadProtrait();
        initLoadingAnimation();

        initGetIntent();
        // The request starts before aMap is assigned, but its results reach the map only through
        // runOnUiThread, which queues behind this onCreate, so initMap has run by the time
        // addStartStopMarker uses aMap.
        initData();

        // MapView needs its own onCreate before getMap is called in initMap, so these two lines
        // keep this order.
        mMapView.onCreate(savedInstanceState);
        initMap();

    }

    private void initLoadingAnimation() {
        viewLoading.setVisibility(View.VISIBLE);
        customProgress = CustomProgress.show(this, getResources().getString(R.string.loading), false, null);
    }

    private void initMap() {
        // The null check means a second call reuses the existing map instead of fetching it again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

    }

    private void initGetIntent() {
        Intent intent = getIntent();
        // orderNo goes into the trail URL and bikeNum is only displayed; LockBikeActivity supplies
        // both extras.
        orderNo = intent.getStringExtra("orderNo");
        String bikeNum = intent.getStringExtra("bikeNum");
        tvBikeNum.setText(getResources().getString(R.string.journey_bikenum) + bikeNum);
    }

    private void initData() {
        // Builds the request token from two stored preferences, device info from MobileInfoUtil
        // and a fresh 10-character random key, joined with '&'; a missing preference is
        // concatenated as the text "null".
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String encryptionStr = preferences.getString("encryption_str", null);
        String saveUserName = preferences.getString("save_user_num", null);
        String key = StringUtil.createRandom(false, 10);
        String mobileInfoAll = MobileInfoUtil.getMobileInfoAll(this);
        String encry = encryptionStr + "&" + saveUserName + "&" + mobileInfoAll + "&" + key;

        // If URL encoding throws, the token stays empty and the request still goes out.
        String encryt = "";
        try {
            encryt = URLEncoder.encode(encry, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String address = "https://203.0.113.10:9443/sharingbike/v1.0/core/order/" + orderNo + "/trail?Token=" + encryt;
        HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
            @Override
            public void onFailure(IOException e) {
                L.e(TAG, "ioException= " + e);
                // OkHttp callbacks do not run on the UI thread, so each view change is posted back
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here on the worker thread and captured as a final local,
                // because it can be consumed only once and must not be read from the UI thread.
                final String string = response.body().string();
                final int code = response.code();
                L.e(TAG, "string=" + string);
                L.e(TAG, "code=" + code);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any status outside 2xx, for example 401 or 500, just clears the loading
                        // state and leaves the labels as they are.
                        if (code < 200 || code >= 300) {
                            hideLoading();
                            return;
                        }
                        Gson gson = new Gson();
                        Trail trail = gson.fromJson(string, Trail.class);
                        if (trail == null) {
                            hideLoading();
                            return;
                        }
                        List<Trail.PointLatLng> points = trail.getPoints();//绘出的点的集合


                        tvPhoneNum.setText(trail.getUserName() + "");
                        tvDistance.setText(DateUnitUtil.getDistance(trail.getDistance()));
                        tvRidingTime.setText(DateUnitUtil.getTime(trail.getDuration()));

                        // Integer result of 73.5 times the distance, divided by 1000; a distance
                        // of 2000 gives (int)147000.0 / 1000 = 147, and anything below 14 gives 0.
                        tvCalori.setText(((int)(73.5 * trail.getDistance()))/1000 + "");
                        // The unit label is swapped only when the distance is below 1000;
                        // otherwise the layout's own unit text stays.
                        if (trail.getDistance() < 1000) {
                            tvDistanceUnit.setText(getResources().getString(R.string.journey_deatils_distance_miles));
                        }
                        // The duration unit has three cases: below 60 takes the seconds string,
                        // 3600 or more takes the hours string, and 60 to 3599 keeps the label's
                        // layout text.
                        if (trail.getDuration() < 60) {
                            tvDurationUnit.setText(getResources().getString(R.string.journey_deatils_time_second));
                        }else if (trail.getDuration() >= 3600){
                            tvDurationUnit.setText(getResources().getString(R.string.journey_deatils_time_hours));
                        }
                        // With no points nothing is drawn and no camera move happens; only the
                        // loading state is cleared.
                        if (points == null || points.isEmpty()){
                            viewLoading.setVisibility(View.GONE);
                            if (customProgress != null) {
                                customProgress.dismiss();
                            }
                        } else {
                            for (Trail.PointLatLng point : points) {
                                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                            }

                            // The first and last points become the start and end markers; a
                            // single-point trail puts both markers on the same spot.
                            addStartStopMarker(new LatLng(points.get(0).getLatitude(), points.get(0).getLongitude()),new LatLng(points.get(points.size()-1).getLatitude(), points.get(points.size()-1).getLongitude()));
                        }
                    }
                });
            }
        });
    }

    private void hideLoading() {
        viewLoading.setVisibility(View.GONE);
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    /**
     * Draws both markers, centres the camera on the start point and draws the route from latLngs,
     * so latLngs must be filled before this call.
     */
    private void addStartStopMarker(LatLng startLatLng, LatLng endLatLng) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start));
        // Anchor (0.5, 1) pins the bottom centre of the icon to the coordinate, so the tip of the
        // marker sits on the point.
        options.anchor(0.5f, 1);
        options.position(startLatLng);
        aMap.addMarker(options);
        // The same MarkerOptions object is reused: the start marker has already been added, so
        // only the icon and position change for the end marker.
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end));
        options.position(endLatLng);
        aMap.addMarker(options);

        CameraPosition.Builder builder = new CameraPosition.Builder();
        // Flat, north-up view at zoom 17 centred on the start point, not fitted to the whole
        // route.
        CameraPosition build = builder.bearing(0f).target(startLatLng).tilt(0f).zoom(17f).build();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(build));
        aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(10).color(Color.RED));
        // Clears the loading state as the last step of a successful draw, the same work as
        // hideLoading.
        if (customProgress != null) {
            customProgress.dismiss();
        }
        viewLoading.setVisibility(View.GONE);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_jourdetail_back);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvPhoneNum = (TextView) findViewById(R.id.tv_phonenum);
        tvDistance = (TextView) findViewById(R.id.tv_riding_distance);
        tvBikeNum = (TextView) findViewById(R.id.tv_bikenum);
        tvRidingTime = (TextView) findViewById(R.id.tv_riding_time);
        tvDistanceUnit = (TextView) findViewById(R.id.tv_distance_unit);
        tvDurationUnit = (TextView) findViewById(R.id.tv1);
        mMapView = (MapView) findViewById(R.id.map_jour);
        tvCalori = (TextView) findViewById(R.id.tv_calori);
        viewLoading = (View) findViewById(R.id.view_loading);
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvShare.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initHeadProtrait() {
        String path = FileUtils.getRootFile(BikeApplication.getContext()) + "/headPicClip.PNG";
        File headPicFile = new File(path);

        // When no clipped head picture has been saved, the CircleImageView keeps whatever image
        // the layout gives it.
        if (headPicFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(path);
            ivHead.setImageBitmap(bm);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jourdetail_back:
                // The back button closes the screen through AppActivityManager rather than by
                // calling finish directly.
                AppActivityManager.getAppActivityManager().finishActivity();
                break;
            case R.id.tv_share:
                oneKeyShare();
                break;
        }
    }

    /**
     * Requests the invite page with the same token scheme as initData, without the order number.
     */
    private void getShareInfomation() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String encryptionStr = preferences.getString("encryption_str", null);
        String saveUserName = preferences.getString("save_user_num", null);
        String key = StringUtil.createRandom(false, 10);
        String mobileInfoAll = MobileInfoUtil.getMobileInfoAll(this);
        String encry = encryptionStr + "&" + saveUserName + "&" + mobileInfoAll + "&" + key;

        String encryt = "";
        try {
            encryt = URLEncoder.encode(encry, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String address = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/invite_page" + "?Token=" + encryt;
        L.e(TAG, address);
        HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String string = response.body().string();
                final int code = response.code();

                L.e(TAG, "Share string=" + string);
                L.e(TAG, "Share code=" + code);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any response containing the text FAIL anywhere is treated as a server
                        // error and shown as a toast before any parsing.
                        if (string.indexOf("FAIL") != -1) {
                            Toast.makeText(JourneyDetailsActivity.this, getResources().getString(R.string.servers_error), Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            // The parsed InvitePage is only written to the log; none of its fields
                            // are applied to the screen.
                            InvitePage shareInfo = gson.fromJson(string, InvitePage.class);
                            if (shareInfo != null) {
                                L.e(TAG, "shareInfo=" + shareInfo.toString());
                            }
                        }
                    }
                });
            }
        });
    }

    private void oneKeyShare() {
        // The title, text and link are fixed strings; only the image path is computed, through
        // getLogoPicFile.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("亲，邀请你一起来单车侠之家哦～");
        oks.setText("单车侠之家立足于社区内部，以儿童为用户对象，提供由专业团队研发的全新 智能型童车，让孩子在自家社区内尽情体验骑行的乐趣");
        oks.setImagePath(getLogoPicFile());
        oks.setUrl("https://fir.im/20171102s");
        oks.setSiteUrl("https://fir.im/20171102s");
        oks.show(this);
    }
    /**
     * Returns the path of the logo PNG cached under the app root folder, writing it from
     * R.drawable.logo on first use so that OnekeyShare can take a file path.
     */
    private String getLogoPicFile() {
        String path = FileUtils.getRootFile(BikeApplication.getContext()) + "ShareLogo";
        File avatarPicFile = new File(path);
        if (avatarPicFile.exists()) {
            path = avatarPicFile.getAbsolutePath();
        } else {
            //从drawable中获取资源图片
            Resources r = this.getResources();
            Drawable d = r.getDrawable(R.drawable.logo);
            // The cast requires R.drawable.logo to be a bitmap resource, since other drawable
            // types are not BitmapDrawable.
            BitmapDrawable db = (BitmapDrawable) d;
            Bitmap b = db.getBitmap();
            try {
                FileOutputStream fos = new FileOutputStream(path);
                // Quality 100 has no effect for PNG, which is lossless.
                boolean written = b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                // A failed compress or any exception deletes the partial file, so the next call
                // tries to write it again.
                if (!written) {
                    avatarPicFile.delete();
                }
            } catch (Exception e) {
                L.e(TAG, e + "");
                avatarPicFile.delete();
            }
        }
        // The path is returned even if writing failed, in which case it points to a file that does
        // not exist.
        return path;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own camera state in the same Bundle that onCreate later
        // passes back to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
