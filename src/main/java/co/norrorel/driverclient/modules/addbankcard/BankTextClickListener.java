/*
 * Debounced click listener that AddBankCardUnbinder attaches to the bank text view. It passes the
 * tapped view to the activity's onClick, which handles it by id.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankTextClickListener extends DebouncingOnClickListener {

    final AddBankCardUnbinder binding;
    final AddBankCardActivity activity;

    BankTextClickListener(AddBankCardUnbinder binding, AddBankCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
