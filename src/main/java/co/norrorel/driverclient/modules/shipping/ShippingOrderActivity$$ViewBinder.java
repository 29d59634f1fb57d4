/*
 * Binds a ShippingOrderActivity by creating an unbinder, whose constructor looks up the views and
 * attaches the click listeners. The returned Unbinder later clears them.
 */
package co.norrorel.driverclient.modules.shipping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShippingOrderActivity$$ViewBinder<T extends co.norrorel.driverclient.modules.shipping.ShippingOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ShippingOrderActivityUnbinder<>(target, finder, source);
  }
}
