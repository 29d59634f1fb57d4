/*
 * Lets ButterKnife bind a MessageItemView by building a MessageItemViewBinder from the target,
 * finder and source and returning it as the Unbinder.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MessageItemView$$ViewBinder<T extends MessageItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MessageItemViewBinder<>(target, finder, source);
  }
}
