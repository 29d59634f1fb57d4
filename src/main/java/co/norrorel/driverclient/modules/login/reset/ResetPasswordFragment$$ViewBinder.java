/*
 * Builds the ResetPasswordFragmentBinding that binds the fragment's views and click listeners, and
 * returns it as the Unbinder that clears them.
 */
package co.norrorel.driverclient.modules.login.reset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ResetPasswordFragmentBinding<>(target, finder, source);
  }
}
