/*
 * List adapter that renders each Order as a FinishedOrderItemView. A new view is created when none
 * is recycled; otherwise the recycled view is reused and filled with the order at the given
 * position.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.views.FinishedOrderItemView;

/**
 * 完成订单适配
 */
public class FinishedOrderAdapter extends BaseListAdapter<Order> {

    public FinishedOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = new FinishedOrderItemView(context);
        } else {
            view = convertView;
        }
        // A recycled view that is not a FinishedOrderItemView is returned unchanged, without data.
        if (view instanceof  FinishedOrderItemView) {
            ((FinishedOrderItemView) view).setData(items.get(position));
        }
        return view;
    }
}
