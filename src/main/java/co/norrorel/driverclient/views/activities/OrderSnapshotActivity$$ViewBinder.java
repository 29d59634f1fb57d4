/*
 * Butter Knife binder for OrderSnapshotActivity. bind gives the target, finder and source to a new
 * OrderSnapshotActivityUnbinder and returns it.
 */
package co.norrorel.driverclient.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderSnapshotActivity$$ViewBinder<T extends OrderSnapshotActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderSnapshotActivityUnbinder<>(target, finder, source);
  }
}
