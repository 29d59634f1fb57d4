/*
 * Header row for one day's DailyStats: the constructor inflates the layout and caches four
 * TextViews, and setData writes the display date and three labeled figures into them. setData
 * dereferences its argument at once, so it expects a non-null DailyStats.
 */
package co.norrorel.driverclient.modules.record.fragment.items;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.DailyStats;
import co.norrorel.driverclient.utils.StringUtils;

public class DriverStatusView extends FrameLayout {
    DailyStats driver;

    TextView nameView;
    TextView onlineView;
    TextView grabView;
    TextView doneView;

    public DriverStatusView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_stats_header, this);
        // The field named nameView is bound to the view with id date, and it receives the display
        // date.
        nameView = (TextView) findViewById(R.id.date);
        onlineView = (TextView) findViewById(R.id.hours);
        grabView = (TextView) findViewById(R.id.orders);
        doneView = (TextView) findViewById(R.id.amount);
    }

    public void setData(DailyStats driver) {
        this.driver = driver;

        nameView.setText(driver.getDisplayDate());
        // The value is divided by 3600 before formatting, so 5400 becomes 1.5, which
        // StringUtils.format then renders with the arguments 1 and true.
        onlineView.setText("在线:" + StringUtils.format(driver.getCtime() / 3600.0, 1, true));
        grabView.setText("抢单:" + String.valueOf(driver.getGNum()));
        doneView.setText("完单:" + String.valueOf(driver.getONum()));
    }
}
