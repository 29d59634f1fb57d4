/*
 * List adapter for SystemMessage items. It reuses a recycled view only when it is a
 * MessageItemView and otherwise creates one, so every returned view is filled with the message at
 * the given position.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.views.views.MessageItemView;

/**
 * 信息列表的适配器
 */
public class MessageListAdapter extends BaseListAdapter<SystemMessage> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null && convertView instanceof MessageItemView) {
            view = convertView;
        } else {
            view = new MessageItemView(context);
        }
        ((MessageItemView)view).setData(items.get(position));
        return view;
    }
}
