/*
 * List adapter that renders each SystemMessage as a HomeMessageItemView. A recycled view is reused
 * only when it already has that type; otherwise a new one is created. Either way, the view is
 * filled with the message at the given position.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.views.views.HomeMessageItemView;

/**
 * 消息适配器
 */

public class HomeMessageAdapter extends BaseListAdapter<SystemMessage> {

    public HomeMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView != null && convertView instanceof HomeMessageItemView) {
            view = convertView;
        } else {
            view = new HomeMessageItemView(context);
        }
        ((HomeMessageItemView) view).setData(items.get(position));
        return view;
    }

}
