package co.norrorel.driverclient.modules.home.messages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

class MessageListCallback extends ProgressListenerAdapter<ArrayList<SystemMessage>> {
    final MessageListPresenter presenter;

    MessageListCallback(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onFailure(@Nullable Throwable t, @NonNull Response<ArrayList<SystemMessage>> response) {

    }

    @Override public void onSuccess(@NonNull ArrayList<SystemMessage> systemMessages, @NonNull Response<ArrayList<SystemMessage>> response) {
        this.presenter.messages = systemMessages;
        this.presenter.view.showMessages(this.presenter.messages);
    }
}
