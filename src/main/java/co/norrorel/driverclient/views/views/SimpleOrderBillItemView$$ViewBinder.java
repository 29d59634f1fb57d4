/*
 * Creates the binding for a SimpleOrderBillItemView and returns it as the Unbinder that later
 * releases its bound fields.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SimpleOrderBillItemView$$ViewBinder<T extends SimpleOrderBillItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SimpleOrderBillItemViewBinding<>(target, finder, source);
  }
}
