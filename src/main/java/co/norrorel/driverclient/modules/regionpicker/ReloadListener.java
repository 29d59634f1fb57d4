/*
 * Retry hook for the loading view in RegionPickerActivity: when the user asks to reload after a
 * failed request, it calls initPresenter to send the region request again.
 */
package co.norrorel.driverclient.modules.regionpicker;

import co.norrorel.driverclient.views.views.RetryCallback;

class ReloadListener implements RetryCallback {
    final RegionPickerActivity activity;

    ReloadListener(RegionPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.initPresenter();
    }
}
