/*
 * Plugs into ButterKnife's ViewBinder interface for InputVehicleDetailFragment; bind returns a new
 * InputVehicleDetailBinder built from target, finder and source as the Unbinder.
 */
package co.norrorel.driverclient.modules.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InputVehicleDetailFragment$$ViewBinder<T extends InputVehicleDetailFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InputVehicleDetailBinder<>(target, finder, source);
  }
}
