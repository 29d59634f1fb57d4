/*
 * Entry point ButterKnife uses for MessageActivity; every view lookup and listener setup happens
 * in the MessageActivityUnbinder constructor it calls.
 */
package co.norrorel.driverclient.modules.message.messagePage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MessageActivityUnbinder<>(target, finder, source);
  }
}
