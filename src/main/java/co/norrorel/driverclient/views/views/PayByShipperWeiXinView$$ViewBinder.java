/*
 * Creates the binding for a PayByShipperWeiXinView and returns it as the Unbinder that later
 * releases the bound fields.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PayByShipperWeiXinView$$ViewBinder<T extends PayByShipperWeiXinView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PayByShipperWeiXinViewBinding<>(target, finder, source);
  }
}
