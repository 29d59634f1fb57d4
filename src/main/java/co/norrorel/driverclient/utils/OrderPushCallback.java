/*
 * Receives the order detail fetched for a push and picks the notification by the push type given
 * at construction. Types 4, 8, 7 and 3 save the fetched order and post an update before notifying.
 * Types 1 and 9 only notify. Other types, and failed requests, do nothing.
 */
package co.norrorel.driverclient.utils;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

final class OrderPushCallback extends ProgressListenerAdapter<Order> {

    final int type;

    OrderPushCallback(int type) {
        this.type = type;
    }

    @Override
    public void onSuccess(@NonNull Order response, @NonNull Response<Order> headers) {
        // Saving first means the stored order already holds the fetched state when its
        // notification appears.
        switch (type) {
            case 4:
                response.saveAndPostUpdate();
                PushHelper.showPaidNotification(response);
                break;
            case 1:
                PushHelper.showNewOrderNotification(response);
                break;
            case 9:
                PushHelper.showGrabNotification(response);
                break;
            case 8:
                response.saveAndPostUpdate();
                PushHelper.showPriceAdjustNotification(response);
                break;
            case 7:
                response.saveAndPostUpdate();
                PushHelper.showCashConfirmNotification(response);
                break;
            case 3:
                response.saveAndPostUpdate();
                PushHelper.showGrabFailedNotification(response);
                break;
        }
    }

    @Override
    public void onFailure(Throwable t, @NonNull Response<Order> errorResponse) {

    }
}
