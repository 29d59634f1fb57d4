package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.User;
import co.norrorel.driverclient.views.adapters.BaseListAdapter;

/**
 * Contact list of an order (shipper, consignees, customer service) shown by OrderListDialogView;
 * each row is a ContactView.
 */
public class OrderListAdapter extends BaseListAdapter<User> {

    public OrderListAdapter(OrderListDialogView owner, Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactView view;
        if (convertView instanceof ContactView) {
            view = (ContactView) convertView;
        } else {
            view = new ContactView(context);
        }
        view.setData(items.get(position));
        return view;
    }
}
