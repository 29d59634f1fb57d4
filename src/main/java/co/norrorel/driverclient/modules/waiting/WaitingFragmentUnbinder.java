/*
 * Fills WaitingFragment's four view fields and wires the details-button click in its constructor,
 * then clears them in unbind. target and detailsButton are kept only so unbind can null them. A
 * second unbind throws because target is already null.
 */
package co.norrorel.driverclient.modules.waiting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.CallersView;

public class WaitingFragmentUnbinder<T extends WaitingFragment> implements Unbinder {
    protected T target;

    private View detailsButton;

    protected WaitingFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // These ids must match the @BindView ids declared on WaitingFragment's fields.
        target.callersView = finder.findRequiredViewAsType(source, R.id.waiting_view_callers, "field 'callersView'", CallersView.class);
        target.payText = finder.findRequiredViewAsType(source, R.id.waiting_pay_text, "field 'payText'", TextView.class);
        target.distanceText = finder.findRequiredViewAsType(source, R.id.waiting_distance_text, "field 'distanceText'", TextView.class);
        target.timerText = finder.findRequiredViewAsType(source, R.id.waiting_time_text, "field 'timerText'", TextView.class);
        detailsButton = finder.findRequiredView(source, R.id.waiting_fragment_details_btn, "method 'onClick'");
        // Clicks pass through WaitingFragmentClickListener to WaitingFragment.onClick.
        detailsButton.setOnClickListener(new WaitingFragmentClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.callersView = null;
        target.payText = null;
        target.distanceText = null;
        target.timerText = null;

        // Removing the listener breaks the reference chain from the button back to the fragment.
        detailsButton.setOnClickListener(null);
        detailsButton = null;

        this.target = null;
    }
}
