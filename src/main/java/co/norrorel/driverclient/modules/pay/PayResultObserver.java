/*
 * Receives the detail-then-pay chain on the main thread. onNext handles a pay reply, onCompleted
 * then checks the presenter's order, and onError warns and hides the dialog.
 */
package co.norrorel.driverclient.modules.pay;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.Response;

import rx.Observer;

class PayResultObserver implements Observer<Response<Order>> {
  final PayPresenter presenter;
  private boolean handled;

  PayResultObserver(PayPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * A paid result triggers onPaySuccess; an unpaid one is only saved.
   */
  public void handleResult(Response<Order> t) {
    presenter.view.hideProgress();
    t.result.saveAndPostUpdate();
    if (t.result.isPaid()) {
      presenter.view.onPaySuccess(t.result);
    }
  }

  /**
   * When PayTypeChangeFunc returned an empty stream, only this runs: the order it stored is saved
   * and, if already paid, reported as a success.
   */
  @Override
  public void onCompleted() {
    if (handled) {
      return;
    }
    presenter.view.hideProgress();
    presenter.order.saveAndPostUpdate();
    if (presenter.order.isPaid()) {
      presenter.view.onPaySuccess(presenter.order);
    }
  }

  @Override
  public void onError(Throwable e) {
    presenter.view.showWarning("请求出错");
    presenter.view.hideProgress();
  }

  @Override
  public void onNext(Response<Order> orderResponse) {
    handled = true;
    handleResult(orderResponse);
  }
}
