/*
 * Handles the server's reply after a consignee point is submitted. On success it stamps the
 * delivery time, speaks a prompt chosen by pay type and by the returned status, and passes the
 * returned order to the presenter. On failure it shows the server message, or a fixed retry text
 * when that message is empty.
 */
package co.norrorel.driverclient.modules.shipping;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.VoiceHelper;

class FinishOrderCallback extends ProgressListenerAdapter<Order> {
    final ShippingPresenter presenter;

    FinishOrderCallback(ShippingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Order newOrder, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        // The store is looked up by the presenter's current order id, not by the returned order's
        // id.
        ActiveOrderStore.getInstance(presenter.order.getOrderId()).setDeliverConsigneeTime(System.currentTimeMillis());

        // Pay type 12 is checked first. It speaks only the finish prompt even when the returned
        // status is 6 or more. For other pay types, status 6 or above logs an analytics event and
        // appends the second prompt after a full-width comma.
        if (presenter.order.getPayType() == 12) {
            VoiceHelper.speakResource(R.string.voice_finish_order);
        } else if (newOrder.getOrderStatus() >= 6) {
            com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "FINISH_ORDER");
            VoiceHelper.speakText(App.getInstance().getString(R.string.voice_finish_order) + "，" + App.getInstance().getString(R.string.voice_still_has_order));
        } else {
            VoiceHelper.speakText(App.getInstance().getString(R.string.voice_finish_order));
        }

        presenter.applyOrderUpdate(newOrder);
    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        // TextUtils.isEmpty covers both null and empty messages, so the driver always gets some
        // text.
        if (TextUtils.isEmpty(response.message)) {
            presenter.view.showInfo("操作失败，请重试");
        } else {
            presenter.view.showInfo(response.message);
        }
    }
}
