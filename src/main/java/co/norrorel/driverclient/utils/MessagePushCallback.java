/*
 * Receives the message detail fetched for a type-6 push and shows it as a notification. A failed
 * request is dropped and nothing is shown.
 */
package co.norrorel.driverclient.utils;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

final class MessagePushCallback extends ProgressListenerAdapter<SystemMessage> {
    @Override
    public void onSuccess(@NonNull SystemMessage response, @NonNull Response<SystemMessage> headers) {
        PushHelper.showMessageNotification(response);
    }

    @Override
    public void onFailure(Throwable t, @NonNull Response<SystemMessage> errorResponse) {

    }
}
