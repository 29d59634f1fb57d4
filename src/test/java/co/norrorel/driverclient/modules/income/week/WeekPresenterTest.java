package co.norrorel.driverclient.modules.income.week;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J19's week boundaries: a past month's pages start on each Monday in it; a week begun in the month before is not its own. */
@RunWith(RobolectricTestRunner.class)
public class WeekPresenterTest {

    private static List<String> weekStarts(int year, int month) {
        WeekPresenter presenter = new WeekPresenter(WeekFragment.newInstance(new GregorianCalendar(year, month - 1, 15)));
        presenter.onCreate(null);
        List<String> starts = new ArrayList<>();
        for (Fragment week : presenter.weeks) {
            GregorianCalendar day = (GregorianCalendar) week.getArguments().getSerializable("startDay");
            starts.add(new SimpleDateFormat("MM-dd").format(day.getTime()));
        }
        return starts;
    }

    @Test
    public void eachMondayOfAPastMonthStartsAPage() {
        // the 1st a Monday, and the 29th the last Monday
        assertEquals(Arrays.asList("01-01", "01-08", "01-15", "01-22", "01-29"), weekStarts(2024, 1));
        // the 1st a Sunday (its week is August's), the 30th and last day a Monday
        assertEquals(Arrays.asList("09-02", "09-09", "09-16", "09-23", "09-30"), weekStarts(2024, 9));
        // the 1st a Wednesday
        assertEquals(Arrays.asList("05-06", "05-13", "05-20", "05-27"), weekStarts(2024, 5));
        // 28 days from a Monday: no fifth page
        assertEquals(Arrays.asList("02-01", "02-08", "02-15", "02-22"), weekStarts(2021, 2));
        // the 31st a Monday
        assertEquals(Arrays.asList("03-03", "03-10", "03-17", "03-24", "03-31"), weekStarts(2025, 3));
    }
}
