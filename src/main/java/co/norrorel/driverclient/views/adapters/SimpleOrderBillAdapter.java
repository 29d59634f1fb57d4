/*
 * List adapter that shows each AccountRecord as a SimpleOrderBillItemView. A new view is built
 * only when no recycled view is offered, and the view is filled with the record at the given
 * position only when it has that type.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.views.views.SimpleOrderBillItemView;

/**
 * 简单的订单适配
 */
public class SimpleOrderBillAdapter extends BaseListAdapter<AccountRecord> {

    public SimpleOrderBillAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView == null) {
            view = new SimpleOrderBillItemView(context);
        } else {
            view = convertView;
        }
        // A recycled view of any other type is returned without data.
        if(view instanceof SimpleOrderBillItemView) {
            ((SimpleOrderBillItemView) view).setData(items.get(position));
        }
        return view;
    }
}
