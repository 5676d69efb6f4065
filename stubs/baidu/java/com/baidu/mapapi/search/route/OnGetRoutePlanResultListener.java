/*
 * Stand-in for the Baidu route search (a remote service, not rebuilt): receives route answers.
 * Only the walking answer exists here.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);
}
