/*
 * Negative-button handler for the no-phone prompt. It does nothing itself; the AlertDialog button
 * closes the dialog as usual.
 */
package co.norrorel.driverclient.views.views;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PhoneClickListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    CancelDialogListener(PhoneClickListener owner) {
        this.owner = owner;
    }
}
