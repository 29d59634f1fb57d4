/*
 * Handles the result of the all-cities request that CityPickerPresenter.loadCities starts, and
 * drives the presenter's view from it. A failure switches the loading view to its reload prompt. A
 * success clears the loading state and hands the received list to the view for display.
 */
package co.norrorel.driverclient.modules.citypicker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

class CityListCallback extends ProgressListenerAdapter<ArrayList<CityInfo>> {
    final CityPickerPresenter presenter;

    CityListCallback(CityPickerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@Nullable Throwable t, @NonNull Response<ArrayList<CityInfo>> response) {
        presenter.view.showError();
    }

    @Override
    public void onSuccess(@NonNull ArrayList<CityInfo> data, @NonNull Response<ArrayList<CityInfo>> response) {
        // Loading is cleared before the list is filled, so an empty result still leaves the screen
        // out of the loading state.
        presenter.view.hideLoading();
        presenter.view.showCities(data);
    }
}
