/*
 * Lets ButterKnife bind an OrderItemView by building an OrderItemViewBinding from the target,
 * finder and source and returning it as the Unbinder.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderItemView$$ViewBinder<T extends OrderItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderItemViewBinding<>(target, finder, source);
  }
}
