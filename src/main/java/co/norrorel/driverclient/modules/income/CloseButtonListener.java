/*
 * Debounced click listener for the back button. doClick passes the clicked view to
 * WeeklyIncomeActivity.onClick, which finishes the activity for that id.
 */
package co.norrorel.driverclient.modules.income;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseButtonListener extends DebouncingOnClickListener {
    final WeeklyIncomeBinding binding;
    final WeeklyIncomeActivity activity;

    CloseButtonListener(WeeklyIncomeBinding binding, WeeklyIncomeActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
