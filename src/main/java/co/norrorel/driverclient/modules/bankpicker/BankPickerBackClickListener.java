/*
 * Debounced click listener for the picker's back view. It calls onBackClick, which returns a
 * cancelled result and closes the picker.
 */
package co.norrorel.driverclient.modules.bankpicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankPickerBackClickListener extends DebouncingOnClickListener {

    final BankPickerUnbinder binding;
    final BankPickerActivity activity;

    BankPickerBackClickListener(BankPickerUnbinder binding, BankPickerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onBackClick();
    }
}
