package com.welravel.bikehero.main.maputils;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one walking route on a BaiduMap: a start marker, when getStartMarker gives an icon, and
 * the route as one line through the way points of all its steps. addToMap first removes what this
 * overlay drew before, so one instance shows one route at a time.
 */
public class WalkingRoutOverlay
{
    private static final int LINE_COLOR = Color.argb(178, 0, 78, 255);
    private static final int LINE_WIDTH = 10;

    private BaiduMap mBaiduMap;
    private WalkingRouteLine mRouteLine;
    private List<Overlay> mOverlayList = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param baiduMap 该WalkingRoutOverlay引用的 BaiduMap
     */
    public WalkingRoutOverlay(BaiduMap baiduMap)
    {
        mBaiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line)
    {
        mRouteLine = line;
    }

    public void addToMap()
    {
        removeFromMap();
        BitmapDescriptor startMarker = getStartMarker();
        if (startMarker != null) {
            MarkerOptions options = new MarkerOptions().position(mRouteLine.getStarting().getLocation())
                    .icon(startMarker).zIndex(10);
            mOverlayList.add(mBaiduMap.addOverlay(options));
        }
        List<LatLng> points = new ArrayList<>();
        for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        PolylineOptions line = new PolylineOptions().points(points).color(LINE_COLOR).width(LINE_WIDTH);
        mOverlayList.add(mBaiduMap.addOverlay(line));
    }

    public void removeFromMap()
    {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * 覆写此方法以改变起点图标
     *
     * @return 起点图标，null 时不画起点
     */
    public BitmapDescriptor getStartMarker()
    {
        return null;
    }
}
