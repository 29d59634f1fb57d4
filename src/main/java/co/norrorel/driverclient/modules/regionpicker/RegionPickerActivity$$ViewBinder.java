/*
 * Binder entry point for RegionPickerActivity. bind only creates a RegionPickerActivityUnbinder,
 * whose constructor does the view lookups and click wiring; it is returned so the bindings can be
 * cleared later.
 */
package co.norrorel.driverclient.modules.regionpicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RegionPickerActivity$$ViewBinder<T extends RegionPickerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RegionPickerActivityUnbinder<>(target, finder, source);
  }
}
