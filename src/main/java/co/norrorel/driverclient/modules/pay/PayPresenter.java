/*
 * Decides what the payment screen shows for one order and runs the requests that settle it. Each
 * intent goes through loadOrderFromIntent, which finishes, refetches the order for auto-pay, or
 * goes straight to handleOrder. handleOrder stores the order, picks a view state from its pay type
 * and status, and always ends with showOrder. Clicks and events later go through onPayClick,
 * onConfirmReceipt and the ById handlers, which all read the order field, so an order must be
 * loaded before they arrive.
 */
package co.norrorel.driverclient.modules.pay;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.request.c.OrderResponseParser;
import co.norrorel.driverclient.utils.PushHelper;
import co.norrorel.presenter.base.ActivityPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends ActivityPresenter<PayView> {
    /**
     * Replaced by handleOrder, OrderRefreshCallback and PayTypeChangeFunc; read by every click and
     * event handler.
     */
    Order order;
    /**
     * Re-read from each intent; when true the order is fetched again before it is handled.
     */
    boolean autoPay = false;

    public PayPresenter(PayView view) {
        super(view);
    }

    void handleOrder(@NonNull Order order) {
        this.order = order;
        // Status 7 with pay type 12 skips the notification cancel and the per-type states and only
        // shows the empty layout.
        if (this.order.getOrderStatus() == 7 && this.order.getPayType() == 12) {
            view.showEmpty();
        } else {
            PushHelper.cancelOrderNotification(this.order.getOrderId());
            // A pay type outside these cases leaves the view state as it was, though showOrder
            // still runs below.
            switch (this.order.getPayType()) {
                case 2:
                    showStateForPayType2();
                    break;
                case 3:
                    showStateForPayType3();
                    break;
                case 4:
                    showStateForPayType4();
                    break;
                case 11:
                case 13:
                    showStateForPayType11Or13();
                    break;
                case 12:
                    showStateForPayType12();
                    break;
            }
        }

        // Runs even when a state method above has already called finish.
        view.showOrder(this.order);
    }

    private void loadOrderFromIntent(@NonNull Intent intent) {
        Order orderFromIntent = intent.getParcelableExtra("extra.order.Parcelable");
        // Read before the null check, so the flag is updated even when the screen then closes.
        autoPay = intent.getBooleanExtra("extra.driver.auto.pay", false);
        if (orderFromIntent == null) {
            view.finish();
        } else {
            // An order with status 1 closes the screen without being stored or shown.
            if (orderFromIntent.getOrderStatus() == 1) {
                view.finish();
                return;
            }
            if (autoPay) {
                view.showProgress();
                // With auto-pay the intent's copy is not used; OrderDetailCallback handles the
                // order the request returns.
                OrderRequests.getOrderDetail(orderFromIntent.getOrderId(), new OrderDetailCallback(this));
                return;
            }
            handleOrder(orderFromIntent);
        }
    }

    private void startPayment() {
        view.showProgress();
        // Pay type 12 ends the order and reports through OrderFinishedCallback; every other type
        // pays, and OrderRefreshCallback replaces order with the server's copy.
        if (order.getPayType() == 12) {
            OrderRequests.endOrder(order.getOrderId(), new OrderFinishedCallback(this));
        } else {
            OrderRequests.payOrder(order.getOrderId(), new OrderRefreshCallback(this));
        }
    }

    private void fetchOrderDetail() {
        view.showProgress();
        // Chains two requests. The detail reply for the current order goes to PayTypeChangeFunc,
        // which decides whether to call /order/pay. The work runs on the io scheduler and results
        // reach PayResultObserver on the main thread.
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/d/detail"))
                .addParam("orderId", String.valueOf(this.order.getOrderId()))
                .setCallback(new OrderResponseParser())
                .setMethod(1)
                .observe()
                .flatMap(new PayTypeChangeFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultObserver(this));
    }

    /**
     * Reached from onOrderFinishedById. Removes the order from OrderCache, sets status 7 and saves
     * it, then shows the failure layout and refreshes the order view. After 2000 ms the view
     * navigates home. new Handler() binds to the calling thread's looper, which is the main thread
     * when this comes from the activity's event method.
     */
    private void onPaymentSuccess() {
        OrderCache.removeOrder(order.getOrderId());
        order.setOrderStatus(7);
        order.saveAndPostUpdate();
        view.showFailure();
        view.updateOrder(order);
        new Handler().postDelayed(new NavigateHomeRunnable(this), 2000L);
    }

    /**
     * Reached from onOrderPaidById: marks the order paid, saves it, refreshes the order view and
     * closes the screen.
     */
    private void onOrderCancelled() {
        order.setPaid(true);
        order.saveAndPostUpdate();
        view.updateOrder(order);
        view.finish();
    }

    /**
     * At status 4 or above, an unpaid order shows the receipt state, and a paid one, or any status
     * below 4, closes the screen. For example, status 5 unpaid gives showReceiptState, and status
     * 3 gives finish.
     */
    private void showStateForPayType11Or13() {
        if (order.getOrderStatus() >= 4) {
            if (order.isPaid()) {
                view.finish();
            } else {
                view.showReceiptState();
            }
        } else {
            view.finish();
        }
    }

    /**
     * Same status rules as types 11 and 13, but an unpaid order shows the paying state.
     */
    private void showStateForPayType4() {
        if (order.getOrderStatus() >= 4) {
            if (order.isPaid()) {
                view.finish();
            } else {
                view.showPayingState();
            }
        } else {
            view.finish();
        }
    }

    private void showStateForPayType2() {
        if (order.getOrderStatus() >= 4) {
            if (order.isPaid()) {
                view.finish();
            } else {
                view.showPayingState();
            }
        } else {
            view.finish();
        }
    }

    /**
     * Same status rules, but an unpaid order shows the waiting state, which looks the same as the
     * paying state.
     */
    private void showStateForPayType3() {
        if (order.getOrderStatus() >= 4) {
            if (order.isPaid()) {
                view.finish();
            } else {
                view.showWaitingState();
            }
        } else {
            view.finish();
        }
    }

    /**
     * Below 6 the screen closes and exactly 6 shows the payable state. Above 6 nothing changes
     * here; status 7 is already caught in handleOrder.
     */
    private void showStateForPayType12() {
        if (order.getOrderStatus() < 6) {
            view.finish();
        } else if (order.getOrderStatus() == 6) {
            view.showPayableState();
        }
    }


    public void onOrderFinishedById(int orderId) {
        // Events for other orders are ignored.
        if (order.getOrderId() == orderId) {
            onPaymentSuccess();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        loadOrderFromIntent(intent);
    }

    public void handleError(Response t) {
        // Falls back to a fixed "operation failed, please retry" text when the response carries no
        // message.
        if (TextUtils.isEmpty(t.message)) {
            view.showInfo("操作失败，请重试");
        } else {
            view.showInfo(t.message);
        }
    }

    public void onOrderPaidById(int orderId) {
        if (order.getOrderId() == orderId) {
            onOrderCancelled();
        }
    }

    public void onPayClick() {
        // A paid order opens its next screen and closes this one. An unpaid order prompts for
        // receipt only when its channel is 1; otherwise the click does nothing.
        if (order.isPaid()) {
            order.launchActivity(App.getInstance());
            view.finish();
        } else if (order.getOrderChannel() == 1) {
            view.showConfirmReceiptDialog(order);
        }
    }

    public void onConfirmReceipt() {
        // An unpaid type 13 order takes the detail-then-pay chain; all other cases, including a
        // paid type 13 order, use startPayment.
        if (order.getPayType() == 13 && !order.isPaid()) {
            fetchOrderDetail();
        } else {
            startPayment();
        }
    }
}
