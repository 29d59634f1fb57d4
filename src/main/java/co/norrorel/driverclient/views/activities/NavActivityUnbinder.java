/*
 * Binder for NavActivity that attaches NavFinishClickListener to one required view, so a click
 * finishes the activity. unbind clears that listener and the references, and throws if called
 * again.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class NavActivityUnbinder<T extends co.norrorel.driverclient.views.activities.NavActivity> implements Unbinder {
    protected T target;
    private View view;

    protected NavActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        View view = finder.findRequiredView(source, 2131624044, "method 'finish'");
        this.view = view;
        view.setOnClickListener(new NavFinishClickListener(this, target));
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.view.setOnClickListener(null);
        this.view = null;
        this.target = null;
    }
}
