/*
 * Handles the reply to the pickup request sent by ShippingPresenter.submitShots. On success it
 * stamps the leave-shipper time, records the current location as a way point and speaks the
 * leaving prompt. It then passes the returned order to the presenter. Failures show the server
 * message, or a fixed retry text when that message is empty.
 */
package co.norrorel.driverclient.modules.shipping;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.VoiceHelper;

class ShotUploadCallback extends ProgressListenerAdapter<Order> {
    final ShippingPresenter presenter;

    ShotUploadCallback(ShippingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Order newOrder, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        // Both store calls look up the store by the presenter's current order id rather than by
        // the returned order's id.
        ActiveOrderStore.getInstance(presenter.order.getOrderId()).setLeaveShipperTime(System.currentTimeMillis());
        ActiveOrderStore.getInstance(presenter.order.getOrderId()).recordWayPoint(LocationUtils.getCurrentPoint(), true);
        VoiceHelper.speakResource(R.string.voice_leave_shipper);
        presenter.applyOrderUpdate(newOrder);
    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        // TextUtils.isEmpty treats null and empty alike, so a missing message still produces the
        // retry text.
        if (TextUtils.isEmpty(response.message)) {
            presenter.view.showInfo("操作失败，请重试");
        } else {
            presenter.view.showInfo(response.message);
        }
    }
}
