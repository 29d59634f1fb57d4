/*
 * Retry callback given to the city picker's loading view. Each retry asks the presenter to show
 * loading again and request the city list.
 */
package co.norrorel.driverclient.modules.citypicker;

import co.norrorel.driverclient.views.views.RetryCallback;

class ReloadClickListener implements RetryCallback {
    final CityPickerActivity activity;

    ReloadClickListener(CityPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.presenter.loadCities();
    }
}
