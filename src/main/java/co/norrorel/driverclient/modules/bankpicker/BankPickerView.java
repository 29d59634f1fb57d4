/*
 * Calls the bank picker presenter makes to show the names and return a choice.
 */
package co.norrorel.driverclient.modules.bankpicker;

import co.norrorel.driverclient.views.contracts.StatusView;

public interface BankPickerView extends StatusView {
    void returnBankName(String bankName);

    void showBanks(String[] bankNames);
}
