/*
 * Butter Knife binder for ActiveOrderItemView that delegates to a new ActiveOrderItemUnbinder
 * built from the target, finder and source, and returns it as the Unbinder.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ActiveOrderItemView$$ViewBinder<T extends ActiveOrderItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActiveOrderItemUnbinder<>(target, finder, source);
  }
}
