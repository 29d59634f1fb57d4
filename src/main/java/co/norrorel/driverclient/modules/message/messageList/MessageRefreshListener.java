package co.norrorel.driverclient.modules.message.messageList;

import co.norrorel.driverclient.views.views.common.PullRefreshListener;

/**
 * A pull-to-load-more gesture asks the presenter for the next page. onRefresh is left empty.
 */
class MessageRefreshListener implements PullRefreshListener {
    final MessageListFragment fragment;

    MessageRefreshListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        ((MessageListPresenter) fragment.presenter).loadMore();
    }
}
