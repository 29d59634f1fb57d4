/*
 * Turns a tap on a region row into the picker's result. When the tapped row is a
 * SimpleTextItemView, its data is handed to RegionPickerActivity.returnResult, which sets the
 * result and closes the activity.
 */
package co.norrorel.driverclient.modules.regionpicker;

import android.view.View;
import android.widget.AdapterView;

import co.norrorel.driverclient.views.views.SimpleTextItemView;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final RegionPickerActivity activity;

    RegionItemClickListener(RegionPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows of any other view type are ignored, so tapping them leaves the activity open.
        if (view instanceof SimpleTextItemView) {
            activity.returnResult(((SimpleTextItemView) view).getData());
        }
    }
}
