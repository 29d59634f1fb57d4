/*
 * Binds a ResetPwdActivity by building a ResetPwdActivityUnbinder, whose constructor does the view
 * lookups and click wiring; the returned object later undoes them.
 */
package co.norrorel.driverclient.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ResetPwdActivityUnbinder<>(target, finder, source);
  }
}
