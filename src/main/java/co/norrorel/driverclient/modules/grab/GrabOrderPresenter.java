/*
 * Drives the order-offer screen for one Order taken from the intent. onNewIntent picks the mode:
 * an order with driverAck 1 is acknowledged through confirmOrder, and any other order is grabbed
 * through submitGrab under a one-minute auto-close timer. Server replies return through
 * ConfirmOrderCallback and GrabOrderCallback, while onOrderCancelled and onOrderFinished act only
 * on the held order's id. planRoute must run after order is set; its drive result is shown 500 ms
 * later by ShowRouteTask. onDestroy stops both timers.
 */
package co.norrorel.driverclient.modules.grab;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.data.PendingOrderList;
import co.norrorel.driverclient.data.WayPointStore;
import co.norrorel.driverclient.events.GrabOrderEvent;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.PushHelper;
import co.norrorel.driverclient.utils.TimerUtils;
import co.norrorel.presenter.base.ActivityPresenter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;

public class GrabOrderPresenter extends ActivityPresenter<GrabOrderView> implements RouteSearch.OnRouteSearchListener {
	/**
	 * True exactly when driverAck is 1; it selects confirmOrder over submitGrab and suppresses the
	 * timeout.
	 */
	boolean isDriverOnline;
	Order order;
	Timer timeoutTimer;// 一分钟后自动关闭
	Timer returnTimer;// 抢单成功后60秒自动关闭
	private RouteSearch routeSearch;

	public GrabOrderPresenter(GrabOrderView view) {
		super(view);
	}

	@Override
	public void onNewIntent(Intent intent) {
		order = intent.getParcelableExtra("extra.order.Parcelable");
		// On a null order, isDriverOnline keeps its previous value (false on a first call), so the
		// timeout below is still scheduled after finish.
		if (order == null) {
			view.showInfo("订单不存在");
			view.finish();
		} else {
			isDriverOnline = order.getDriverAck() == 1;// 指派单需要确认，否则为待抢单
			if (isDriverOnline) {
				// 指派单显示的内容不同
				view.showAssignedMode();
			}
			view.showOrder(order);
			PushHelper.cancelNotification(order.getOrderId());
		}

		// 非指派单都有超时时间
		if (!isDriverOnline) {
			// 一分钟超时
			this.timeoutTimer = TimerUtils.scheduleDelayed(new GrabTimeoutTask(this), 60 * 1000);
		}
	}

	@Override
	public void onDestroy() {
		cancelTimers();
	}

	/**
	 * timeoutTimer stays null for assigned orders and returnTimer stays null until a grab
	 * succeeds; both are handed to stopTimer either way, and the grab button is made unclickable.
	 */
	private void cancelTimers() {
		view.setGrabClickable(false);
		TimerUtils.stopTimer(timeoutTimer);
		TimerUtils.stopTimer(returnTimer);
	}

	//操作

	public void confirmOrSubmit() {
		if (isDriverOnline) {
			confirmOrder();
		} else {
			submitGrab();
		}
	}

	/**
	 * 确认订单
	 */
	private void confirmOrder() {
		view.showProgress();
		OrderRequests.acknowledgeDriver(order.getOrderId(), new ConfirmOrderCallback(this));
	}

	/**
	 * 提交抢单
	 */
	private void submitGrab() {
		// Stopping the timeout first keeps the one-minute auto-close from firing while the grab
		// request is pending.
		TimerUtils.stopTimer(timeoutTimer);

		view.showProgress();
		LatLonPoint deliveryPoint = LocationUtils.getCurrentPoint();
		// Distance runs from the current location to the shipper's address; that same current
		// point is sent as deliveryPoint.
		double deliveryDistance = WayPointStore.distanceBetween(LocationUtils.getCurrentPoint(), order.getShipper().getPlace().getLatLng());

		OrderRequests.grabOrder(order.getOrderId(), deliveryDistance, deliveryPoint, new GrabOrderCallback(this));
	}

	// 抢单执行结果回调

	/**
	 * 抢单失败
	 */
	final void onGrabFailed() {
		view.hideProgress();
		view.showOrderTaken();
	}

	/**
	 * 抢单成功（提交到服务端不出错）
	 */
	final void onGrabSucceeded() {
		view.hideProgress();
		view.showGrabSubmitted();
		// After a successful grab, the screen closes itself 60 seconds later through
		// ReturnToIdleTask.
		this.returnTimer = TimerUtils.scheduleDelayed(new ReturnToIdleTask(this), 60 * 1000);

		PendingOrderList.removeOrderById(order.getOrderId());

		// 通知抢单成功
		EventBus.getDefault().post(new GrabOrderEvent(order.getOrderId()));
	}

	// 订单被取消

	public void onOrderCancelled(int orderId) {
		// Events for other order ids are ignored; this assumes order is non-null.
		if (orderId == order.getOrderId()) {
			PendingOrderList.removeOrderById(orderId);
			view.showGrabFailed();
			new Handler().postDelayed(new DelayedFinishTask(this), 2000);
		}
	}

	// 接单完成

	public void onOrderFinished(int orderId) {
		if (orderId == order.getOrderId()) {
			PendingOrderList.removeOrderById(orderId);

			// Status 2 is the same value ConfirmOrderCallback sets after an acknowledgement.
			order.setOrderStatus(2);
			OrderCache.updateOrder(order);

			// App.loadData runs before the session driver is read for the order's driver.
			App.loadData();
			order.setDriver(DriverSession.getDriver());
			view.showGrabSuccess();// 任务完成
			view.finishSafely();
		}
	}

	// 路径规划

	public void planRoute(Context context) {
		routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
		LatLonPoint mStartPoint = this.order.getShipper().getPlace().getLatLng();//出发点
		// The last consignee is the destination. For example, with three consignees, index 2 is
		// the end and indexes 0 and 1 become waypoints. An empty consignee list throws here.
		LatLonPoint mEndPoint = this.order.getConsignees().get(this.order.getConsignees().size() - 1).getPlace().getLatLng();//目的地

		ArrayList<LatLonPoint> mPoints = null; //途经点
		// A single consignee leaves mPoints null, so the query carries no waypoints.
		if (order.getConsignees().size() > 1) {
			mPoints = new ArrayList<LatLonPoint>();
			for (int i = 0; i < this.order.getConsignees().size() - 1; i++) {
				mPoints.add(order.getConsignees().get(i).getPlace().getLatLng());
			}
		}
		calculateDriveRoute(mStartPoint, mEndPoint, mPoints);

	}

	/**
	 * 开始搜索路径规划方案
	 */
	public void calculateDriveRoute(LatLonPoint mStartPoint, LatLonPoint mEndPoint, ArrayList<LatLonPoint> mPoints) {
		// Requires routeSearch to have been created by planRoute; calling this first fails on the
		// null field.
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, mPoints, null, "");
		// Asynchronous; the result arrives in onDriveRouteSearched on this presenter.
		routeSearch.calculateDriveRouteAsyn(query);
	}

	/**
	 * Only drive routes are requested here, so bus and walk results are ignored.
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

	}

	/**
	 * Posts ShowRouteTask with a 500 ms delay on a Handler bound to the Looper of the thread
	 * delivering this callback.
	 */
	@Override
	public void onDriveRouteSearched(final DriveRouteResult result, final int errorCode) {
		// 延迟500毫秒显示路径
		new Handler().postDelayed(new ShowRouteTask(this, result, errorCode), 500);
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

	}

}
