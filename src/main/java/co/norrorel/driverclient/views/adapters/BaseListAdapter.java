/*
 * Base for the list adapters. It holds a context and one final ArrayList that subclasses read
 * directly in getView, and it answers count, item and id from that list, with each item id equal
 * to its position.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 基础 ListAdapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * The mutators below change this list without calling notifyDataSetChanged, so callers must
     * notify the adapter themselves.
     */
    public final ArrayList<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        setContext(context);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * Removing an item shifts the later items down by one, and an out-of-range index throws.
     */
    public void removeItem(int i) {
        items.remove(i);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addItems(ArrayList<T> items){
        this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    public void setItems(final ArrayList<T> list) {
        // The list is cleared before copying, so passing getItems() itself leaves the adapter
        // empty.
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }
}
