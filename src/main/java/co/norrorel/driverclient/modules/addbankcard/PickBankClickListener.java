/*
 * Debounced click listener that AddBankCardUnbinder attaches to one view. It sends the tapped view
 * to the activity's onClick, where its id selects the action.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickBankClickListener extends DebouncingOnClickListener {

    final AddBankCardUnbinder binding;
    final AddBankCardActivity activity;

    PickBankClickListener(AddBankCardUnbinder binding, AddBankCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
