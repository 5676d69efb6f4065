package com.welravel.bikehero.main.maputils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.BicycleData;

/**
 * Map work for MainActivity: bike markers, the walking route to a tapped marker with its info
 * window, and the map-move and route callbacks. The listener is static, so the instance that sets
 * it need not be kept.
 */
public class BaiduMapHelper {

    /**
     * Title of every bike marker. R.string.text_bike must hold the same text, because
     * MainActivity.onMarkerClick compares marker titles with it.
     */
    public static final String TITLE_BIKE = "bike";

    private static OnMyMapStatusChangeListener sListener;

    public void setOnMyMapStatusChangeListener(OnMyMapStatusChangeListener listener) {
        sListener = listener;
    }

    /**
     * Reports each finished map move to the listener's onChange.
     */
    public static void initMapStatsListener(BaiduMap baiduMap) {
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (sListener != null) {
                    sListener.onChange(mapStatus);
                }
            }
        });
    }

    /**
     * Draws each walking route found, replacing the previous one, and then hands the result to the
     * listener's onRawed. A search without a route draws nothing and reports nothing.
     */
    public static void initSeachMap(RoutePlanSearch search, BaiduMap baiduMap) {
        final MyWalkingRoutOverlay overlay = new MyWalkingRoutOverlay(baiduMap);
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                overlay.setData(walkingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                if (sListener != null) {
                    sListener.onRawed(walkingRouteResult);
                }
            }
        });
    }

    /**
     * Distance in metres between two points given as longitude, latitude.
     */
    public static double getMinDistance(double lon1, double lat1, double lon2, double lat2) {
        return DistanceUtil.getDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
    }

    /**
     * Adds one bike marker and returns it. Its extra info holds "price", "vipprice", "code" and
     * "size", which MainActivity reads back when the marker is tapped. The icon follows the size;
     * an unknown size gets the 10-inch icon.
     */
    public static Overlay setMarkers(BicycleData data, BaiduMap baiduMap) {
        LatLng point = new LatLng(data.getLat(), data.getLon());
        Bundle b = new Bundle();
        b.putString("price", "" + data.getPrice());
        b.putString("vipprice", "" + data.getVipPrice());
        b.putString("code", data.getSysCode());
        b.putString("size", data.getSize());
        BitmapDescriptor icon;
        if ("14寸".equals(data.getSize())) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.receiver_14);
        } else if ("18寸".equals(data.getSize())) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.receiver_18);
        } else {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.receiver_10);
        }
        OverlayOptions options = new MarkerOptions().title(TITLE_BIKE).extraInfo(b).position(point)
                .icon(icon).zIndex(9).anchor(0.5f, 0.5f);
        return baiduMap.addOverlay(options);
    }

    /**
     * Shows the walking distance (metres) and time (minutes) above the route's end point. The
     * text names a parking point when the route leads to one during a trip, otherwise a bike.
     */
    public static void showInfoWindow(Activity activity, BaiduMap baiduMap, LatLng latLng, int distance, String time, boolean tripBluePark) {
        TextView textView = new TextView(activity);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(20, 10, 20, 10);
        if (tripBluePark) {
            textView.setText("距停车点" + distance + "米，步行" + time + "分钟");
        } else {
            textView.setText("距车辆" + distance + "米，步行" + time + "分钟");
        }
        baiduMap.showInfoWindow(new InfoWindow(textView, latLng, -60));
    }

    public interface OnMyMapStatusChangeListener {
        void onChange(MapStatus mapStatus);

        void onRawed(WalkingRouteResult walkingRouteResult);
    }
}
