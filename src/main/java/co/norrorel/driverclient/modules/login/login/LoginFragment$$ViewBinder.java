/*
 * Creates the LoginFragmentBinding that looks up the fragment's views and wires its clicks, and
 * returns it as the Unbinder that later clears them.
 */
package co.norrorel.driverclient.modules.login.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginFragmentBinding<>(target, finder, source);
  }
}
