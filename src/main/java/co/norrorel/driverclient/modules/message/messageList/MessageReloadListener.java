/*
 * Runs when the loading view's retry action fires, restarting from the first page through the
 * presenter's refresh, which clears the current list.
 */
package co.norrorel.driverclient.modules.message.messageList;

import co.norrorel.driverclient.views.views.RetryCallback;

class MessageReloadListener implements RetryCallback {
    final MessageListFragment fragment;

    MessageReloadListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        ((MessageListPresenter) fragment.presenter).refresh();
    }
}
