/*
 * Butter Knife binder for FinishedOrderItemView that delegates to a new
 * FinishedOrderItemViewBinder built from the target, finder and source, and returns it as the
 * Unbinder.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FinishedOrderItemView$$ViewBinder<T extends FinishedOrderItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FinishedOrderItemViewBinder<>(target, finder, source);
  }
}
