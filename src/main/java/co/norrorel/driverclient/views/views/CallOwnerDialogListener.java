/*
 * Positive-button handler for the prompt that PhoneClickListener shows. It cancels the order list
 * dialog if it is showing, then dials a number.
 */
package co.norrorel.driverclient.views.views;

import android.content.DialogInterface;

import co.norrorel.driverclient.utils.DeviceUtils;

class CallOwnerDialogListener implements DialogInterface.OnClickListener {

    final PhoneClickListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (null != owner.owner.dialog && owner.owner.dialog.isShowing()) {
            owner.owner.dialog.cancel();
        }
        // The number comes from item 0 of the owner's adapter list, so an empty list throws
        // IndexOutOfBoundsException here.
        DeviceUtils.dialPhone(owner.owner.adapter.getItems().get(0).getPhone());
    }

    CallOwnerDialogListener(PhoneClickListener owner) {
        this.owner = owner;
    }
}
