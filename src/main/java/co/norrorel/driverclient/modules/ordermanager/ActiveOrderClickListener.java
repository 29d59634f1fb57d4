/*
 * Opens the tapped active order through Order.launchActivity with the fragment's activity. Clicks
 * are ignored while DialogUtils.isFastClick() is true, and on any row view that is not an
 * ActiveOrderItemView, so the cast cannot fail.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.view.View;
import android.widget.AdapterView;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.views.ActiveOrderItemView;

class ActiveOrderClickListener implements AdapterView.OnItemClickListener {
  final ActiveOrderFragment fragment;

  ActiveOrderClickListener(ActiveOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    if (!DialogUtils.isFastClick() && (view instanceof ActiveOrderItemView)) {
      Order order = ((ActiveOrderItemView) view).getOrder();
      order.launchActivity(fragment.getActivity());
    }
  }
}
