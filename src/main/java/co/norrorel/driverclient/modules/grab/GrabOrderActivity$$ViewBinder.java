/*
 * ButterKnife entry point for the grab order screen: bind builds a GrabOrderActivityBinder, which
 * fills the target's views and listeners, and returns it as the Unbinder for later release.
 */
package co.norrorel.driverclient.modules.grab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GrabOrderActivity$$ViewBinder<T extends GrabOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GrabOrderActivityBinder<>(target, finder, source);
  }
}
