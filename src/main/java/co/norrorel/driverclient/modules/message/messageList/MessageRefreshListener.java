package co.norrorel.driverclient.modules.message.messageList;

import co.norrorel.driverclient.views.views.common.PullRefreshListener;

/**
 * A pull-to-refresh gesture asks the presenter for the next page. onLoadMore is left empty.
 */
class MessageRefreshListener implements PullRefreshListener {
    final MessageListFragment fragment;

    MessageRefreshListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((MessageListPresenter) fragment.presenter).loadMore();
    }

    @Override
    public void onLoadMore() {
    }
}
