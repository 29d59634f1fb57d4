/*
 * Compound view showing one contact for an order, chosen in setOrder, with a chat button that
 * opens a MessageDialog for the order and a phone button that copies the contact's phone number to
 * the clipboard. Every constructor runs initViews, so the buttons are wired however the view is
 * created. setOrder must run before the phone button does anything and before chat receives a
 * non-null order.
 */
package co.norrorel.driverclient.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.dialogs.MessageDialog;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.models.OrderItem;
import co.norrorel.driverclient.utils.ClipboardUtils;

public class CallersView extends FrameLayout implements View.OnClickListener {
    TextView titleText;
    TextView nameText;
    View phoneButton;
    View chatButton;
    /**
     * Contact whose phone the phone button copies; null before setOrder or when the order has no
     * receivers.
     */
    OrderItem selectedCaller;

    Order order;

    public CallersView(Context context) {
        super(context);
        initViews();
    }

    public CallersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CallersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CallersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    private void initViews() {
        // Inflating with this as the root attaches the layout to this view, which is why the
        // findViewById calls below resolve.
        View.inflate(getContext(), R.layout.layout_callers_view, this);

        chatButton = findViewById(R.id.btn_chat);
        phoneButton = findViewById(R.id.btn_phone);

        titleText = (TextView) findViewById(R.id.text_title);
        nameText = (TextView) findViewById(R.id.text_caller_name);

        phoneButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chat:
                new MessageDialog()
                        .setTitle(getContext().getString(R.string.push_message_summary_placeholder))
                        .setOrder(order)
                        .create(getContext())
                        .show();
                break;
            case R.id.btn_phone:
                // Copies rather than dials; nothing happens until a contact has been chosen.
                if (selectedCaller != null) {
                    ClipboardUtils.copyText(selectedCaller.getPhone());
                }
                break;
        }
    }

    /**
     * With no receivers, the caller and name are cleared; the title stays as it was.
     */
    public void setOrder(Order order) {
        this.order = order;

        // Choice by receiver count: one receiver at step 4 gives that receiver, one receiver at
        // any other step gives the sender, and two or more always give the sender; the title names
        // only the receiver or only the sender to match.
        if (order.getReceivers() != null && order.getReceivers().size() > 0) {
            if (order.getReceivers().size() == 1) {
                if (order.getStep() == 4) {//收货人
                    selectedCaller = order.getReceivers().get(0);
                    nameText.setText(selectedCaller.getName());
                    titleText.setText(R.string.call_only_receiver);
                } else { //发货人
                    selectedCaller = order.getSender();
                    nameText.setText(selectedCaller.getName());
                    titleText.setText(R.string.call_only_sender);
                }
            } else {
                selectedCaller = order.getSender();
                nameText.setText(selectedCaller.getName());
                titleText.setText(R.string.call_only_sender);
            }
        } else {
            selectedCaller = null;
            nameText.setText(null);
        }

    }
}
