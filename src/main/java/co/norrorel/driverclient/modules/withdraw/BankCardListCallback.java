/*
 * Handles the card-list response for WithdrawPresenter.loadBankCards and ends the loading state
 * that showLoading started.
 */
package co.norrorel.driverclient.modules.withdraw;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

class BankCardListCallback extends ProgressListenerAdapter<ArrayList<AccountRecord>> {
    final WithdrawPresenter presenter;

    BankCardListCallback(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@Nullable Throwable throwable, @NonNull Response<ArrayList<AccountRecord>> response) {
        // A failure switches the LoadingView to its error state. Its retry leads back through
        // ReloadListener to loadBankCards.
        presenter.view.showError();
    }

    @Override
    public void onSuccess(@NonNull ArrayList<AccountRecord> bankCards, @NonNull Response<ArrayList<AccountRecord>> response) {
        presenter.view.hideLoading();
        // The company id is read again from DriverSession when the response arrives, to choose the
        // hint text.
        presenter.view.showBankCards(bankCards, !TextUtils.isEmpty(DriverSession.getCompanyId()));
    }
}
