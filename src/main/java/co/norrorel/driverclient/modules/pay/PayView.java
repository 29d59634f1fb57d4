/*
 * Calls the pay screen answers to: showing or refreshing the order, switching between payable,
 * receipt, paying and waiting states, empty and failure views, progress and returning home.
 */
package co.norrorel.driverclient.modules.pay;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.contracts.StatusView;

/**
 * View contract of the pay screen, as PayActivity implements it for PayPresenter.
 */
public interface PayView extends StatusView {
    void showOrder(Order order);

    void updateOrder(Order order);

    /**
     * Takes the order to confirm.
     */
    void showConfirmReceiptDialog(Order order);

    void onPaySuccess(Order order);

    void showPayableState();

    void showReceiptState();

    void showPayingState();

    void showWaitingState();

    void showEmpty();

    void showFailure();

    void showProgress();

    void hideProgress();

    void navigateHome();
}
