/*
 * Butter Knife binder for ChooserView that delegates to a new ChooserViewBinder built from the
 * target, finder and source, and returns it.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooserView$$ViewBinder<T extends ChooserView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ChooserViewBinder<>(target, finder, source);
  }
}
