/*
 * Retries the income request through the fragment's presenter when the loading view reports a
 * retry.
 */
package co.norrorel.driverclient.modules.income.daily;

import co.norrorel.driverclient.views.views.RetryCallback;

class DailyReloadListener implements RetryCallback {

    final DailyFragment fragment;

    DailyReloadListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        ((DailyPresenter) fragment.presenter).loadIncome();
    }
}
