/*
 * Butter Knife binder for ContactView that delegates to a new ContactViewBinder built from the
 * target, finder and source, and returns it.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ContactView$$ViewBinder<T extends ContactView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ContactViewBinder<>(target, finder, source);
  }
}
