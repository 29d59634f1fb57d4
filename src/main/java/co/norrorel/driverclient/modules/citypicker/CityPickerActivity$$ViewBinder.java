/*
 * ButterKnife's entry point for binding a CityPickerActivity: it builds a CityPickerUnbinder,
 * which does the lookups, and returns it for later clearing.
 */
package co.norrorel.driverclient.modules.citypicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CityPickerUnbinder<>(target, finder, source);
  }
}
