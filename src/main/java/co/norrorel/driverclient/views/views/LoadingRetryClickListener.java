/*
 * Retry button handler for a LoadingView. It does nothing unless a reload listener is set.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingView view;

    LoadingRetryClickListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (null != view.reloadListener) {
            // The loading state is shown before onRetry runs, so the retry's own result can
            // replace it.
            view.showLoading();
            view.reloadListener.onRetry();
        }
    }
}
