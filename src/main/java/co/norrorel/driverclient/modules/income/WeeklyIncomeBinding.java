/*
 * Connects a WeeklyIncomeActivity to its layout. The constructor uses the Finder to find the two
 * month buttons, the month text and the back button on source, and stores the first three in the
 * activity's fields. Each button gets a debounced listener that calls the activity's onClick. The
 * button views are kept so that unbind can detach those listeners and clear the fields.
 */
package co.norrorel.driverclient.modules.income;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class WeeklyIncomeBinding<T extends WeeklyIncomeActivity> implements Unbinder {
    /**
     * unbind sets this to null; a null target marks the binding as cleared.
     */
    protected T target;

    private View preButtonView;
    private View nextButtonView;
    private View closeButtonView;

    protected WeeklyIncomeBinding(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, co.norrorel.driverclient.R.id.pre_month_button, "field 'preButton' and method 'onClick'");
        target.preButton = finder.castView(view, co.norrorel.driverclient.R.id.pre_month_button, "field 'preButton'");
        preButtonView = view;
        view.setOnClickListener(new PreButtonListener(this, target));
        target.thisMonthText = finder.findRequiredViewAsType(source, co.norrorel.driverclient.R.id.text_this_month, "field 'thisMonthText'", TextView.class);
        view = finder.findRequiredView(source, co.norrorel.driverclient.R.id.next_month_button, "field 'nextButton' and method 'onClick'");
        target.nextButton = finder.castView(view, co.norrorel.driverclient.R.id.next_month_button, "field 'nextButton'");
        nextButtonView = view;
        view.setOnClickListener(new NextButtonListener(this, target));
        // The back button has no field on the activity, only its click listener.
        view = finder.findRequiredView(source, co.norrorel.driverclient.R.id.back_button, "method 'onClick'");
        closeButtonView = view;
        view.setOnClickListener(new CloseButtonListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.preButton = null;
        target.thisMonthText = null;
        target.nextButton = null;

        // Removing the listeners stops the views from holding the activity through them.
        preButtonView.setOnClickListener(null);
        preButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

        this.target = null;
    }
}
