/*
 * Redraws the order's markers once the map has loaded. Every marker already on screen is hidden
 * first, then markers are added for the route's start position, for each consignee address and,
 * when known, for the driver's origin. The camera is then zoomed out one step. It draws on the
 * activity's aMap field, using the route result, order and origin it was built with. Any exception
 * is logged and swallowed, so markers added before a failure stay on the map.
 */
package co.norrorel.driverclient.modules.grab;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.LogUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;

class RouteMapLoadedListener implements AMap.OnMapLoadedListener {
	final GrabOrderActivity activity;
			final DriveRouteResult route;
			final Order order;
			final LatLonPoint origin;

			RouteMapLoadedListener(GrabOrderActivity activity, DriveRouteResult route, Order order, LatLonPoint origin) {
				this.activity = activity;
				this.route = route;
				this.order = order;
				this.origin = origin;
			}

			@Override
			public void onMapLoaded() {
				try {
					// When the screen marker list is null, nothing is hidden or drawn, but the
					// zoom-out below still runs.
					if (activity.aMap.getMapScreenMarkers() != null) {
						for (int i = 0; i < activity.aMap.getMapScreenMarkers().size(); i++) {
							activity.aMap.getMapScreenMarkers().get(i).setVisible(false);
						}

						// The start marker comes from the route result's start position, not from
						// the order's shipper address.
						LatLng umMarker = new LatLng(route.getStartPos().getLatitude(), route.getStartPos().getLongitude());
						MarkerOptions umMarkerOp = new MarkerOptions().position(umMarker).icon(BitmapDescriptorFactory.fromResource(R.drawable.end));
						activity.aMap.addMarker(umMarkerOp);  // 绘制标点

						for (int i = 0; i < order.getConsignees().size(); i++) {
							LatLonPoint endPoint = order.getConsignees().get(i).getPlace().getLatLng();
							LatLng tjMarker = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());

							MarkerOptions tjMarkerOp = new MarkerOptions().position(tjMarker).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_bus));
							activity.aMap.addMarker(tjMarkerOp);  // 绘制标点
						}
						// A zero latitude or longitude counts as no location: for example, an
						// origin of (0, 113.2) skips the car marker.
						if (origin.getLatitude() != 0d && origin.getLongitude() != 0d) {
							LatLng originMarker = new LatLng(origin.getLatitude(), origin.getLongitude());
							MarkerOptions originMarkerOp = new MarkerOptions().position(originMarker).icon(
									BitmapDescriptorFactory.fromResource(R.drawable.map_car_red));
							activity.aMap.addMarker(originMarkerOp);  // 绘制标点
						}


					}
					activity.aMap.moveCamera(CameraUpdateFactory.zoomOut()); // 缩小
				} catch (Exception e) {
					LogUtils.logException(e);
				}
			}
}
