package co.norrorel.driverclient.modules.record;

import android.support.v4.view.dt;

/**
 * Forwards page changes to the activity so the tab highlight matches the visible page; the
 * scroll-state and scroll-offset callbacks are left empty.
 */
class RecordPageListener implements dt {
    final RecordHistoryActivity activity;

    RecordPageListener(RecordHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0) {

    }

    @Override
    public void a(int arg0, float arg1, int arg2) {

    }

    @Override
    public void b(int pos) {
        activity.selectTab(pos);
    }
}
