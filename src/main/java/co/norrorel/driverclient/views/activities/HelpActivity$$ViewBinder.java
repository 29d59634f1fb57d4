/*
 * Butter Knife view binder for HelpActivity. bind hands the target, finder and source to a new
 * HelpActivityUnbinder and returns it.
 */
package co.norrorel.driverclient.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HelpActivityUnbinder<>(target, finder, source);
  }
}
