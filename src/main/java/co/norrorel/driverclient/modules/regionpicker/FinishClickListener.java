/*
 * Click handler for the finish view bound in RegionPickerActivityUnbinder. It extends Butter
 * Knife's debouncing listener, which drops rapid repeated clicks, and it then simply closes the
 * activity.
 */
package co.norrorel.driverclient.modules.regionpicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishClickListener extends DebouncingOnClickListener {
    final RegionPickerActivityUnbinder binding;
    final RegionPickerActivity activity;

    FinishClickListener(RegionPickerActivityUnbinder binding, RegionPickerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.finish();
    }
}
