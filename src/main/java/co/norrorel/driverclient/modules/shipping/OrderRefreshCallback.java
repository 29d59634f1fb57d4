/*
 * Handles the reply to the order-detail request sent by ShippingPresenter.loadOrder, hiding the
 * progress indicator on either outcome.
 */
package co.norrorel.driverclient.modules.shipping;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class OrderRefreshCallback extends ProgressListenerAdapter<Order> {
    final ShippingPresenter presenter;

    OrderRefreshCallback(ShippingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Order newOrder, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        presenter.applyOrderUpdate(newOrder);
    }

    @Override
    public void onFailure(@Nullable Throwable throwable, @NonNull Response<Order> response) {
        presenter.view.hideProgress();
        // On failure, the order already read from the intent goes through applyOrderUpdate, so
        // failure takes the same path as a fresh server copy.
        presenter.applyOrderUpdate(presenter.order);
    }
}
