/*
 * Lets ButterKnife bind a PayByConsigneeCashView by building a PayByConsigneeCashViewBinding from
 * the target, finder and source and returning it as the Unbinder.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PayByConsigneeCashView$$ViewBinder<T extends PayByConsigneeCashView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PayByConsigneeCashViewBinding<>(target, finder, source);
  }
}
