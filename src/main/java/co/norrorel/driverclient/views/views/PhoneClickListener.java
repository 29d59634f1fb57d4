/*
 * Handles a tap on a row of the order list dialog. It reads the phone of the tapped item. If the
 * phone is empty or shorter than 3 characters, it shows an AlertDialog whose positive button runs
 * CallOwnerDialogListener and whose negative button does nothing. Otherwise it dials the number
 * directly and then cancels the owner's dialog if it is showing.
 */
package co.norrorel.driverclient.views.views;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import co.norrorel.driverclient.utils.DeviceUtils;

class PhoneClickListener implements AdapterView.OnItemClickListener {

    final OrderListDialogView owner;

    PhoneClickListener(OrderListDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String phone = owner.adapter.getItems().get(position).getPhone();

        // A value such as "12" counts as missing, like an empty or null phone.
        if (TextUtils.isEmpty(phone) || phone.length() < 3) {
            new AlertDialog.Builder(owner.getContext())
                    .setTitle("提示")
                    .setMessage("货主未提供电话，是否直接联系货主")
                    .setPositiveButton("联系货主", new CallOwnerDialogListener(this))
                    .setNegativeButton("取消", new CancelDialogListener(this))
                    .show();
        } else {
            DeviceUtils.dialPhone(phone);
            // The list dialog is closed only after dialling starts. On the prompt path it stays
            // open until the positive button cancels it.
            if (null != owner.dialog && owner.dialog.isShowing()) {
                owner.dialog.cancel();
            }
        }
    }
}
