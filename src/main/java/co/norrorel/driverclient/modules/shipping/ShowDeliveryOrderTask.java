/*
 * Posted by showUnloadingOrder, it hands the order to whatever orderFragment the activity holds
 * when the task runs.
 */
package co.norrorel.driverclient.modules.shipping;

import co.norrorel.driverclient.models.Order;

class ShowDeliveryOrderTask implements Runnable {
    final ShippingOrderActivity activity;
    final Order order;

    ShowDeliveryOrderTask(ShippingOrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        activity.orderFragment.showOrder(order);
    }
}
