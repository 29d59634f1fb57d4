/*
 * Dialog button listener that calls finish on the registration activity, whatever button index is
 * pressed.
 */
package co.norrorel.driverclient.modules.register;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

    final RegisterActivity activity;

    FinishActivityClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
