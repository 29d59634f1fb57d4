/*
 * Retries a failed load from the loading view's reload prompt by rerunning
 * RecordPresenter.bindView, which reuses cached data for the type or sends a new request.
 */
package co.norrorel.driverclient.modules.record.fragment;

import co.norrorel.driverclient.views.views.RetryCallback;

class RecordReloadListener implements RetryCallback {
    final RecordFragment fragment;

    RecordReloadListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        ((RecordPresenter) fragment.presenter).bindView();
    }
}
