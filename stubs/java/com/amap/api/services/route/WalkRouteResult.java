package com.amap.api.services.route;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.route.WalkRouteResult, which can't give its results
 * under Robolectric (no network to AMap's servers); only drive routes are asked for, so the app only
 * names this type in its listener.
 */
public class WalkRouteResult {
}
