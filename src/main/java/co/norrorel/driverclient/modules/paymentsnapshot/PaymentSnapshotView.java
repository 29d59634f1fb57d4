/*
 * Contract called by PaymentSnapshotPresenter: display an order's fees and show or hide loading.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.contracts.StatusView;

public interface PaymentSnapshotView extends StatusView {
    void showOrder(Order order);
    void showLoading();
    void hideLoading();
}
