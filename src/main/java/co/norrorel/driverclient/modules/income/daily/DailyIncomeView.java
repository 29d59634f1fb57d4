/*
 * Declares what the daily screen must show: loading, content and error states, plus a record list
 * with its money total.
 */
package co.norrorel.driverclient.modules.income.daily;

import java.util.ArrayList;

import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.views.contracts.ToastView;

public interface DailyIncomeView extends ToastView {

    void showLoading();

    void showContent();

    void showError();

    void showDailyIncome(ArrayList<AccountRecord> records, double total);
}
