/*
 * Answers fetchMessage. On success it clears the loading state and passes the entity to
 * loadMessage, which may mark it read. On failure it shows the reload state, whose retry calls
 * fetchMessage again with the same id.
 */
package co.norrorel.driverclient.modules.message.messagePage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class MessageFetchCallback extends ProgressListenerAdapter<SystemMessage> {
  final MessagePresenter presenter;

  MessageFetchCallback(MessagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NonNull SystemMessage entity,
      @NonNull Response<SystemMessage> response) {
    presenter.view.hideLoading();
    presenter.loadMessage(entity);
  }

  @Override
  public void onFailure(@Nullable Throwable t, @NonNull Response<SystemMessage> response) {
    presenter.view.showLoadError();
  }
}
