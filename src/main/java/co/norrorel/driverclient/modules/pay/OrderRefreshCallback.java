/*
 * Handles the reply to paying an order. On success the server's order replaces the presenter's
 * copy and is saved, and onPaySuccess then closes the screen. On failure the dialog is hidden and
 * the error is reported through handleError.
 */
package co.norrorel.driverclient.modules.pay;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class OrderRefreshCallback extends ProgressListenerAdapter<Order> {
  final PayPresenter presenter;

  OrderRefreshCallback(PayPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NonNull Order responseData, @NonNull Response<Order> response) {
    // Replaced before saving, so later handlers read the server's state.
    presenter.order = responseData;
    presenter.order.saveAndPostUpdate();
    presenter.view.hideProgress();
    presenter.view.onPaySuccess(presenter.order);
  }

  @Override
  public void onFailure(Throwable e, @NonNull Response<Order> response) {
    presenter.view.hideProgress();
    presenter.handleError(response);
  }
}
