/*
 * Posted by showPaymentPending, it hands the order to the activity's orderFragment once the looper
 * gets to it.
 */
package co.norrorel.driverclient.modules.shipping;

import co.norrorel.driverclient.models.Order;

class ShowCompletedOrderTask implements Runnable {
    final ShippingOrderActivity activity;
    final Order order;

    ShowCompletedOrderTask(ShippingOrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        activity.orderFragment.showOrder(order);
    }
}
