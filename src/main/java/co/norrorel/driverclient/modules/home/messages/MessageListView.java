package co.norrorel.driverclient.modules.home.messages;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.views.contracts.ToastView;

import java.util.ArrayList;

public interface MessageListView extends ToastView {
    void showMessages(ArrayList<SystemMessage> messages);
}
