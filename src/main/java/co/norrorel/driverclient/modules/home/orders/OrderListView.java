/*
 * Contract the presenter uses to hand the current pending orders to the screen, which can also
 * show toasts.
 */
package co.norrorel.driverclient.modules.home.orders;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.contracts.ToastView;

import java.util.ArrayList;

public interface OrderListView extends ToastView {
  void showOrders(ArrayList<Order> orders);
}
