/*
 * Creates the binding for a SimplePlaceView and returns it as the Unbinder that later releases its
 * bound fields.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SimplePlaceView$$ViewBinder<T extends SimplePlaceView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SimplePlaceViewBinding<>(target, finder, source);
  }
}
