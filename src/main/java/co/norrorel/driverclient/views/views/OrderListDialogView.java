/*
 * Frame layout that inflates a list of an order's contact stops and sends item clicks to
 * PhoneClickListener.
 */
package co.norrorel.driverclient.views.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;

public class OrderListDialogView extends FrameLayout {
    ListView listView;
    OrderListAdapter adapter;

    Order data;

    Dialog dialog;

    public OrderListDialogView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_order_list, this);

        listView = (ListView) findViewById(R.id.gv_order_list);

        // The adapter and the click listener are both given this view when they are created.
        adapter = new OrderListAdapter(this, getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PhoneClickListener(this));
    }

    public void setData(Order data) {
        this.data = data;
        // data must not be null; its contact stops replace the adapter's items, and
        // notifyDataSetChanged makes the list redraw them.
        adapter.setItems(data.getContactStops());
        adapter.notifyDataSetChanged();
    }

    public void setListDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
