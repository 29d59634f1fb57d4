/*
 * Fills the fragment's listView and loadingView fields from the source view and clears them again
 * in unbind; findRequiredViewAsType fails if either id is missing or has the wrong type.
 */
package co.norrorel.driverclient.modules.message.messageList;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.driverclient.views.views.common.LListView;

public class MessageListFragmentUnbinder<T extends MessageListFragment> implements Unbinder {
    protected T target;

    protected MessageListFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.listView = finder.findRequiredViewAsType(source, R.id.message_list_listview, "field 'listView'", LListView.class);
        target.loadingView = finder.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target serves as the already-unbound flag, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.listView = null;
        target.loadingView = null;

        this.target = null;
    }
}
