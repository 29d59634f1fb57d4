/*
 * Robolectric tests for the weekly income screen and its day-range pages. The first test logs in a
 * new driver, reads incomeThisWeek from the state stub and builds WeeklyIncomeActivity, then
 * checks the month label, the hidden month buttons, one tab per week of this month up to the
 * current one, and the current week's page total. The second test hosts two DailyFragment pages
 * directly, one starting a week ago and one starting today, and checks that the single record
 * lands only on today's page.
 */
package co.norrorel.driverclient.modules.income;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.GregorianCalendar;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.modules.income.daily.DailyFragment;
import co.norrorel.driverclient.modules.ordermanager.Carried;
import co.norrorel.driverclient.views.adapters.FragmentPagerListAdapter;

import static org.junit.Assert.assertEquals;

/** J19: this month's week tabs up to this week, whose page lists the week's income; a page's last day. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyIncomeActivityTest {

    private static int records(View page) {
        ListView list = (ListView) page.findViewById(R.id.list);
        // Header views are part of the adapter count, so they are subtracted to count records
        // only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void showsTheWeeksOfTheMonthUpToThisOneWithItsIncome() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        Carried.finished();
        Carried.detail();
        double income = Stand.stub("/stub/state", "driverId", DriverSession.getDriverName()).getJSONObject("content").getDouble("incomeThisWeek");
        WeeklyIncomeActivity activity = Robolectric.buildActivity(WeeklyIncomeActivity.class).setup().get();
        // The label follows this week's Monday, not today: if today is Sunday 1 September 2024,
        // Monday is 26 August and the label is "2024年8月".
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        assertEquals(monday.getYear() + "年" + monday.getMonthValue() + "月", activity.thisMonthText.getText().toString());
        // registered this month: no earlier month; no later one yet
        assertEquals(View.GONE, activity.preButton.getVisibility());
        assertEquals(View.GONE, activity.nextButton.getVisibility());
        // Zero-based index of this week in Monday's month: a Monday on the 16th gives (16 − 1) / 7
        // = 2, so three tabs, the pager on index 2 and the last tab "第3周".
        int week = (monday.getDayOfMonth() - 1) / 7;
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(week + 1, tabs.getTabCount());
        assertEquals(week, pager.getCurrentItem());
        assertEquals("第" + (week + 1) + "周", tabs.getTabAt(week).getText().toString());
        DailyFragment page = (DailyFragment) ((FragmentPagerListAdapter) pager.getAdapter()).getItem(week);
        // The page loads its records asynchronously, so the test waits for the view to exist and
        // for its one record before reading the total.
        Stand.await(() -> page.getView() != null && records(page.getView()) == 1);
        // The total shows two decimals, so an income of 123.4 reads "123.40".
        assertEquals(String.format("%.2f", income), ((TextView) page.getView().findViewById(R.id.total_income)).getText().toString());
    }

    @Test
    public void aWeekPageEndsTheDayBeforeTheNextPageStarts() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        Carried.finished();
        GregorianCalendar today = new GregorianCalendar();
        GregorianCalendar weekAgo = (GregorianCalendar) today.clone();
        // Seven days back gives a page that starts a week ago and ends the day before the page
        // starting today.
        weekAgo.add(GregorianCalendar.DATE, -7);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DailyFragment endingToday = DailyFragment.newInstance(weekAgo);
        DailyFragment fromToday = DailyFragment.newInstance(today);
        // commitNow adds both pages at once, so each has a view and starts loading before the
        // await below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, endingToday).add(android.R.id.content, fromToday).commitNow();
        // Waiting also for the earlier page's loading view to disappear makes its zero count
        // final, not an unfinished load.
        Stand.await(() -> records(fromToday.getView()) == 1
                && endingToday.getView().findViewById(R.id.loading_view).getVisibility() == View.GONE);
        assertEquals(0, records(endingToday.getView()));
    }
}
