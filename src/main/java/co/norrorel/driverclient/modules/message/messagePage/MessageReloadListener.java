/*
 * Retry callback for the loading view; it re-requests the message detail with the presenter's
 * current messageId.
 */
package co.norrorel.driverclient.modules.message.messagePage;

import co.norrorel.driverclient.views.views.RetryCallback;

class MessageReloadListener implements RetryCallback {
  final MessageActivity activity;

  MessageReloadListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRetry() {
    ((MessagePresenter) activity.presenter).fetchMessage();
  }
}
