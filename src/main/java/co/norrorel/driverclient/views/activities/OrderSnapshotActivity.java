/*
 * Shows one order's details by filling the bound OrderDetailView from an Order parcelable in the
 * Intent. Both onCreate and onNewIntent go through loadOrder, so a re-delivered Intent replaces
 * the displayed order. A missing order shows a toast and closes the screen.
 */
package co.norrorel.driverclient.views.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.views.OrderDetailView;

/**
 * 订单快照页面
 */
public class OrderSnapshotActivity extends BaseActivity {

    @BindView(R.id.odv_order_detail)
    OrderDetailView detailView;

    Order order;

    @Override
    @OnClick(R.id.ib_back)
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_snapshot);
        ButterKnife.bind(this);
        loadOrder(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new Intent rather than the original
        // one.
        setIntent(intent);
        loadOrder(intent);
    }

    private void loadOrder(Intent intent) {
        order = intent.getParcelableExtra("extra.order.Parcelable");
        if (order == null) {
            showToast("订单不存在");
            finish();
        } else {
            detailView.setData(order);
        }
    }
}
