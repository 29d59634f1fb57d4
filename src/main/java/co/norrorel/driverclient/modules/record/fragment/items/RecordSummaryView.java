/*
 * Shows an OrderStats summary as three bare numbers with no label prefix. Every constructor ends
 * in initViews, so the layout is inflated and the views are cached whether the view is created in
 * code or inflated from XML with attributes and a style. setData then writes the figures.
 */
package co.norrorel.driverclient.modules.record.fragment.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.OrderStats;

public class RecordSummaryView extends FrameLayout {
    OrderStats summary;
    TextView hoursView;
    TextView ordersView;
    TextView amountView;

    public RecordSummaryView(Context context) {
        super(context);
        initViews();
    }

    /**
     * This is the constructor used when the view is declared in an XML layout.
     */
    public RecordSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecordSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_stats_summary, this);
        hoursView = (TextView) findViewById(R.id.hours);
        ordersView = (TextView) findViewById(R.id.orders);
        amountView = (TextView) findViewById(R.id.amount);
    }

    public void setData(OrderStats summary) {
        this.summary = summary;
        // Dividing by 3600.0 keeps the division in floating point before rounding, so 7200 shows
        // "2" and 9000 (2.5) shows "3"; integer division would truncate instead.
        hoursView.setText(String.valueOf(Math.round(summary.getCreateTime() / 3600.0)));
        ordersView.setText(String.valueOf(summary.getGrabCount()));
        amountView.setText(String.valueOf(summary.getOrderCount()));
    }
}
