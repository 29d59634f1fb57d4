/*
 * Lets ButterKnife bind an OrderDetailView by building an OrderDetailViewBinding from the target,
 * finder and source and returning it as the Unbinder.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderDetailView$$ViewBinder<T extends OrderDetailView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderDetailViewBinding<>(target, finder, source);
  }
}
