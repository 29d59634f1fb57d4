/*
 * Displays one order passed in by intent, with a title that reflects the order's status and an
 * OrderDetailFragment built for the container. Both onCreate and onNewIntent route through
 * handleIntent, so a new intent to a running instance replaces the order, the title and the
 * fragment. The activity finishes itself when no intent or no Parcelable order arrives.
 */
package co.norrorel.driverclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.fragments.OrderDetailFragment;
import co.norrorel.driverclient.models.Order;

public class CalculatingActivity extends BaseActivity {

    TextView statusText;
    FrameLayout container;

    Order order;
    OrderDetailFragment detailFragment;

    /**
     * Must run after statusText is bound, since updateStatusText writes to it; a null intent or a
     * missing order closes the screen instead of showing empty details.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }

        order = intent.getParcelableExtra("extra.order.Parcelable");
        if (order == null) {
            finish();
            return;
        }

        updateStatusText();

        // A new fragment is built from the current order on every intent, so a later intent never
        // reuses the previous order's fragment.
        detailFragment = OrderDetailFragment.newInstance(order);
        f().a().b(R.id.container, detailFragment).b();
    }

    /**
     * Status values without a case, for example 1 or 8, leave the title as it was: the
     * wait-shipper-confirm text set in onCreate, or whatever an earlier intent showed.
     */
    private void updateStatusText() {
        switch (order.getStatus()) {
            case 2:
                statusText.setText(R.string.label_order_wait_user_confirm);
                break;
            case 3:
                statusText.setText(R.string.label_order_wait_user_pay);
                break;
            case 4:
                statusText.setText(R.string.label_order_wait_user_eva);
                break;
            case 5:
                statusText.setText(R.string.label_order_wait_shipper_confirm);
                break;
            case 6:
                statusText.setText(R.string.label_order_invalid_1);
                break;
            case 7:
                statusText.setText(R.string.label_order_cancel_1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculating);

        findViewById(R.id.back_btn).setOnClickListener(new CalculatingBackListener(this));

        container = (FrameLayout) findViewById(R.id.container);

        statusText = (TextView) findViewById(R.id.title_text);
        // Default title, which stays for any status that updateStatusText does not map.
        statusText.setText(R.string.label_order_wait_shipper_confirm);

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }
}
