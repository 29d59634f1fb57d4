/*
 * List adapter that renders each Order as an ActiveOrderItemView. A new view is created only when
 * no recycled view is offered; otherwise the recycled view is rebound to the order at the given
 * position.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.views.ActiveOrderItemView;

public class ActiveOrderAdapter extends BaseListAdapter<Order> {

    public ActiveOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = new ActiveOrderItemView(context);
        } else {
            view = convertView;
        }
        // A recycled view of any other type is returned as it is, without new data.
        if (view instanceof ActiveOrderItemView) {
            ((ActiveOrderItemView) view).setData(items.get(position));
        }
        return view;
    }
}
