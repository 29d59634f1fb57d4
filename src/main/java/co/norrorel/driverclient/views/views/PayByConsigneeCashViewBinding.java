/*
 * Binds the fee and price breakdown text fields of a PayByConsigneeCashView and clears them again.
 * The constructor resolves nine TextViews by id, each required, and unbind nulls the same nine
 * before dropping the target. There are no listeners to remove.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PayByConsigneeCashViewBinding<T extends PayByConsigneeCashView> implements Unbinder {
  protected T target;

  /**
   * Throws if any of these views is absent from source or is not a TextView.
   */
  protected PayByConsigneeCashViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userFeeText = finder.findRequiredViewAsType(source, 2131624395, "field 'userFeeText'", TextView.class);
    // This id is the same one the shipper payment bindings use for their totalPrice field.
    target.tvOrderPriceTotal = finder.findRequiredViewAsType(source, 2131624112, "field 'tvOrderPriceTotal'", TextView.class);
    target.tvPriceStartup = finder.findRequiredViewAsType(source, 2131624113, "field 'tvPriceStartup'", TextView.class);
    target.tvPriceDistance = finder.findRequiredViewAsType(source, 2131624114, "field 'tvPriceDistance'", TextView.class);
    target.tvPriceLongDistance = finder.findRequiredViewAsType(source, 2131624115, "field 'tvPriceLongDistance'", TextView.class);
    target.tvPriceWaiting = finder.findRequiredViewAsType(source, 2131624116, "field 'tvPriceWaiting'", TextView.class);
    target.tvPriceDischarge = finder.findRequiredViewAsType(source, 2131624117, "field 'tvPriceDischarge'", TextView.class);
    target.tvPriceNight = finder.findRequiredViewAsType(source, 2131624118, "field 'tvPriceNight'", TextView.class);
    target.tvPriceExtra = finder.findRequiredViewAsType(source, 2131624119, "field 'tvPriceExtra'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userFeeText = null;
    target.tvOrderPriceTotal = null;
    target.tvPriceStartup = null;
    target.tvPriceDistance = null;
    target.tvPriceLongDistance = null;
    target.tvPriceWaiting = null;
    target.tvPriceDischarge = null;
    target.tvPriceNight = null;
    target.tvPriceExtra = null;

    this.target = null;
  }
}
