package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds CallersView fields through its generated unbinder.
 */
public class CallersView$$ViewBinder<T extends CallersView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CallersViewBinder<>(target, finder, source);
  }
}
