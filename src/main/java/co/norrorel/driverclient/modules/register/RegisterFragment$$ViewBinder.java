/*
 * Entry point for the view-binding library: bind creates a RegisterFragmentBinder for the target
 * and source and returns it as the Unbinder.
 */
package co.norrorel.driverclient.modules.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RegisterFragmentBinder<>(target, finder, source);
  }
}
