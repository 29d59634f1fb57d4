/*
 * Binder for LoginActivity that attaches a debouncing LoginClickListener to one required view and
 * assigns no target fields. The view is held only so unbind can clear its listener. Because unbind
 * nulls target, calling it a second time throws.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LoginActivityUnbinder<T extends co.norrorel.driverclient.views.activities.LoginActivity> implements Unbinder {
    protected T target;
    private View view;

    protected LoginActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        View view = finder.findRequiredView(source, 2131624045, "method 'onClick'");
        this.view = view;
        view.setOnClickListener(new LoginClickListener(this, target));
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
