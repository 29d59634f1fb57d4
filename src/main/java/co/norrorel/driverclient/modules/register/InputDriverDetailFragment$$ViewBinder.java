/*
 * Plugs into ButterKnife's ViewBinder interface for InputDriverDetailFragment; bind returns a new
 * DriverDetailBinder built from target, finder and source as the Unbinder.
 */
package co.norrorel.driverclient.modules.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InputDriverDetailFragment$$ViewBinder<T extends InputDriverDetailFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DriverDetailBinder<>(target, finder, source);
  }
}
