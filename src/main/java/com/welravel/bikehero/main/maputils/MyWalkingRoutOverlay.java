/*
 * A walking route overlay for a Baidu map that keeps the parent's drawing and swaps only the start
 * point marker for the app's needle drawable.
 */
package com.welravel.bikehero.main.maputils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.welravel.bikehero.R;

public class MyWalkingRoutOverlay extends WalkingRoutOverlay
{
    /**
     * 构造函数
     *
     * @param baiduMap 该RoutOverlay引用的 BaiduMap 对象
     */
    public MyWalkingRoutOverlay(BaiduMap baiduMap)
    {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getStartMarker()
    {
        // A new descriptor is built from the resource each time this is called.
        return BitmapDescriptorFactory.fromResource(R.drawable.needle);
    }
}
