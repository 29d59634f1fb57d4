/*
 * Reads the available income from the intent and shows it. It then uses DriverSession's company id
 * to choose between the no-card prompt and loading the card list. Load results come back through
 * BankCardListCallback, which uses this presenter's view.
 */
package co.norrorel.driverclient.modules.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.presenter.base.ActivityPresenter;

public class WithdrawPresenter extends ActivityPresenter<WithdrawView> {
    double availableIncome;

    public WithdrawPresenter(WithdrawView view) {
        super(view);
    }

    /**
     * Acts only on an empty list. With no company id it shows the no-card prompt, and otherwise it
     * hides the prompt. A non-zero count leaves the view untouched.
     */
    public void onBankCardCount(int count) {
        if (count == 0) {
            if (TextUtils.isEmpty(DriverSession.getCompanyId())) {
                view.showNoCard();
            } else {
                view.hideNoCard();
            }
        }
    }

    @Override
    public void onStartWithIntent(Intent intent, @Nullable Bundle state) {
        // A missing extra defaults to 0.0, so the balance then shows zero.
        availableIncome = intent.getDoubleExtra("extra.user.available.income", 0.0);
        view.showBalance(availableIncome);
        // Cards are fetched only when a company id exists. Without one, the prompt is shown and no
        // request is made.
        if (TextUtils.isEmpty(DriverSession.getCompanyId())) {
            view.showNoCard();
        } else {
            view.hideNoCard();
            loadBankCards();
        }
    }

    public void onAddCardClick() {
        view.openAddBankCard();
    }

    public void loadBankCards() {
        view.showLoading();
        DriverRequests.fetchWithdrawList(new BankCardListCallback(this));
    }
}
