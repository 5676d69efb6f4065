/*
 * Stand-in for the Baidu route search (a remote service, not rebuilt): walkingSearch answers
 * locally with a straight two-point route from the start to the end node, its length the
 * great-circle distance (DistanceUtil) and its duration that length walked at 1.2 m/s. The answer
 * reaches the listener on the main looper, as the real service's answer does. A request without
 * both points is answered with RESULT_NOT_FOUND and no route.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

    private static final double WALKING_SPEED = 1.2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result;
        if (option.mFrom == null || option.mTo == null || option.mFrom.getLocation() == null || option.mTo.getLocation() == null) {
            result = new WalkingRouteResult(new ArrayList<WalkingRouteLine>());
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLng from = option.mFrom.getLocation();
            LatLng to = option.mTo.getLocation();
            double metres = DistanceUtil.getDistance(from, to);
            List<LatLng> wayPoints = new ArrayList<>();
            wayPoints.add(from);
            wayPoints.add(to);
            List<WalkingRouteLine.WalkingStep> steps = new ArrayList<>();
            steps.add(new WalkingRouteLine.WalkingStep(wayPoints));
            List<WalkingRouteLine> lines = new ArrayList<>();
            lines.add(new WalkingRouteLine(RouteNode.location(from), RouteNode.location(to),
                    (int) Math.round(metres), (int) Math.round(metres / WALKING_SPEED), steps));
            result = new WalkingRouteResult(lines);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }
}
