/*
 * Click listener that finishes the given CalculatingActivity; onCreate attaches it to the back
 * button.
 */
package co.norrorel.driverclient.modules.waiting;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CalculatingActivity activity;

    FinishClickListener(CalculatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
