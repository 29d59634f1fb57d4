/*
 * Lets the user browse months, each shown as weeks by a WeekFragment, with buttons to step one
 * month back or forward. showMonth is the only place the month changes. It sets the given calendar
 * to the first day and derives the neighbouring months. It also decides from today's date and
 * DriverSession's work start which buttons show, relabels the header and swaps in a new
 * WeekFragment. onCreate starts from the month in which the current week's Monday falls.
 */
package co.norrorel.driverclient.modules.income;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.modules.income.week.WeekFragment;
import co.norrorel.driverclient.views.activities.BaseActivity;

import java.util.GregorianCalendar;

public class WeeklyIncomeActivity extends BaseActivity {
  /**
   * First-of-month calendars for the shown month and its neighbours, rebuilt by each showMonth
   * call; the buttons feed previousMonth or nextMonth back in.
   */
  GregorianCalendar nextMonth;
  GregorianCalendar previousMonth;
  GregorianCalendar currentMonth;
  @BindView(R.id.pre_month_button) Button preButton;
  @BindView(R.id.text_this_month) TextView thisMonthText;
  @BindView(R.id.next_month_button) Button nextButton;

  /**
   * Maps Calendar's Sunday-first DAY_OF_WEEK to a Monday-first index: Monday 2 becomes 1,
   * Wednesday 4 becomes 3 and Sunday 1 becomes 7.
   */
  private int getWeekdayIndex(GregorianCalendar gregorianCalendar) {
    int weekday = gregorianCalendar.get(GregorianCalendar.DAY_OF_WEEK);
    if (weekday == 1) {
      return 7;
    } else {
      return weekday - 1;
    }
  }

  @SuppressLint("SetTextI18n") private void showMonth(GregorianCalendar month) {
    GregorianCalendar now = new GregorianCalendar();
    // currentMonth is the caller's object itself, changed in place; setting day 1 makes both
    // clones land on the first of their months.
    currentMonth = month;
    currentMonth.set(GregorianCalendar.DATE, 1);

    previousMonth = (GregorianCalendar) currentMonth.clone();
    nextMonth = (GregorianCalendar) currentMonth.clone();

    previousMonth.add(GregorianCalendar.MONTH, -1);
    nextMonth.add(GregorianCalendar.MONTH, 1);

    // Shows next only if the next month is not after today's month and is not today's month while
    // today's week began within the previous month.
    if (nextMonth.get(GregorianCalendar.YEAR) <= now.get(GregorianCalendar.YEAR) && (
        nextMonth.get(GregorianCalendar.MONTH) <= now.get(GregorianCalendar.MONTH)
            || nextMonth.get(GregorianCalendar.YEAR) != now.get(GregorianCalendar.YEAR)) && !(isNotCurrentWeek(
        now) && nextMonth.get(GregorianCalendar.YEAR) == now.get(GregorianCalendar.YEAR)
        && nextMonth.get(GregorianCalendar.MONTH) == now.get(GregorianCalendar.MONTH))) {
      // For example, with today in March and November of last year shown, nextMonth is December of
      // last year. Its month is later but its year differs, so next shows. Showing March of this
      // year gives April, so next hides.
      nextButton.setVisibility(View.VISIBLE);
    } else {
      nextButton.setVisibility(View.GONE);
    }

    // Previous hides once the month before would come earlier than the work start month from
    // DriverSession.
    if (isBeforeEarliest(previousMonth)) {
      preButton.setVisibility(View.GONE);
    } else {
      preButton.setVisibility(View.VISIBLE);
    }

    thisMonthText.setText(currentMonth.get(GregorianCalendar.YEAR)
        + "年"
        + (currentMonth.get(GregorianCalendar.MONTH) + 1)
        + "月");
    // MONTH is zero-based, hence the +1 in all three labels; the header appends year and month
    // characters.
    preButton.setText((previousMonth.get(GregorianCalendar.MONTH) + 1) + "月");
    nextButton.setText((nextMonth.get(GregorianCalendar.MONTH) + 1) + "月");

    // A fresh timestamp tag on each replace gives every WeekFragment a distinct tag.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container,
            WeekFragment.newInstance(currentMonth), String.valueOf(System.currentTimeMillis()))
        .commit();
  }

  /**
   * True only when the date is in today's month and its week's Monday falls in another month. For
   * example, a Wednesday on the 2nd has its Monday on the last day of the previous month.
   */
  private boolean isNotCurrentWeek(GregorianCalendar gregorianCalendar) {
    boolean result = false;
    GregorianCalendar temp = (GregorianCalendar) gregorianCalendar.clone();
    GregorianCalendar now = new GregorianCalendar();
    if (temp.get(GregorianCalendar.YEAR) == now.get(GregorianCalendar.YEAR)
        && temp.get(GregorianCalendar.MONTH) == now.get(GregorianCalendar.MONTH)) {

      temp.add(GregorianCalendar.DAY_OF_WEEK, (1 - getWeekdayIndex(temp)));
      if (temp.get(GregorianCalendar.YEAR) != now.get(GregorianCalendar.YEAR)
          || temp.get(GregorianCalendar.MONTH) != now.get(GregorianCalendar.MONTH)) {
        return true;
      }
    }
    return result;
  }

  private boolean isBeforeEarliest(GregorianCalendar gregorianCalendar) {
    GregorianCalendar earliest = DriverSession.getWorkStartTime();
    // Compares by year and month only: an earlier year, or the same year with an earlier month,
    // counts as before; the earliest month itself does not.
    if ((gregorianCalendar.get(GregorianCalendar.MONTH) < earliest.get(GregorianCalendar.MONTH)
        && gregorianCalendar.get(GregorianCalendar.YEAR) == earliest.get(
        GregorianCalendar.YEAR))
        || gregorianCalendar.get(GregorianCalendar.YEAR) < earliest.get(
        GregorianCalendar.YEAR)) {
      return true;
    }
    return false;
  }

  @OnClick({ R.id.pre_month_button, R.id.next_month_button, R.id.back_button })
  public void onClick(View v) {
    // Reached from each button's listener; the target is chosen by view id.
    switch (v.getId()) {
      case R.id.pre_month_button:
        showMonth(previousMonth);
        break;
      case R.id.next_month_button:
        showMonth(nextMonth);
        break;
      case R.id.back_button:
        finish();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weekly_income);
    ButterKnife.bind(this);
    GregorianCalendar now = new GregorianCalendar();
    // Moves today back to its week's Monday, so when that week began last month, that month is
    // shown first.
    now.add(GregorianCalendar.DAY_OF_WEEK, (1 - getWeekdayIndex(now)));
    showMonth(now);
  }
}
