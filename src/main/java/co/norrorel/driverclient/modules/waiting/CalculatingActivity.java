/*
 * Shows an order's status line above a WaitingFragment for that order, and reads the order from
 * the intent that launched the activity. onCreate wires the back button, finds the container and
 * status text, and sets the calculating text as a default. It then passes the intent to
 * handleIntent, and onNewIntent sends a replacement intent down the same path. A missing intent or
 * missing order finishes the activity.
 */
package co.norrorel.driverclient.modules.waiting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.activities.BaseActivity;

public class CalculatingActivity extends BaseActivity {
    Order order;
    FrameLayout fragmentContainer;
    TextView statusText;
    WaitingFragment fragment;

    /**
     * Finishes when there is no intent or no Parcelable order under "extra.order.Parcelable".
     * Otherwise it updates the status text and builds a new fragment from the same order for the
     * waiting container.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
        } else {
            order = intent.getParcelableExtra("extra.order.Parcelable");
            if (order == null) {
                finish();
            } else {
                updateStatus();
                fragment = WaitingFragment.newInstance(order);

                getSupportFragmentManager().beginTransaction().replace(R.id.waiting_fragment_container, fragment).commit();
            }
        }
    }

    private void updateStatus() {
        // Maps status codes 1 to 7 onto text, and code 1 finishes instead. Any other value leaves
        // the text as it was, which right after onCreate is the calculating string.
        switch (order.getOrderStatus()) {
            case 1:
                finish();
                break;
            case 2:
                statusText.setText(R.string.order_status_pending);
                break;
            case 3:
                statusText.setText(R.string.order_status_serving);
                break;
            case 4:
                statusText.setText(R.string.order_status_in_service);
                break;
            case 5:
                statusText.setText(R.string.order_status_calculating);
                break;
            case 6:
                statusText.setText(R.string.order_status_payment);
                break;
            case 7:
                statusText.setText(R.string.order_status_complete);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculating);
        findViewById(R.id.backbtn).setOnClickListener(new FinishClickListener(this));
        fragmentContainer = (FrameLayout)findViewById(R.id.waiting_fragment_container);
        statusText = (TextView)findViewById(R.id.waiting_status_text);
        statusText.setText(R.string.order_status_calculating);

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }
}
