/*
 * Builds a PayActivityUnbinder for the target, which binds everything in its constructor, and
 * returns it for later unbinding.
 */
package co.norrorel.driverclient.modules.pay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PayActivityUnbinder<>(target, finder, source);
  }
}
