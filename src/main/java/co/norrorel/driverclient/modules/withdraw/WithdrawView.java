/*
 * View contract for the withdrawal screen: balance, no-card prompt, the record list and the
 * loading, error and add-card actions that WithdrawPresenter and BankCardListCallback drive.
 */
package co.norrorel.driverclient.modules.withdraw;

import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.presenter.view.FinishableView;

import java.util.ArrayList;

public interface WithdrawView extends FinishableView {

    void showBalance(Double balance);

    void showBankCards(ArrayList<AccountRecord> bankCards, boolean hasCompanyId);

    void showNoCard();

    void hideNoCard();

    void showLoading();

    void hideLoading();

    void showError();

    void openAddBankCard();
}
