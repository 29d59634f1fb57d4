/*
 * Receives the order-detail reply to the request made in PaymentSnapshotPresenter.requestOrder and
 * passes it to the view. Both outcomes hide the loading dialog that requestOrder opened, so the
 * dialog closes however the request ends.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class OrderCallback extends ProgressListenerAdapter<Order> {
  final PaymentSnapshotPresenter presenter;

  OrderCallback(PaymentSnapshotPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(@NonNull Order order, @NonNull Response<Order> response) {
    presenter.view.hideLoading();

    // Stored on the presenter before display, replacing any order that came with the launching
    // intent.
    presenter.order = order;

    presenter.view.showOrder(presenter.order);
  }

  @Override public void onFailure(@Nullable Throwable throwable, @NonNull Response<Order> response) {
    presenter.view.hideLoading();
    presenter.view.showInfo("获取订单信息失败");
  }
}
