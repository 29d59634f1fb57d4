/*
 * Fills an OrderItemView's text and layout fields from a layout source and clears them on unbind.
 * Several of its ids are the same ones OrderDetailViewBinding uses for its like-named fields. No
 * listeners are attached, so unbind only nulls the fields and then the target.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class OrderItemViewBinding<T extends OrderItemView> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing view, or one that is not a TextView where one is asked
   * for, makes the constructor throw.
   */
  protected OrderItemViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.textOrderType = finder.findRequiredViewAsType(source, 2131624323, "field 'textOrderType'", TextView.class);
    target.textOrderSimpleDesc = finder.findRequiredViewAsType(source, 2131624367, "field 'textOrderSimpleDesc'", TextView.class);
    target.textStartPlace = finder.findRequiredViewAsType(source, 2131624390, "field 'textStartPlace'", TextView.class);
    target.textMultiPlace = finder.findRequiredViewAsType(source, 2131624391, "field 'textMultiPlace'", TextView.class);
    target.textDestPlace = finder.findRequiredViewAsType(source, 2131624392, "field 'textDestPlace'", TextView.class);
    target.textEstimatedPrice = finder.findRequiredViewAsType(source, 2131624374, "field 'textEstimatedPrice'", TextView.class);
    target.textVehicleType = finder.findRequiredViewAsType(source, 2131624067, "field 'textVehicleType'", TextView.class);
    target.textWholeDistance = finder.findRequiredViewAsType(source, 2131624370, "field 'textWholeDistance'", TextView.class);
    target.tv_order_price_allowance = finder.findRequiredViewAsType(source, 2131624120, "field 'tv_order_price_allowance'", TextView.class);
    target.tv_order_price_extra = finder.findRequiredViewAsType(source, 2131624375, "field 'tv_order_price_extra'", TextView.class);
    // tagVIP and llDistance are looked up as plain View with no type check.
    target.tagVIP = finder.findRequiredView(source, 2131624368, "field 'tagVIP'");
    target.llDistance = finder.findRequiredView(source, 2131624369, "field 'llDistance'");
    target.textType = finder.findRequiredViewAsType(source, 2131624373, "field 'textType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textOrderType = null;
    target.textOrderSimpleDesc = null;
    target.textStartPlace = null;
    target.textMultiPlace = null;
    target.textDestPlace = null;
    target.textEstimatedPrice = null;
    target.textVehicleType = null;
    target.textWholeDistance = null;
    target.tv_order_price_allowance = null;
    target.tv_order_price_extra = null;
    target.tagVIP = null;
    target.llDistance = null;
    target.textType = null;

    this.target = null;
  }
}
