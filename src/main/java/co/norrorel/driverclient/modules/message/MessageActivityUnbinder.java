/*
 * Wires the activity's close view to an ActivityClickListener when constructed, and removes that
 * listener in unbind. The view is kept so its listener can be cleared later, and target doubles as
 * the already-unbound flag.
 */
package co.norrorel.driverclient.modules.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class MessageActivityUnbinder<T extends MessageListActivity> implements Unbinder {
    protected T target;

    private View sourceView;

    protected MessageActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.contacts_finish, "method 'onClick'");
        sourceView = view;
        view.setOnClickListener(new ActivityClickListener(this, target));
    }

    @Override public void unbind() {
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        sourceView.setOnClickListener(null);
        sourceView = null;

        target = null;
    }
}
