/*
 * Handles the reply to the arrive-at-shipper request sent by ShippingPresenter.confirmReceipt. On
 * success it stamps the shipper arrival time in the returned order's ActiveOrderStore, speaks the
 * arrival prompt and passes the returned order to the presenter. On failure it shows the server's
 * message.
 */
package co.norrorel.driverclient.modules.shipping;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.VoiceHelper;

class ReceiptCallback extends ProgressListenerAdapter<Order> {
    final ShippingPresenter presenter;

    ReceiptCallback(ShippingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Order newOrder, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        ActiveOrderStore.getInstance(newOrder.getOrderId()).setArriveShipperTime(System.currentTimeMillis());
        VoiceHelper.speakResource(R.string.voice_arrive_shipper);
        presenter.applyOrderUpdate(newOrder);
    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        // A null or empty server message falls back to the fixed retry text, so some feedback is
        // always shown.
        if (TextUtils.isEmpty(response.message)) {
            presenter.view.showInfo("操作失败，请重试");
        } else {
            presenter.view.showInfo(response.message);
        }
    }
}
