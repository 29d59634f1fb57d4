/*
 * Binds the order-number, price, order-type and ship-time TextViews and the place-list
 * LinearLayout of a FinishedOrderItemView by id. It attaches no listeners, so unbind only nulls
 * these five fields and the target.
 */
package co.norrorel.driverclient.views.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class FinishedOrderItemViewBinder<T extends FinishedOrderItemView> implements Unbinder {
  protected T target;

  protected FinishedOrderItemViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.textOrderNumber = finder.findRequiredViewAsType(source, R.id.text_order_number, "field 'textOrderNumber'", TextView.class);
    target.textOrderPrice = finder.findRequiredViewAsType(source, R.id.text_order_price, "field 'textOrderPrice'", TextView.class);
    // The place list is bound as a LinearLayout so the item view can add child rows to it.
    target.placeList = finder.findRequiredViewAsType(source, R.id.place_list, "field 'placeList'", LinearLayout.class);
    target.textOrderType = finder.findRequiredViewAsType(source, R.id.text_order_type, "field 'textOrderType'", TextView.class);
    target.textShipTime = finder.findRequiredViewAsType(source, R.id.text_ship_time, "field 'textShipTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textOrderNumber = null;
    target.textOrderPrice = null;
    target.placeList = null;
    target.textOrderType = null;
    target.textShipTime = null;

    this.target = null;
  }
}
