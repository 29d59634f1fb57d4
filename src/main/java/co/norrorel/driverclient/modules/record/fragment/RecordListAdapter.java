/*
 * Renders the mixed record list built by RecordPresenter, picking one of four row views by the
 * runtime class of each item. getItemViewType maps DailyStats, OrderStats and DriverStats to types
 * 0 to 2 and anything else to 3, and getView creates a row of the matching class only when no
 * recycled view is offered, then binds the item by checking the row's class. In the month-grouped
 * list the fallback type carries the month title strings.
 */
package co.norrorel.driverclient.modules.record.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.DailyStats;
import co.norrorel.driverclient.models.DriverStats;
import co.norrorel.driverclient.models.OrderStats;
import co.norrorel.driverclient.modules.record.fragment.items.DriverStatsView;
import co.norrorel.driverclient.modules.record.fragment.items.DriverStatusView;
import co.norrorel.driverclient.modules.record.fragment.items.RecordSummaryView;
import co.norrorel.driverclient.modules.record.fragment.items.TextItemView;
import co.norrorel.driverclient.views.adapters.BaseListAdapter;

public class RecordListAdapter extends BaseListAdapter<Object> {

    public RecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof DailyStats) {
            return 0;
        } else if (item instanceof OrderStats) {
            return 1;
        } else if (item instanceof DriverStats) {
            return 2;
        }
        return 3;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 3, so that the list only recycles
        // views between rows of the same type.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        int type = getItemViewType(position);

        // A recycled convertView comes from a row of the same view type, so its class already
        // matches the item at this position.
        if (convertView == null) {
            switch (type) {
                case 0:
                    view = new DriverStatusView(context);
                    break;
                case 1:
                    view = new RecordSummaryView(context);
                    break;
                case 2:
                    view = new DriverStatsView(context);
                    break;
                default:
                    view = new TextItemView(context);
                    break;
            }
        } else {
            view = convertView;
        }

        // Binding goes by the view's class rather than the type number, and the last branch casts
        // the item to String, so every type-3 item must be a String.
        if (view instanceof DriverStatusView) {
            ((DriverStatusView) view).setData((DailyStats) items.get(position));
        } else if (view instanceof RecordSummaryView) {
            ((RecordSummaryView) view).setData((OrderStats) items.get(position));
        } else if (view instanceof DriverStatsView) {
            ((DriverStatsView) view).setData((DriverStats) items.get(position));
        } else {
            ((TextItemView) view).setData((String) items.get(position));
        }

        return view;
    }
}
