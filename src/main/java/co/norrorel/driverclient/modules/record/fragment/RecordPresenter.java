/*
 * Loads and prepares the driver record data for one RecordFragment page, chosen by recordType: 0
 * for the current week, 1 for the current month, 2 with no date range. onCreate reads the type
 * from the fragment arguments; bindView then sets the page title and either replays a RecordBundle
 * from RecordHistoryActivity.fragmentCache or calls requestKpi. The request's parser turns the
 * response into list items through buildItems, and on success RecordRequestCallback stores the
 * bundle in cachedData and in the shared cache through cacheData. recordType must be set before
 * bindView, since both the date range and the cache slot depend on it.
 */
package co.norrorel.driverclient.modules.record.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.DailyStats;
import co.norrorel.driverclient.models.DriverStats;
import co.norrorel.driverclient.modules.record.RecordHistoryActivity;
import co.norrorel.driverclient.modules.record.fragment.model.RecordBundle;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.presenter.base.FragmentPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class RecordPresenter extends FragmentPresenter<RecordView> {
    /**
     * Also serves as the key into fragmentCache, so each page type has its own cached bundle.
     */
    public int recordType = 0;
    RecordBundle cachedData = new RecordBundle();

    public RecordPresenter(RecordView view) {
        super(view);
    }

    /**
     * Tags each parsed entry with the record type through setMode, changing the passed list's
     * objects, then groups by month only for type 2; types 0 and 1 keep the parsed order.
     */
    ArrayList<Object> buildItems(ArrayList<DailyStats> stats) {

        for (DailyStats stat : stats) {
            stat.setMode(recordType);
        }

        ArrayList<Object> items = new ArrayList<>();
        if (recordType == 2) {
            items.addAll(groupByMonth(stats));
        } else {
            items.addAll(stats);
        }

        return items;
    }

    // Each month becomes a title, a summed-up row and then that month's entries
    private ArrayList<Object> groupByMonth(ArrayList<DailyStats> stats) {
        ArrayList<Object> result = new ArrayList<>();

        // LinkedHashMap keeps months in the order their first entry appears, so groups follow the
        // response order with no sorting. Example: entries for months A, B, A give two groups, A
        // first holding both its entries, then B.
        LinkedHashMap<String, ArrayList<DailyStats>> map = new LinkedHashMap<>();
        for (int i = 0; i < stats.size(); i++) {
            DailyStats daysStats = stats.get(i);
            ArrayList<DailyStats> dailyStatList = map.get(daysStats.getMonth());
            if (dailyStatList == null) {
                dailyStatList = new ArrayList<>();
                map.put(daysStats.getMonth(), dailyStatList);
            }
            dailyStatList.add(daysStats);
        }

        for (Map.Entry<String, ArrayList<DailyStats>> entry : map.entrySet()) {
            String monthKey = entry.getKey();

            // Turns a "yyyy-MM" key into a "yyyy年M月" label, dropping the month's leading zero, so
            // a month field of 03 becomes 3; a key that fails to parse is used as the title
            // unchanged.
            try {
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                Date fdate = parser.parse(monthKey);
                SimpleDateFormat formater = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
                monthKey = formater.format(fdate);
            } catch (ParseException ignored) {
            }

            result.add(monthKey);

            ArrayList<DailyStats> value = entry.getValue();
            // Adds five values from every entry of the month onto a new DriverStats, in the
            // pairings shown, giving the row placed between the month title and that month's
            // entries.
            DriverStats driverStats = new DriverStats();
            for (DailyStats stat : value) {
                driverStats.setLatitude(driverStats.getLatitude() + stat.getOption());
                driverStats.setLongitude(driverStats.getLongitude() + stat.getCtime());
                driverStats.setOrderCount(driverStats.getOrderCount() + stat.getGNum());
                driverStats.setGrabCount(driverStats.getGrabCount() + stat.getRNum());
                driverStats.setRejectCount(driverStats.getRejectCount() + stat.getONum());
            }

            result.add(driverStats);
            result.addAll(value);
        }

        return result;
    }

    /**
     * Called by RecordRequestCallback after a successful load, so a later bindView for the same
     * type, such as after the page is rebuilt, skips the network.
     */
    final void cacheData() {
        RecordHistoryActivity.fragmentCache.put(recordType, cachedData);
    }

    private RecordBundle getCachedData() {
        return RecordHistoryActivity.fragmentCache.get(recordType);
    }

    /**
     * Type 0 sends Monday to Sunday of the current week and type 1 the first to last day of the
     * current month, both as yyyy-MM-dd; type 2 sends no date parameters.
     */
    private void requestKpi() {
        HashMap<String, String> params = new HashMap<>();
        if (recordType != 2) {
            GregorianCalendar cal = new GregorianCalendar();
            // With Monday as the first day of the week, setting DAY_OF_WEEK to SUNDAY resolves to
            // the Sunday after this week's Monday, not the one before it.
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            String beginDate = "";
            String endDate = "";
            switch (recordType) {
                case 0: {
                    cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    beginDate = sdf.format(cal.getTime());
                    cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    endDate = sdf.format(cal.getTime());
                }
                break;
                case 1:
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    beginDate = sdf.format(cal.getTime());
                    // Month end: step into the next month, move to its 1st, then go back one day.
                    // Example: on any day of February in a leap year this reaches 1 March, then 29
                    // February.
                    cal.add(Calendar.MONTH, 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    endDate = sdf.format(cal.getTime());
                    break;
            }
            params.put("beginDate", beginDate);
            params.put("endDate", endDate);
        }
        // The parser runs first and builds the items; the listener then receives the parsed
        // RecordBundle or reports the failure.
        new RequestBuilder<RecordBundle>()
                .setMethodPost()
                .setUrl(UrlUtils.buildUrl("/driver/KPIList"))
                .setParams(params)
                .setCallback(new RecordResponseParser(this))
                .setListener(new RecordRequestCallback(this))
                .execute();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (view.getArguments() != null) {
            recordType = view.getArguments().getInt("record_type", 0);
        }
    }

    @Override
    public void onSaveState(@Nullable Bundle outState) {
        // RecordFragment.onCreateView calls onSaveState once its views exist, so this is where
        // each page starts binding.
        bindView();
    }

    /**
     * Also rerun by RecordReloadListener after an error; the title is recomputed and the cache
     * checked again each time, and every page type disables load-more.
     */
    public void bindView() {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        switch (recordType) {
            case 0: {
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.CHINA);
                String beginDate = sdf.format(cal.getTime());
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                String endDate = sdf.format(cal.getTime());
                view.showTitle("本周(" + beginDate + " - " + endDate + ")");
            }
            view.setLoadMoreEnabled(false);
            break;
            case 1:
                cal.set(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.CHINA);
                String beginDate = sdf.format(cal.getTime());
                cal.add(Calendar.MONTH, 1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.DAY_OF_YEAR, -1);
                String endDate = sdf.format(cal.getTime());
                view.showTitle("本月(" + beginDate + " - " + endDate + ")");
                view.setLoadMoreEnabled(false);
                break;
            case 2:
                view.showTitle("全部");
                view.setLoadMoreEnabled(false);
                break;
        }

        // A cached bundle for this type is shown at once and adopted as cachedData; otherwise a
        // new request is sent, and its success fills the cache.
        RecordBundle cache = getCachedData();
        if (cache != null) {
            cachedData = cache;
            ((RecordView) view).showRecords(cachedData.getItems());
            view.showSummary(cachedData.getRecord());
        } else {
            requestKpi();
        }
    }

    /**
     * Entry point for the list's pull-to-refresh, called from RecordRefreshListener.
     */
    public void loadMore() {

    }
}
