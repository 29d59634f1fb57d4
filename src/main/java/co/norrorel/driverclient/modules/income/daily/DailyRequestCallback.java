/*
 * Handles the record request for a DailyPresenter. On failure the view shows its reload state. On
 * success it shows the content, sums every record's money value into the presenter's totalIncome,
 * and passes the list and sum to the view.
 */
package co.norrorel.driverclient.modules.income.daily;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class DailyRequestCallback extends ProgressListenerAdapter<ArrayList<AccountRecord>> {

    final DailyPresenter presenter;

    DailyRequestCallback(DailyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<ArrayList<AccountRecord>> response) {
        presenter.view.showError();
    }

    @Override
    public void onSuccess(@NonNull ArrayList<AccountRecord> data, @NonNull Response<ArrayList<AccountRecord>> response) {
        presenter.view.showContent();

        // Reset so that a retried request does not add onto the previous sum; an empty list gives
        // 0.0, and records of 12.5 and 7.5 give 20.0.
        presenter.totalIncome = 0.0;
        for (int i = 0; i < data.size(); i++) {
            AccountRecord record = data.get(i);
            presenter.totalIncome += record.getMoneyValue();
        }

        presenter.view.showDailyIncome(data, presenter.totalIncome);
    }
}
