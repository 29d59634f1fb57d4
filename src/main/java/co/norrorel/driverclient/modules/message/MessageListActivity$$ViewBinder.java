/*
 * Binds MessageListActivity by returning a new MessageActivityUnbinder, whose constructor finds
 * the close view and attaches its click listener.
 */
package co.norrorel.driverclient.modules.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MessageActivityUnbinder<>(target, finder, source);
    }
}
