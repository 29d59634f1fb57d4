/*
 * ButterKnife's entry point for binding a DriverProfileActivity: it constructs a
 * DriverProfileBinder from the finder, activity and source, and returns it as the Unbinder.
 */
package co.norrorel.driverclient.modules.driver;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DriverProfileActivity$$ViewBinder<T extends DriverProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DriverProfileBinder<>(target, finder, source);
  }
}
