/*
 * Click listener for DailyTaskActivity. It opens WebPageActivity on the task record page, with a
 * URL that UrlUtils builds from a relative path and a fixed title.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import co.norrorel.driverclient.request.UrlUtils;

class DailyTaskRecordListener implements View.OnClickListener {
    final DailyTaskActivity activity;

    DailyTaskRecordListener(DailyTaskActivity dailyTaskActivity) {
        this.activity = dailyTaskActivity;
    }

    @Override
    public void onClick(View v) {
        WebPageActivity.start(UrlUtils.buildHttpUrl("/u/html/task-record.html"), "任务记录", this.activity);
    }
}
