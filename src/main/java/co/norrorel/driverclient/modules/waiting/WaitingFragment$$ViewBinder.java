/*
 * Supplies ButterKnife's ViewBinder for WaitingFragment. The returned WaitingFragmentUnbinder does
 * the view lookups and the click wiring.
 */
package co.norrorel.driverclient.modules.waiting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WaitingFragment$$ViewBinder<T extends WaitingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new WaitingFragmentUnbinder<>(target, finder, source);
  }
}
