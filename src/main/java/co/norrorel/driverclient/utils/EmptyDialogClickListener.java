/*
 * A click listener whose onClick does nothing. UpdateCallback gives it to the optional update's
 * negative button, so a tap only closes the alert.
 */
package co.norrorel.driverclient.utils;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateCallback parent;
    EmptyDialogClickListener(UpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
