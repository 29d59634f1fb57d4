/*
 * Tests the record history screen after one finished order made through Carried.finished(). The
 * week page and the "all" page are told apart by the recordType on each RecordFragment's
 * presenter: 0 for this week and 2 for all. The test checks the titles, the per-day and monthly
 * rows and the summary figures that each page builds from the server.
 */
package co.norrorel.driverclient.modules.record.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.models.DailyStats;
import co.norrorel.driverclient.models.DriverStats;
import co.norrorel.driverclient.modules.ordermanager.Carried;
import co.norrorel.driverclient.modules.record.RecordHistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: this week's record with its Monday-to-Sunday title and totals, and "all" grouped by month. */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    /**
     * Scans the fragments the activity currently holds and returns the first RecordFragment whose
     * presenter has the given type, or null if none has it.
     */
    private static RecordFragment page(RecordHistoryActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordFragment && ((RecordPresenter) ((RecordFragment) f).presenter).recordType == type) {
                return (RecordFragment) f;
            }
        }
        return null;
    }

    @Test
    public void showsThisWeeksRecordAndAllRecordsByMonth() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        Carried.finished();
        RecordHistoryActivity activity = Robolectric.buildActivity(RecordHistoryActivity.class).setup().get();
        RecordFragment week = page(activity, 0);
        Stand.await(() -> week.adapter.getCount() == 1);
        // with(DayOfWeek.MONDAY) moves to the Monday of the current ISO week. On a Wednesday it
        // goes back two days, and plusDays(6) then gives the Sunday four days after that
        // Wednesday.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("M月d日");
        assertEquals("本周(" + monday.format(md) + " - " + monday.plusDays(6).format(md) + ")", week.titleView.getText().toString());
        DailyStats today = (DailyStats) week.adapter.getItems().get(0);
        // The one finished order shows up as a count of 1 in both of the day entry's counters.
        assertEquals(1, today.getGNum());
        assertEquals(1, today.getONum());
        assertEquals("1", ((TextView) week.summaryView.findViewById(R.id.orders)).getText().toString());
        assertEquals("1", ((TextView) week.summaryView.findViewById(R.id.amount)).getText().toString());

        activity.findViewById(R.id.order_tab_total).performClick();
        // Runs the work the tab click posted to the main looper, so the selection and the "all"
        // page are in place before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.order_tab_total).isSelected());
        RecordFragment all = page(activity, 2);
        // The "all" page lists three rows: a month header string, that month's DriverStats, then
        // the day's DailyStats.
        Stand.await(() -> all.adapter.getCount() == 3);
        assertEquals("全部", all.titleView.getText().toString());
        // The month header is the current month formatted as yyyy年M月.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年M月")), all.adapter.getItems().get(0));
        assertEquals(1, ((DriverStats) all.adapter.getItems().get(1)).getOrderCount());
        assertTrue(all.adapter.getItems().get(2) instanceof DailyStats);
    }
}
