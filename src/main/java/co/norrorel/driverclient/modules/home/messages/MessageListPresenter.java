package co.norrorel.driverclient.modules.home.messages;

import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.events.MessageHasReadEvent;
import co.norrorel.driverclient.events.MessageIgnoreEvent;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.presenter.base.FragmentPresenter;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MessageListPresenter extends FragmentPresenter<MessageListView> {
    ArrayList<SystemMessage> messages = new ArrayList<>();

    public MessageListPresenter(MessageListView view) {
        super(view);
    }

    private void removeMessage(int messageId) {
        if (this.messages != null) {
            for (int i = 0; i < this.messages.size(); ++i) {
                if (this.messages.get(i).messageId == messageId) {
                    this.messages.remove(i);
                    break;
                }
            }

            (this.view).showMessages(this.messages);
        }
    }

    private void ignoreMessage(SystemMessage message) {
        if (this.messages != null) {
            DriverRequests.markMessageRead(message.messageId, null);
            this.removeMessage(message.messageId);
        }
    }

    private void loadUnreadMessages() {
        DriverRequests.listUnreadMessages(1, 2, new MessageListCallback(this));
    }

    @Override public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override public void onSaveState(@Nullable Bundle outState) {
        EventBus.getDefault().register(this);
        this.loadUnreadMessages();
    }

    public void onEventMainThread(MessageHasReadEvent event) {
        this.removeMessage(event.messageId);
    }

    public void onEventMainThread(MessageIgnoreEvent event) {
        this.ignoreMessage(event.message);
    }
}
