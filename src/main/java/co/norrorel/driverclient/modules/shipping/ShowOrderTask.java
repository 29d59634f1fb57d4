/*
 * Posted by showPickupOrder, it pushes the order into the activity's orderFragment after the
 * posting call has returned.
 */
package co.norrorel.driverclient.modules.shipping;

import co.norrorel.driverclient.models.Order;

class ShowOrderTask implements Runnable{
    final ShippingOrderActivity activity;
    final Order order;

    ShowOrderTask(ShippingOrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        activity.orderFragment.showOrder(order);
    }
}
