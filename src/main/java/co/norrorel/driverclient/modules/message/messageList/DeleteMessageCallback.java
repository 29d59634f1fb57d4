/*
 * Receives the result of a delete request started by the presenter. Both outcomes close the
 * progress dialog; on success the message is dropped from the presenter's list, which is then
 * shown again with the current hasMore flag.
 */
package co.norrorel.driverclient.modules.message.messageList;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class DeleteMessageCallback extends ProgressListenerAdapter<Boolean> {
    final MessageListPresenter presenter;
    final int messageId;

    DeleteMessageCallback(MessageListPresenter presenter, int messageId) {
        this.presenter = presenter;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(@NonNull Boolean data, @NonNull Response<Boolean> response) {
        presenter.view.hideDeleteProgress();
        // 从列表中清除
        for (int i = 0; i < presenter.messages.size(); i++) {
            if (presenter.messages.get(i).id == messageId) {
                presenter.messages.remove(i);
                break;
            }
        }
        // 显示列表
        presenter.view.showMessages(presenter.messages, presenter.hasMore);
    }

    @Override public void onFailure(@Nullable Throwable throwable, @NonNull Response<Boolean> response) {
        presenter.view.hideDeleteProgress();
    }
}
