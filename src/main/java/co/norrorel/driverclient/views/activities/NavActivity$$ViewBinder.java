/*
 * Butter Knife binder for NavActivity. bind passes the target, finder and source to a new
 * NavActivityUnbinder and returns it.
 */
package co.norrorel.driverclient.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 导航页面绑定
 */
public class NavActivity$$ViewBinder<T extends NavActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new NavActivityUnbinder<>(target, finder, source);
  }
}
