/*
 * Connects the list's pull-to-refresh gesture to the page's presenter by calling
 * RecordPresenter.loadMore; the cast assumes the fragment's presenter is a RecordPresenter.
 */
package co.norrorel.driverclient.modules.record.fragment;

import co.norrorel.driverclient.views.views.common.PullRefreshListener;

class RecordRefreshListener implements PullRefreshListener {
    final RecordFragment fragment;

    RecordRefreshListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        ((RecordPresenter) fragment.presenter).loadMore();
    }
}
