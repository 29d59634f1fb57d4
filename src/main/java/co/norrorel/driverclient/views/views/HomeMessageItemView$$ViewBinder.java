/*
 * Butter Knife binder for HomeMessageItemView that delegates to a new HomeMessageItemViewBinder
 * built from the target, finder and source, and returns it.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeMessageItemView$$ViewBinder<T extends HomeMessageItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeMessageItemViewBinder<>(target, finder, source);
  }
}
