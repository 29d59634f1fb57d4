/*
 * Binds MessageListFragment by returning a new MessageListFragmentUnbinder, whose constructor
 * looks up the list and loading views and stores them in the fragment's fields.
 */
package co.norrorel.driverclient.modules.message.messageList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MessageListFragmentUnbinder<>(target, finder, source);
    }
}
