/*
 * Pages through income one month at a time, each month rendered by a new IncomeFragment built from
 * the selected calendar. onCreate starts from the Monday of the current week, and each showMonth
 * call recomputes the neighbouring months, the button visibility and the labels before swapping in
 * the fragment. The prev and next buttons pass the stored neighbour calendars back into showMonth
 * through onClick.
 */
package co.norrorel.driverclient.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.config.AppPrefs;
import co.norrorel.driverclient.fragments.IncomeFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class WeeklyIncomeActivity extends BaseActivity implements View.OnClickListener {

    private Button prevButton;
    private Button nextButton;
    private TextView monthLabel;

    private GregorianCalendar selectedMonth;
    private GregorianCalendar prevMonth;
    private GregorianCalendar nextMonth;

    // Day of week with Monday as 1 and Sunday as 7
    private int getWeekdayOffset(GregorianCalendar calendar) {
        // Calendar numbers days Sunday 1 to Saturday 7, so Wednesday (4) gives 4 - 2 + 1 = 3, and
        // Sunday, which would give 0, is mapped to 7.
        return calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
                ? calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 1
                : 7;
    }


    @SuppressLint("SetTextI18n")
    private void showMonth(GregorianCalendar month) {

        final GregorianCalendar thisMonth = new GregorianCalendar();

        // The passed calendar itself becomes the selection and is moved to day 1; prev and next
        // are clones, so moving them leaves the selection as it is.
        selectedMonth = month;
        selectedMonth.set(GregorianCalendar.DAY_OF_MONTH, 1);

        prevMonth = (GregorianCalendar) selectedMonth.clone();
        nextMonth = (GregorianCalendar) selectedMonth.clone();

        prevMonth.add(GregorianCalendar.MONTH, -1);
        nextMonth.add(GregorianCalendar.MONTH, 1);

        // Next shows only when the next month is not past today's month and today's week did not
        // begin in an earlier month; with today in May, selecting April gives next May and shows
        // the button, while selecting May gives June and hides it.
        if (nextMonth.get(GregorianCalendar.YEAR) <= thisMonth.get(Calendar.YEAR) &&
                (nextMonth.get(GregorianCalendar.MONTH) <= thisMonth.get(Calendar.MONTH)
                        || nextMonth.get(GregorianCalendar.YEAR) != thisMonth.get(Calendar.YEAR))
                && !isAfterCurrentWeek(thisMonth)) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }


        // Prev hides once the previous month would be earlier than the month of the stored
        // creation date.
        if (isBeforeCurrentMonth(prevMonth)) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // Calendar months are zero-based, hence the +1 in every label.
        monthLabel.setText(selectedMonth.get(GregorianCalendar.YEAR)
                + "年"
                + (selectedMonth.get(GregorianCalendar.MONTH) + 1)
                + "月");

        prevButton.setText((prevMonth.get(GregorianCalendar.MONTH) + 1) + "月");
        nextButton.setText((nextMonth.get(GregorianCalendar.MONTH) + 1) + "月");


        IncomeFragment incomeFragment = IncomeFragment.newInstance(selectedMonth);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.grid_month, incomeFragment, String.valueOf(System.currentTimeMillis()))
                .commit();
    }

    /**
     * Only for a date in today's month and year, reports whether the Monday of its week lies in an
     * earlier month; for Tuesday the 1st, one day back lands in the previous month and gives true.
     */
    private boolean isAfterCurrentWeek(GregorianCalendar calendar) {
        GregorianCalendar selected = (GregorianCalendar) calendar.clone();
        GregorianCalendar today = new GregorianCalendar();

        boolean result = false;

        if (selected.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && selected.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            selected.add(Calendar.DAY_OF_WEEK, 1 - getWeekdayOffset(selected));
            if (selected.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                    || selected.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
                result = true;
            }
        }
        return result;

    }

    /**
     * Days are ignored: an earlier year, or the same year with an earlier month, counts as before.
     */
    private boolean isBeforeCurrentMonth(GregorianCalendar calendar) {
        final GregorianCalendar createCalendar = AppPrefs.getCreateDate();

        return (calendar.get(Calendar.MONTH) < createCalendar.get(Calendar.MONTH)
                && calendar.get(Calendar.YEAR) == createCalendar.get(Calendar.YEAR))
                || calendar.get(Calendar.YEAR) < createCalendar.get(Calendar.YEAR);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_prev_month:
                showMonth(prevMonth);
                break;
            case R.id.btn_next_month:
                showMonth(nextMonth);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_income_details);

        prevButton = (Button) findViewById(R.id.btn_prev_month);
        nextButton = (Button) findViewById(R.id.btn_next_month);
        monthLabel = (TextView) findViewById(R.id.text_month);

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);


        GregorianCalendar now = new GregorianCalendar();
        // Backing up to Monday means a week that began in the previous month opens on that
        // previous month.
        now.add(Calendar.DAY_OF_WEEK, 1 - getWeekdayOffset(now));
        showMonth(now);

        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));

    }


}
