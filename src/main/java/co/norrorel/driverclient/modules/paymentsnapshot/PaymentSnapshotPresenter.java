/*
 * Drives the payment snapshot screen. It reads the launching intent, fetches the order by id, and
 * lets OrderCallback store the result in order and show it. A missing intent, a negative id or a
 * missing order finishes the view instead.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.presenter.base.ActivityPresenter;

public class PaymentSnapshotPresenter extends ActivityPresenter<PaymentSnapshotView> {

    /**
     * -1 means no order id yet, and getIntExtra falls back to it when the extra is absent.
     */
    int orderId = -1;
    Order order;

    public PaymentSnapshotPresenter(PaymentSnapshotView view) {
        super(view);
    }

    @Override
    public void onStartWithIntent(Intent intent, @Nullable Bundle bundle) {
       // The saved bundle is ignored; state comes only from the intent.
       handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        if (intent == null) {
            view.finish();
            return;
        }

        boolean isOnlyOrderId = intent.getBooleanExtra("extra.only.order.id", false);

        if (isOnlyOrderId) {
            orderId = intent.getIntExtra("extra.order.id", -1);
            if (orderId < 0) {
                view.finish();
            } else {
                requestOrder(orderId);
            }
        } else {
            // Even when a full order arrives in the intent, only its id is used, to fetch fresh
            // details.
            order = intent.getParcelableExtra("extra.order.Parcelable");
            if (order == null) {
                view.finish();
            } else {
                orderId = order.getOrderId();
                requestOrder(orderId);
            }
        }
    }

    private void requestOrder(int orderId) {
        view.showLoading();
        OrderRequests.getOrderDetail(orderId, new OrderCallback (this));
    }
}
