/*
 * Handles the reply to an arrive-at-point request. On success it stamps the arrival time and
 * records the current location as a way point in the returned order's ActiveOrderStore. It then
 * speaks an arrival prompt and passes the returned order to the presenter. On failure it shows the
 * server message or a fixed retry text.
 */
package co.norrorel.driverclient.modules.shipping;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.models.Consignee;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.VoiceHelper;

class PointArrivedCallback extends ProgressListenerAdapter<Order>{
    final ShippingPresenter presenter;
    /**
     * Set by ShippingPresenter when the point is the final entry of the order's consignee list. It
     * selects the fixed last-stop prompt instead of the spoken address.
     */
    final boolean last;
    /**
     * Read only when last is false, to build the spoken address.
     */
    final Consignee point;
    PointArrivedCallback(ShippingPresenter presenter, boolean last, Consignee point) {
        this.presenter = presenter;
        this.last = last;
        this.point = point;
    }
    @Override
    public void onSuccess(@NonNull Order newOrder, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        ActiveOrderStore.getInstance(newOrder.getOrderId()).setArriveConsigneeTime(System.currentTimeMillis());
        ActiveOrderStore.getInstance(newOrder.getOrderId()).recordWayPoint(LocationUtils.getCurrentPoint(), true);
        if (last) {
            VoiceHelper.speakResource(R.string.voice_arrive_last_consignee);
        } else {
            // The address comes from the point captured when the request was sent, not from the
            // returned order.
            VoiceHelper.speakText("你已到达" + point.getPlace().getFullAddress());
        }
        presenter.applyOrderUpdate(newOrder);
    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        if (TextUtils.isEmpty(response.message)) {
            presenter.view.showInfo("操作失败，请重试");
        } else {
            presenter.view.showInfo(response.message);
        }
    }
}
