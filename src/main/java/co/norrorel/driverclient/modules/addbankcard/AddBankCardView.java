/*
 * Calls that the add-card presenter and its request callback make on the screen for progress,
 * messages, success and bank picking.
 */
package co.norrorel.driverclient.modules.addbankcard;

import co.norrorel.driverclient.views.contracts.StatusView;

public interface AddBankCardView extends StatusView {
    void showMessage(String message);

    void onUpdateSuccess(String message);

    void showError2(String message);

    void openBankPicker();

    void showProgress();

    void hideProgress();
}
