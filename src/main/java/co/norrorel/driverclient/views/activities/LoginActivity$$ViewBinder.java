/*
 * Butter Knife binder for LoginActivity. bind passes the target, finder and source to a new
 * LoginActivityUnbinder, which is returned for later unbinding.
 */
package co.norrorel.driverclient.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 登陆页面绑定
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginActivityUnbinder<>(target, finder, source);
  }
}
