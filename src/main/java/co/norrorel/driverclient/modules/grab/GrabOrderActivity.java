/*
 * Screen for viewing and grabbing or confirming one order, acting as the view side of
 * GrabOrderPresenter. onCreate binds views, hands the launch intent to the presenter and sizes the
 * map before asking the presenter to plan a route; the presenter then calls back into showOrder,
 * showRoute, showProgress and the outcome methods. The grab button's enabled state tracks pending
 * requests: showProgress disables it, while hideProgress, showMessage and showOrderTaken re-enable
 * it. Map lifecycle calls are forwarded to mapView, and order outcome events from the event bus
 * are passed on to the presenter.
 */
package co.norrorel.driverclient.modules.grab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.events.GradOrderFailedEvent;
import co.norrorel.driverclient.events.GradOrderOkayEvent;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.DensityUtils;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.driverclient.views.views.DriveRouteOverlay;
import co.norrorel.driverclient.views.views.OrderDetailView;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class GrabOrderActivity extends BaseMvpActivity implements GrabOrderView {

    @BindView(R.id.grab_button)
    Button grabButton;
    @BindView(R.id.order_detail_view)
    OrderDetailView orderDetailView;
    /**
     * Taken from mapView in initMap the first time and reused afterwards; showRoute relies on it
     * being set.
     */
    AMap aMap;
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * A new dialog is created on each showProgress and replaces the previous reference;
     * hideProgress dismisses the current one.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.title)
    TextView title;

    private void initMap() {
        // The map is sized to three quarters of the screen width, for example 1080 px wide gives
        // an 810 px tall map.
        int width = DensityUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, (int) (width * 0.75));
        } else {
            layoutParams.height = (int) ((double) width * 0.75);
        }
        mapView.setLayoutParams(layoutParams);
        // Keep the parent from taking over touch gestures on the map
        ViewParent parent = mapView.getParent();
        // The parent is asked not to intercept touches so pans and zooms on the map are not taken
        // by a scrolling container.
        parent.requestDisallowInterceptTouchEvent(true);
        // The map stays hidden until showRoute succeeds, so a failed route plan leaves no empty
        // map on screen.
        mapView.setVisibility(View.GONE);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        ((GrabOrderPresenter) presenter).planRoute(this);
    }

    @Override
    public void showOrder(Order order) {
        orderDetailView.setData(order);
    }

    /**
     * i is the route search result code; only 1000 with at least one path draws a route, and every
     * other case ends with the map hidden.
     */
    @Override
    public void showRoute(Order order, DriveRouteResult driveRouteResult, int i) {
        // A finishing activity skips all map work.
        if (!isFinishing()) {
            // Clearing first removes any overlay left from an earlier route result.
            aMap.clear();
            if (i == 1000 && driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                try {
                    List paths = driveRouteResult.getPaths();
                    // The descending comparator puts the longest path first, so index 0 is the
                    // path with the greatest distance.
                    Collections.sort(paths, new DrivePathDistanceComparator(this));
                    DriveRouteOverlay driveRouteOverlay = new DriveRouteOverlay(this, aMap, (DrivePath) paths.get(0), driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                    driveRouteOverlay.setStepsVisible(false);
                    driveRouteOverlay.setVisible(false);
                    driveRouteOverlay.clear();
                    driveRouteOverlay.addToMap();
                    // The camera set by zoomToFit is replaced below by moveCamera with bounds that
                    // also include the order's points.
                    driveRouteOverlay.zoomToFit();
                    // Fit the camera to the current location, the shipper and every consignee
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    LatLonPoint currentPoint = LocationUtils.getCurrentPoint();
                    // A latitude or longitude of exactly 0.0 leaves the current position out of
                    // the bounds, so only the shipper and consignees frame the camera.
                    if (!(currentPoint.getLatitude() == 0.0d || currentPoint.getLongitude() == 0.0d)) {
                        builder.include(new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude()));
                    }
                    LatLonPoint shipperPoint = order.getShipper().getPlace().getLatLng();
                    builder.include(new LatLng(shipperPoint.getLatitude(), shipperPoint.getLongitude()));
                    for (int i2 = 0; i2 < order.getConsignees().size(); i2++) {
                        LatLonPoint consigneePoint = order.getConsignees().get(i2).getPlace().getLatLng();
                        builder.include(new LatLng(consigneePoint.getLatitude(), consigneePoint.getLongitude()));
                    }
                    // The bounds are padded by 50 pixels on each side so edge markers are not
                    // clipped.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
                    mapView.setVisibility(View.VISIBLE);
                    // The route result, order and current point are handed to a listener that runs
                    // once the map has loaded.
                    aMap.setOnMapLoadedListener(new RouteMapLoadedListener(this, driveRouteResult, order, currentPoint));
                    // Returning here skips the hide below, which is reached only on failure.
                    return;
                } catch (Exception e) {
                    LogUtils.logError(e);
                }
            }
            mapView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String str) {
        // The button is re-enabled so the driver can try again after the error.
        showError(str);
        grabButton.setEnabled(true);
    }

    @Override
    public void setGrabClickable(boolean clickable) {
        grabButton.setClickable(clickable);
    }

    @Override
    @OnClick({R.id.back_button})
    public void finish() {
        // When this is the only tracked activity, MainActivity is started before finishing so
        // closing this screen leads to the main screen.
        if (ActivityStack.getActivities().size() > 1) {
            super.finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(268435456);
            startActivity(intent);
            super.finish();
        }
    }

    @NonNull
    public GrabOrderPresenter initPresenter() {
        return new GrabOrderPresenter(this);
    }

    /**
     * Switches the title and button text for the assigned-order mode; the button keeps the same
     * handler, performGrab.
     */
    @Override
    public void showAssignedMode() {
        title.setText("指派详情");
        grabButton.setText("确认订单");
    }

    @Override
    public void showProgress() {
        // Disabling the button first blocks repeat submissions while the request is pending.
        grabButton.setEnabled(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading_msg1));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        grabButton.setEnabled(true);
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    @NonNull
    public ActivityLifecycle createPresenter() {
        // The presenter is built by initPresenter with this activity as its view.
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Binding must come before mapView is used, because mapView is only set by ButterKnife;
        // initMap runs last, after the presenter has read the intent, since it asks the presenter
        // to plan a route.
        super.onCreate(bundle);
        setContentView(R.layout.activity_grab_order);
        ButterKnife.bind(this);
        mapView.onCreate(bundle);
        ((GrabOrderPresenter) presenter).onNewIntent(getIntent());
        initMap();
    }

    /**
     * The presenter is told after the map is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        ((GrabOrderPresenter) presenter).onDestroy();
    }

    /**
     * Called on the main thread by the event bus; the failed order's id is passed to the presenter
     * as a cancellation.
     */
    public void onEventMainThread(GradOrderFailedEvent gradOrderFailedEvent) {
        ((GrabOrderPresenter) presenter).onOrderCancelled(gradOrderFailedEvent.orderId);
    }

    /**
     * Called on the main thread by the event bus; the finished order's id is passed to the
     * presenter.
     */
    public void onEventMainThread(GradOrderOkayEvent gradOrderOkayEvent) {
        ((GrabOrderPresenter) presenter).onOrderFinished(gradOrderOkayEvent.orderId);
        EventBus.getDefault().cancelEventDelivery(gradOrderOkayEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view needs the activity's pause, resume and save calls forwarded to it.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void showGrabSuccess() {
        showInfo("恭喜您抢单成功");
    }

    @OnClick({R.id.grab_button})
    public void performGrab() {
        // An analytics event is logged before the presenter decides whether to confirm or submit
        // the grab.
        MobclickAgent.onEvent(this, "GRAB_ORDER_ACTION");
        ((GrabOrderPresenter) presenter).confirmOrSubmit();
    }

    @Override
    public void showGrabFailed() {
        showInfo("本单抢单失败");
    }

    @Override
    public void showOrderTaken() {
        showError(getString(R.string.tips_order_taken));
        // The button is re-enabled after the taken-order error.
        grabButton.setEnabled(true);
    }

    @Override
    public void showGrabSubmitted() {
        showError(getString(R.string.tips_order_cancelled));
        // Hiding the button stops any further grab attempt on this order.
        grabButton.setVisibility(View.GONE);
    }
}
