/*
 * Debounced click listener that AddBankCardUnbinder attaches to one view. It forwards the tapped
 * view to the activity's onClick, which switches on its id.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {

    final AddBankCardUnbinder binding;
    final AddBankCardActivity activity;

    SubmitClickListener(AddBankCardUnbinder binding, AddBankCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
