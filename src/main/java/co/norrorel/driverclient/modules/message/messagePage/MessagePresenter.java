/*
 * Decides from the launching intent whether the message arrives whole or must be fetched by id. It
 * then shows the message and, unless the intent flagged it as read, marks it read. Any missing or
 * unknown input ends with an info text and view.finish().
 */
package co.norrorel.driverclient.modules.message.messagePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.events.MessageHasReadEvent;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.presenter.base.ActivityPresenter;

import de.greenrobot.event.EventBus;

public class MessagePresenter extends ActivityPresenter<MessageView> {

	SystemMessage message;
	/**
	 * -1 means no id; a type 0 intent with a negative id is rejected.
	 */
	int messageId = -1;
	boolean isRead = false;

	public MessagePresenter(MessageView view) {
		super(view);
	}

	void loadMessage(SystemMessage message) {
		this.message = message;
		// Both the server call, made with no callback, and the MessageHasReadEvent posted on
		// EventBus are skipped when the intent's status extra was true.
		if (!isRead) {
			DriverRequests.markMessageRead(message.messageId, null);
			EventBus.getDefault().post(new MessageHasReadEvent(message.messageId));
		}
		this.messageId = message.messageId;
		view.showMessage(message);
	}

	@Override
	public void onStartWithIntent(Intent intent, @Nullable Bundle savedInstanceState) {
		// type 0 passes only the message id, type 1 passes the whole message
		int type = intent.getIntExtra("extra.message.transfer.type", -1);
		isRead = intent.getBooleanExtra("extra.message.status", false);
		if (type == 0) {
			messageId = intent.getIntExtra("extra.message.id", -1);
			if (messageId < 0) {
				view.showInfo("无消息体");
				view.finish();
			} else {
				fetchMessage();
				view.showLoading();
			}
		} else if (type == 1) {
			SystemMessage message = intent.getParcelableExtra("extra.message.Parcelable");
			if (null != message) {
				view.hideLoading();
				loadMessage(message);
			} else {
				view.showInfo("无消息体");
				view.finish();
			}
		} else {
			view.showInfo("无消息体");
			view.finish();
		}
	}

	public void fetchMessage() {
		DriverRequests.fetchMessageDetail(messageId, new MessageFetchCallback(this));
	}
}
