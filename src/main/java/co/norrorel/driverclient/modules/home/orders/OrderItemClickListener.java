/*
 * Opens GrabOrderActivity for a tapped order in the home order list. It takes the Order from the
 * row's OrderItemView, passes it as a Parcelable extra and starts the activity from the owning
 * fragment.
 */
package co.norrorel.driverclient.modules.home.orders;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.grab.GrabOrderActivity;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.PushHelper;
import co.norrorel.driverclient.views.views.OrderItemView;

/**
 * on order item click
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
  final OrderListFragment fragment;

  OrderItemClickListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Returns early when DialogUtils.isFastClick reports true; without this check, a rapid double
    // tap would start two activities.
    if (DialogUtils.isFastClick()) return;
    // Rows that are not an OrderItemView carry no Order, so they are ignored.
    if (view instanceof OrderItemView) {

      Order order = ((OrderItemView) view).getOrder();
      Intent intent = new Intent(fragment.getContext(), GrabOrderActivity.class);
      intent.putExtra("extra.order.Parcelable", order);
      fragment.startActivity(intent);
      // Once the activity has been started, the order id is passed to
      // PushHelper.cancelNotification.
      PushHelper.cancelNotification(order.getOrderId());
    }
  }
}
