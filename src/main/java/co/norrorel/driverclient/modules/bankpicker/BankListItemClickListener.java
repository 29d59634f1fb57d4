/*
 * Forwards a tap on a bank list row to the picker activity's onItemClick, passing only the row
 * position; the parent, view and row id are dropped.
 */
package co.norrorel.driverclient.modules.bankpicker;

import android.view.View;
import android.widget.AdapterView;

class BankListItemClickListener implements AdapterView.OnItemClickListener {

    final BankPickerUnbinder binding;
    final BankPickerActivity activity;

    BankListItemClickListener(BankPickerUnbinder binding, BankPickerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
