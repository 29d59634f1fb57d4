/*
 * ButterKnife's entry point for binding a DriverInfoFragment: it builds a
 * DriverInfoFragmentUnbinder, which does the lookups, and returns it for later clearing.
 */
package co.norrorel.driverclient.modules.driver;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DriverInfoFragment$$ViewBinder<T extends DriverInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DriverInfoFragmentUnbinder<>(target, finder, source);
  }
}
