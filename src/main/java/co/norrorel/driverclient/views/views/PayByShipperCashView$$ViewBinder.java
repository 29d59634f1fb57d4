/*
 * Creates the binding for a PayByShipperCashView and returns it as the Unbinder that later clears
 * its bound fields.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PayByShipperCashView$$ViewBinder<T extends PayByShipperCashView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PayByShipperCashViewBinding<>(target, finder, source);
  }
}
