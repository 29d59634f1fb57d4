/*
 * Turns the start day from the fragment arguments into a seven-day range and requests the records
 * in it as yyyy-MM-dd strings. onCreate must run first to set both dates. onSaveState sends the
 * request and puts the view in its loading state, and DailyRequestCallback handles the result.
 */
package co.norrorel.driverclient.modules.income.daily;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.presenter.base.FragmentPresenter;

public class DailyPresenter extends FragmentPresenter<DailyIncomeView> {

    GregorianCalendar startDate, endDate;
    /**
     * Written by DailyRequestCallback and reset to zero on each successful response.
     */
    double totalIncome = 0.0;

    public DailyPresenter(DailyIncomeView view) {
        super(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With no arguments or no "startDay" entry, both dates stay null.
        if (view.getArguments() != null) {
            startDate = (GregorianCalendar) view.getArguments().getSerializable("startDay");
            if (startDate != null) {
                // Cloned so that adding to the end date leaves startDate unchanged; a start at
                // day-of-year 10 gives an end at 17.
                endDate = (GregorianCalendar) startDate.clone();
                endDate.add(GregorianCalendar.DAY_OF_YEAR, 7);
            }
        }
    }

    @Override
    public void onSaveState(@Nullable Bundle outState) {
        loadIncome();
        view.showLoading();
    }

    public void loadIncome() {
        // A fixed locale keeps the formatted date text independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DriverRequests.fetchWaterList(format.format(new Date(startDate.getTimeInMillis())),
                format.format(new Date(endDate.getTimeInMillis())), new DailyRequestCallback(this));
    }
}
