/*
 * Debounced click listener for the previous-month button. doClick passes the clicked view to
 * WeeklyIncomeActivity.onClick, which then shows the month held in previousMonth.
 */
package co.norrorel.driverclient.modules.income;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreButtonListener extends DebouncingOnClickListener {
    final WeeklyIncomeBinding binding;
    final WeeklyIncomeActivity activity;

    PreButtonListener(WeeklyIncomeBinding binding, WeeklyIncomeActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
