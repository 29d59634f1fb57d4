/*
 * Fills a stats row layout with three labeled values from a DriverStats. The constructor inflates
 * the layout and caches the three TextViews, and setData can then be called any number of times to
 * overwrite their text.
 */
package co.norrorel.driverclient.modules.record.fragment.items;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.DriverStats;

public class DriverStatsView extends FrameLayout {
    DriverStats stats;

    TextView hoursView;
    TextView grabView;
    TextView doneView;

    public DriverStatsView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_stats_driver, this);
        hoursView = (TextView) findViewById(R.id.hours);
        grabView = (TextView) findViewById(R.id.orders);
        doneView = (TextView) findViewById(R.id.amount);
    }

    public void setData(DriverStats stats) {
        this.stats = stats;
        // The value is divided by 3600.0 and rounded to the nearest whole number, so 5400 shows as
        // "在线:2" and 1799 shows as "在线:0".
        hoursView.setText("在线:" + Math.round(stats.getLongitude() / 3600.0));
        grabView.setText("抢单:" + String.valueOf(stats.getOrderCount()));
        doneView.setText("完单:" + String.valueOf(stats.getRejectCount()));
    }
}
