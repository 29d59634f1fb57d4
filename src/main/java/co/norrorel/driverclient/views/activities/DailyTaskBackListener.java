/*
 * Click listener that closes its DailyTaskActivity by calling finish when the bound view is
 * tapped.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

class DailyTaskBackListener implements View.OnClickListener {
    final DailyTaskActivity activity;

    DailyTaskBackListener(DailyTaskActivity dailyTaskActivity) {
        this.activity = dailyTaskActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
