/*
 * Creates the binding for a SimpleWithdrawDepositHistoryItemView and returns it as the Unbinder
 * that later releases the bound fields.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SimpleWithdrawDepositHistoryItemView$$ViewBinder<T extends SimpleWithdrawDepositHistoryItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SimpleWithdrawDepositHistoryItemViewBinding<>(target, finder, source);
  }
}
