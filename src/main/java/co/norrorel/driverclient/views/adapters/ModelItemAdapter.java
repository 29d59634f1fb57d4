/*
 * List adapter that shows each CityInfo as a TextItemView. It creates a view only when none is
 * recycled, and fills the view only when it is a TextItemView.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.views.views.TextItemView;

/**
 * 列表适配器
 */
public class ModelItemAdapter extends BaseListAdapter<CityInfo> {

    public ModelItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = new TextItemView(context);
        } else {
            view = convertView;
        }
        // A recycled view of another type is returned as it is, without data.
        if (view instanceof TextItemView) {
            ((TextItemView) view).setData(items.get(position));
        }
        return view;
    }
}
