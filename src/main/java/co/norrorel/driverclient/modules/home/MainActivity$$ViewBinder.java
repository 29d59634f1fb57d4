/*
 * bind builds a MainActivityUnbinder, whose constructor does all view lookups and listener wiring;
 * the returned Unbinder undoes them.
 */
package co.norrorel.driverclient.modules.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
