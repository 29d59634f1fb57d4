/*
 * List adapter that renders each Order as an OrderItemView. A new view is created only when no
 * recycled view is offered, and the view is filled only when it is an OrderItemView.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.views.OrderItemView;

/**
 * 订单适配
 */
public class OrderListAdapter extends BaseListAdapter<Order> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView == null) {
            view = new OrderItemView(context);
        } else {
            view = convertView;
        }
        // A recycled view of another type is returned without data.
        if(view instanceof OrderItemView) {
            ((OrderItemView) view).setData(items.get(position));
        }
        return view;
    }
}
