/*
 * Handles the order fetched for auto-pay. On success it hides the dialog and passes the returned
 * order to handleOrder. On failure it warns, hides the dialog and closes the screen.
 */
package co.norrorel.driverclient.modules.pay;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class OrderDetailCallback extends ProgressListenerAdapter<Order> {
  final PayPresenter presenter;

  OrderDetailCallback(PayPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NonNull Order responseData, @NonNull Response<Order> response) {
    presenter.view.hideProgress();
    presenter.handleOrder(responseData);
  }

  @Override
  public void onFailure(@Nullable Throwable e, @NonNull Response<Order> response) {
    presenter.view.showWarning("获取订单信息失败");
    presenter.view.hideProgress();
    // On a first intent no order has been stored yet, and the click handlers would read it.
    presenter.view.finish();
  }
}
