/*
 * Turns the order-detail reply into the next step of fetchOrderDetail's chain. An ok, unpaid reply
 * stores the order on the presenter and returns the /order/pay request for its id. An ok but paid
 * reply stores the order and returns an empty stream, so only onCompleted fires. A reply that is
 * not ok becomes an error for PayResultObserver.onError.
 */
package co.norrorel.driverclient.modules.pay;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.c.OrderResponseParser;

import rx.Observable;
import rx.functions.Func1;

class PayTypeChangeFunc implements Func1<Response<Order>, Observable<Response<Order>>> {
  final PayPresenter presenter;

  PayTypeChangeFunc(PayPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Observable<Response<Order>> call(Response<Order> orderResponse) {
    // ok is tested first, so result is read only from an ok reply.
    if (orderResponse.ok && !orderResponse.result.isPaid()) {
      presenter.order = orderResponse.result;
      return new RequestBuilder<Order>()
              .setUrl(UrlUtils.buildUrl("/order/pay"))
              .setCallback(new OrderResponseParser())
              .addParam("orderId", String.valueOf(orderResponse.result.getOrderId()))
              .setMethod(1)
              .observe();
    } else if (orderResponse.ok) {
      presenter.order = orderResponse.result;
      return Observable.empty();
    } else {
      return Observable.error(new Exception("Change PayType Failed"));
    }
  }
}
