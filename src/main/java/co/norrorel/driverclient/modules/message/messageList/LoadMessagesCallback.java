/*
 * Applies one page from a list request to the presenter's state. On success it advances the page
 * counter, appends the page, works out whether more pages exist and redraws the list; on failure
 * it stops the refresh and switches the loading view to its retry state.
 */
package co.norrorel.driverclient.modules.message.messageList;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

class LoadMessagesCallback extends ProgressListenerAdapter<ArrayList<SystemMessage>> {
    final MessageListPresenter presenter;
    final int pageSize;

    LoadMessagesCallback(MessageListPresenter presenter, int pageSize) {
        this.presenter = presenter;
        this.pageSize = pageSize;
    }

    @Override
    public void onFailure(@Nullable Throwable throwable, @NonNull Response<ArrayList<SystemMessage>> response) {
        presenter.view.hideRefreshing();
        presenter.view.showLoading();
    }

    @Override
    public void onSuccess(@NonNull ArrayList<SystemMessage> data, @NonNull Response<ArrayList<SystemMessage>> response) {
        // Despite its name, showEmpty stops the refresh and hides the loading overlay so that the
        // list can be seen.
        presenter.view.showEmpty();
        presenter.page++;
        presenter.messages.addAll(data);
        // 是否还有更多
        presenter.hasMore = data.size() >= pageSize;
        // 显示
        presenter.view.showMessages(presenter.messages, presenter.hasMore);
    }
}
