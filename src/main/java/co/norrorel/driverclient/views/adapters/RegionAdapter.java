/*
 * List adapter that shows each LocationDetail as a SimpleTextItemView. A new view is created only
 * when none is recycled, and the view is filled only when it has that type.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.LocationDetail;
import co.norrorel.driverclient.views.views.SimpleTextItemView;

public class RegionAdapter extends BaseListAdapter<LocationDetail> {

    public RegionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView == null) {
            view = new SimpleTextItemView(context);
        } else {
            view = convertView;
        }
        // A recycled view of any other type is returned unchanged.
        if(view instanceof SimpleTextItemView) {
            ((SimpleTextItemView) view).setData(items.get(position));
        }
        return view;
    }
}
