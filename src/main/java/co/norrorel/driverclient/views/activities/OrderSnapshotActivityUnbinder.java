/*
 * Binder for OrderSnapshotActivity. It assigns a required OrderDetailView to detailView and
 * attaches CloseOnClickListener to a second required view bound to finish. unbind nulls
 * detailView, clears the listener and releases the target; a second call throws.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.views.views.OrderDetailView;

public class OrderSnapshotActivityUnbinder<T extends co.norrorel.driverclient.views.activities.OrderSnapshotActivity> implements Unbinder {
    protected T target;
    private View view;

    protected OrderSnapshotActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType also checks the view's class, so the layout must provide an
        // OrderDetailView at this id.
        target.detailView = finder.findRequiredViewAsType(source, 2131624073, "field 'detailView'", OrderDetailView.class);
        View view = finder.findRequiredView(source, 2131624044, "method 'finish'");
        this.view = view;
        view.setOnClickListener(new CloseOnClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.detailView = null;
        this.view.setOnClickListener(null);
        this.view = null;
        this.target = null;
    }
}
