package co.norrorel.driverclient.modules.withdraw;

import co.norrorel.driverclient.views.views.RetryCallback;

class ReloadListener implements RetryCallback {
    final WithdrawActivity activity;

    ReloadListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.onReload();
    }
}
