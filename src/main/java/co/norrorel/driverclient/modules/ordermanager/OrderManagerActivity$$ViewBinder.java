/*
 * Entry point ButterKnife uses for OrderManagerActivity; the OrderManagerUnbinder constructor it
 * calls does all lookups and click wiring.
 */
package co.norrorel.driverclient.modules.ordermanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderManagerActivity$$ViewBinder<T extends OrderManagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderManagerUnbinder<>(target, finder, source);
  }
}
