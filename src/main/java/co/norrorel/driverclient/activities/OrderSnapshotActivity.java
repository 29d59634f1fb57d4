/*
 * Shows a read-only detail view of the order passed under "extra.order.Parcelable". The order is
 * loaded in onCreate and again in onNewIntent, so a reused instance shows the new order. A missing
 * order shows a toast and closes the screen.
 */
package co.norrorel.driverclient.activities;

import android.content.Intent;
import android.os.Bundle;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.OrderDetailView;

public class OrderSnapshotActivity extends BaseActivity {

    OrderDetailView detailView;

    Order order;

    private void loadOrder(Intent intent) {
        order = (Order) intent.getParcelableExtra("extra.order.Parcelable");
        // A missing order cannot be shown, so the screen ends right after the toast.
        if (null == order) {
            showToast("订单不存在");
            finish();
        } else {
            detailView.setData(order);
        }
    }

    //////////////////////////////////////////////////////////////
    ///                   Activity LifeCycle                   ///
    //////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_snapshot);
        detailView = (OrderDetailView) findViewById(R.id.view_order_detail);
        findViewById(R.id.btn_back).setOnClickListener(new SnapshotBackListener(this));
        loadOrder(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the order now on screen.
        setIntent(intent);

        loadOrder(intent);
    }

}
