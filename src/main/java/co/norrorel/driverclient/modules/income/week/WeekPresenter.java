/*
 * Splits the month from the fragment arguments into Monday-based weeks, building one DailyFragment
 * per week from that week's Monday. It stops at the month's end or before the first week that
 * starts after the current week. It records which position holds the current week. onCreate builds
 * the list, and onSaveState hands the list and index to the view.
 */
package co.norrorel.driverclient.modules.income.week;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import co.norrorel.driverclient.modules.income.daily.DailyFragment;
import co.norrorel.presenter.base.FragmentPresenter;

public class WeekPresenter extends FragmentPresenter<WeekTabsView> {

    /**
     * The month to split, read from the "date" argument.
     */
    private GregorianCalendar date;

    /**
     * Stays 0 when no built week is the current one.
     */
    private int currentWeekIndex = 0;

    public WeekPresenter(WeekTabsView view) {
        super(view);
    }

    /**
     * Only appended to; buildWeeks adds pages and the view receives this same list.
     */
    final ArrayList<Fragment> weeks = new ArrayList<>();

    /**
     * Moves both today and the target back to their Mondays via getDayIndex and compares year,
     * month and date; a Sunday target has index 7 and moves back six days.
     */
    private boolean isCurrentWeek(GregorianCalendar targetDate) {
        GregorianCalendar currentWeekMonday = new GregorianCalendar();
        currentWeekMonday.add(GregorianCalendar.DAY_OF_WEEK, 1 - getDayIndex(currentWeekMonday));

        GregorianCalendar mondayDate = (GregorianCalendar) targetDate.clone();
        mondayDate.add(GregorianCalendar.DAY_OF_WEEK, 1 - getDayIndex(mondayDate));

        return mondayDate.get(GregorianCalendar.YEAR) == currentWeekMonday.get(GregorianCalendar.YEAR)
                && mondayDate.get(GregorianCalendar.MONTH) == currentWeekMonday.get(GregorianCalendar.MONTH)
                && mondayDate.get(GregorianCalendar.DATE) == currentWeekMonday.get(GregorianCalendar.DATE);
    }

    /**
     * True when the target's Monday is later in the same year than the current Monday, or falls in
     * a later year; && binds tighter than ||.
     */
    private boolean isFutureWeek(GregorianCalendar targetDate) {
        GregorianCalendar currentWeekMonday = new GregorianCalendar();
        currentWeekMonday.add(GregorianCalendar.DAY_OF_WEEK, 1 - getDayIndex(currentWeekMonday));

        GregorianCalendar mondayDate = (GregorianCalendar) targetDate.clone();
        mondayDate.add(GregorianCalendar.DAY_OF_WEEK, 1 - getDayIndex(mondayDate));

        return mondayDate.get(GregorianCalendar.YEAR) == currentWeekMonday.get(GregorianCalendar.YEAR)
                && mondayDate.get(GregorianCalendar.DAY_OF_YEAR) > currentWeekMonday.get(GregorianCalendar.DAY_OF_YEAR)
                || mondayDate.get(GregorianCalendar.YEAR) > currentWeekMonday.get(GregorianCalendar.YEAR);
    }

    /**
     * Converts Calendar's Sunday=1 to Saturday=7 numbering into Monday=1 to Sunday=7: Monday (2)
     * becomes 1 and Sunday (1) becomes 7.
     */
    private int getDayIndex(GregorianCalendar referredDay) {
        int index = referredDay.get(GregorianCalendar.DAY_OF_WEEK);
        if (index == GregorianCalendar.SUNDAY) {
            index = 7;
        } else {
            index--;
        }
        return index;
    }

    private void buildWeeks() {
        GregorianCalendar todayDate = new GregorianCalendar();
        GregorianCalendar currentMonth = (GregorianCalendar) date.clone();

        int minDate = todayDate.get(GregorianCalendar.DAY_OF_MONTH);

        if (currentMonth.get(GregorianCalendar.MONTH) == todayDate.get(GregorianCalendar.MONTH)
                && currentMonth.get(GregorianCalendar.YEAR) == todayDate.get(GregorianCalendar.YEAR)) {
        }

        currentMonth.setFirstDayOfWeek(GregorianCalendar.MONDAY);
        // Moves to day 1 of the month with hour, minute and second cleared.
        currentMonth.set(GregorianCalendar.DATE, 1);
        currentMonth.set(GregorianCalendar.HOUR_OF_DAY, 0);
        currentMonth.set(GregorianCalendar.MINUTE, 0);
        currentMonth.set(GregorianCalendar.SECOND, 0);

        // Counts the days from the 1st through the first Sunday: 7 when the 1st is a Monday, 5 for
        // a Wednesday, 1 for a Sunday.
        int days = 7 - getDayIndex(currentMonth) + 1;

        // The 1st is a week start only when it is a Monday; otherwise the partial first week gets
        // no page, and it is added here without the current or future checks.
        if (days == 7) {
            // 这个月1号是星期一
            weeks.add(DailyFragment.newInstance(currentMonth));
        }

        GregorianCalendar weekBase = (GregorianCalendar) currentMonth.clone();
        // Next Monday: the 8th when the 1st is a Monday, otherwise the first Monday after the 1st.
        weekBase.add(GregorianCalendar.DATE, days);

        while (true) {
            GregorianCalendar clone = (GregorianCalendar) weekBase.clone();

            if (isCurrentWeek(clone)) {
                // Set before adding, so it equals the position the page is about to take.
                currentWeekIndex = weeks.size();
            }
            if (isFutureWeek(clone)) {
                // 如果是未来日期，就跳出
                break;
            }
            weeks.add(DailyFragment.newInstance(clone));
            // days tracks the last day of the week just added; for a 31-day month starting
            // Wednesday, pages start on the 6th, 13th, 20th and 27th, and 33 ≥ 31 ends the loop.
            days += 7;
            if (days >= date.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)) {
                break;
            }
            // Next week start is this week's start plus seven days.
            weekBase = (GregorianCalendar) clone.clone();
            weekBase.add(GregorianCalendar.DAY_OF_YEAR, 7);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (view.getArguments() != null) {
            date = (GregorianCalendar) view.getArguments().getSerializable("date");
            buildWeeks();
        }
    }

    @Override
    public void onSaveState(@Nullable Bundle outState) {
        // The bundle is not used; only the list built in onCreate and the index are passed.
        view.showWeeks(weeks, currentWeekIndex);
    }
}
