/*
 * Handles the server reply to acknowledging an assigned order. On success it hides progress, drops
 * the order from the pending list, and sets driverAck 2 and status 2. It then stores the order in
 * OrderCache, attaches the driver loaded by App.loadData and closes the screen. On failure it
 * shows the server message, or a fallback when that message is null or empty.
 */
package co.norrorel.driverclient.modules.grab;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.data.PendingOrderList;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class ConfirmOrderCallback extends ProgressListenerAdapter<Boolean> {
	final GrabOrderPresenter presenter;

	ConfirmOrderCallback(GrabOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NonNull Boolean result, @NonNull Response<Boolean> response) {
		presenter.view.hideProgress();
		PendingOrderList.removeOrderById(presenter.order.getOrderId());
		presenter.order.setDriverAck(2);
		presenter.order.setOrderStatus(2);
		OrderCache.updateOrder(presenter.order);

		App.loadData();
		presenter.order.setDriver(DriverSession.getDriver());

		presenter.view.showError("您已确认订单");
		presenter.view.finishSafely();
	}

	@Override
	public void onFailure(Throwable throwable, @NonNull Response<Boolean> response) {
		presenter.view.hideProgress();
		presenter.view.showMessage(TextUtils.isEmpty(response.message) ? "失败请重试" : response.message);
	}
}
