/*
 * Handles the reply to ending an order. On success it hides the progress dialog, speaks and shows
 * the completion text, and hands an OrderFinishedEvent with the presenter's order id to EventBus.
 * On failure it hides the dialog and lets handleError show the server message or the default text.
 */
package co.norrorel.driverclient.modules.pay;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.events.OrderFinishedEvent;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.VoiceHelper;

class OrderFinishedCallback extends ProgressListenerAdapter<Order> {
  final PayPresenter presenter;

  OrderFinishedCallback(PayPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NonNull Order responseData, @NonNull Response<Order> response) {
    com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "FINISH_ORDER");
    presenter.view.hideProgress();
    VoiceHelper.speakText(App.getInstance().getString(R.string.completed) + "，" + App.getInstance().getString(R.string.order_cancelled_shipper));
    presenter.view.showInfo(App.getInstance().getString(R.string.completed));
    // The id comes from presenter.order, not from responseData.
    de.greenrobot.event.EventBus.getDefault().post(new OrderFinishedEvent(presenter.order.getOrderId()));
  }

  @Override
  public void onFailure(Throwable e, @NonNull Response<Order> response) {
    presenter.view.hideProgress();
    presenter.handleError(response);
  }
}
