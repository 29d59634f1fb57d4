/*
 * Lets ButterKnife bind a PayByShipperAliPayView by building a PayByShipperAliPayViewBinding from
 * the target, finder and source and returning it as the Unbinder.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PayByShipperAliPayView$$ViewBinder<T extends PayByShipperAliPayView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PayByShipperAliPayViewBinding<>(target, finder, source);
  }
}
