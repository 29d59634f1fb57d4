/*
 * Receives the outcome of the region list request started by RegionPickerActivity.initPresenter,
 * and updates that activity's views directly through its package-visible fields. On failure the
 * loading view switches to its reload state, whose retry goes through ReloadListener back to
 * initPresenter. On success the loading view is hidden and the adapter is given the returned list.
 */
package co.norrorel.driverclient.modules.regionpicker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.LocationDetail;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

class RegionListCallback extends ProgressListenerAdapter<ArrayList<LocationDetail>> {
    final RegionPickerActivity activity;

    RegionListCallback(RegionPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@Nullable Throwable error, @NonNull Response<ArrayList<LocationDetail>> response) {
        activity.loadingView.showReload();
    }

    @Override
    public void onSuccess(@NonNull ArrayList<LocationDetail> datas, @NonNull Response<ArrayList<LocationDetail>> metadata) {
        activity.loadingView.hideAll();

        activity.adapter.setItems(datas);
        // Without this notify call the ListView would keep drawing the old rows.
        activity.adapter.notifyDataSetChanged();
    }
}
