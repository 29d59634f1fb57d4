/*
 * Opens a tapped finished order through Order.launchActivity, after setting its status to 7 on the
 * object the row view holds. Clicks while DialogUtils.isFastClick() is true, and rows that are not
 * a FinishedOrderItemView, are ignored.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.view.View;
import android.widget.AdapterView;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.views.FinishedOrderItemView;

class FinishedOrderClickListener implements AdapterView.OnItemClickListener {
  final FinishedOrderFragment fragment;

  FinishedOrderClickListener(FinishedOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    if (!DialogUtils.isFastClick() && (view instanceof FinishedOrderItemView)) {
      Order order = ((FinishedOrderItemView) view).getOrder();
      order.setOrderStatus(7);
      order.launchActivity(fragment.getActivity());
    }
  }
}
