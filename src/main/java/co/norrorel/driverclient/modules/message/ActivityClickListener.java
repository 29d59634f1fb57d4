/*
 * Routes a debounced click on the activity's close view to MessageListActivity.onClick, which
 * finishes the activity; MessageActivityUnbinder creates it and sets it on that view.
 */
package co.norrorel.driverclient.modules.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityClickListener extends DebouncingOnClickListener {
    final MessageActivityUnbinder binder;
    final MessageListActivity activity;

    ActivityClickListener(MessageActivityUnbinder binder, MessageListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
