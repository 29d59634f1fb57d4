/*
 * Shows one order's payment stage and lets the driver confirm payment or move the order on.
 * loadOrder reads the order, handles status 1 and 7 first, then picks a stage method and stage
 * view from the pay type and sets up the status text and two buttons. The action button either
 * opens a "payment received" confirmation for pay types 11 and 12 or calls order.proceed and
 * closes. Paid and finished events for the same order id update the screen through markPaid and
 * markFinished, and markFinished also removes the order from OrderRepository and returns to the
 * list after a delay.
 */
package co.norrorel.driverclient.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.AppConfig;
import co.norrorel.driverclient.data.OrderRepository;
import co.norrorel.driverclient.events.OrderFinishedEvent;
import co.norrorel.driverclient.events.OrderPaidOnLineEvent;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.network.ResponseResult;
import co.norrorel.driverclient.network.api.OrderApi;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.CallersView;
import co.norrorel.driverclient.views.DeliveryView;
import co.norrorel.driverclient.views.OrderStageView;
import co.norrorel.driverclient.views.PaymentView;
import co.norrorel.driverclient.views.PickupView;
import co.norrorel.driverclient.views.ReceiptView;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    FrameLayout stageContainer;

    TextView statusText;

    CallersView callersView;

    View actionContainer;

    Button actionButton;

    TextView secondaryButton;

    OrderStageView stageView;

    Order order;

    private void showStageDelivery() {
        // Status 4 or more counts as started; below that the screen shows "订单未开始" and closes.
        if (order.getStatus() >= 4) {
            // A paid order hides all actions; an unpaid one shows only the primary button, set up
            // for online payment.
            if (order.isPaid()) {
                actionContainer.setVisibility(View.GONE);
                statusText.setText(R.string.status_paid);
            } else {
                actionContainer.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.INVISIBLE);

                actionButton.setText(R.string.order_status_pay_on_line);

                statusText.setText(R.string.order_status_pay_off_line);
            }
        } else {
            actionContainer.setVisibility(View.GONE);

            statusText.setText("订单未开始");
            finish();
        }
    }

    private void showStagePickup() {
        // Same status gate as the other stage methods, but an unpaid order shows only the
        // secondary button and no toast explains an early close.
        if (order.getStatus() >= 4) {
            if (order.isPaid()) {
                actionContainer.setVisibility(View.GONE);
                statusText.setText(R.string.status_paid);
            } else {
                actionContainer.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);

                secondaryButton.setText(R.string.order_status_stage_picker);
                statusText.setText(R.string.order_status_pay_off_line);
            }
        } else {
            finish();
        }
    }

    private void showStageWaiting() {
        // Same as showStagePickup, including the same secondary-button label.
        if (order.getStatus() >= 4) {
            if (order.isPaid()) {
                actionContainer.setVisibility(View.GONE);
                statusText.setText(R.string.status_paid);
            } else {
                actionContainer.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);

                secondaryButton.setText(R.string.order_status_stage_picker);
                statusText.setText(R.string.order_status_pay_off_line);
            }
        } else {
            finish();
        }
    }

    private void showStagePayment() {
        // Status 5 closes with a toast, 6 shows the online-payment button, and 7 or more leaves
        // the views unchanged here.
        if (order.getStatus() < 6) {
            showToast("尚未完成订单");
            finish();
        } else if (order.getStatus() == 6) {
            actionContainer.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.VISIBLE);

            actionButton.setText(R.string.order_status_pay_on_line);
            statusText.setText(R.string.order_status_pay_off_line);
        }
    }

    private void loadOrder(Intent intent) {
        order = intent.getParcelableExtra("extra.order.Parcelable");
        if (null == order) {
            showToast("没有订单");
            finish();
        } else if (order.getStatus() == 1) {
            finish();
        } else {
            callersView.setOrder(order);

            // A status-7 order shows as terminated with no stage view and no click listener on the
            // action button.
            if (order.getStatus() == 7) {
                actionContainer.setVisibility(View.GONE);
                statusText.setText(R.string.order_status_terminated);

            } else {
                // Pay types 2, 3, 11 and 12 each pick a stage method and a view; any other type
                // changes neither.
                switch (order.getPayType()) {

                    case 2:
                        // The stage method may call finish(), but that does not stop this method:
                        // the stage view below is still built and bound.
                        showStagePickup();
                        stageView = new PickupView(this);
                        break;

                    case 3:
                        showStageWaiting();
                        stageView = new DeliveryView(this);
                        break;

                    case 11:
                        showStageDelivery();
                        stageView = new PaymentView(this);
                        break;

                    case 12:
                        showStagePayment();
                        stageView = new ReceiptView(this);
                        break;
                }

                // stageView is a field and is not cleared, so with an unrecognized pay type the
                // container keeps whatever it already held.
                if (null != stageView) {
                    stageContainer.removeAllViews();
                    stageContainer.addView(stageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    stageView.bindOrder(order);
                }

                actionButton.setOnClickListener(this);
            }
        }
    }

    private void showPayResult(ResponseResult responseResult) {
        // A result with no message gets a generic "try again" toast.
        if (StringUtils.isEmpty(responseResult.message)) {
            showToast("操作失败，请重试");
        } else {
            showToast(responseResult.message);
        }
    }

    final void requestPayment() {
        // The dialog cannot be cancelled or dismissed by touch, so the driver waits while the
        // request runs; it is handed to the callback.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.message_paying_on_line));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Pay type 11 finishes the order on the server instead of paying online; every other type
        // calls payOnLine.
        if (order.getPayType() == 11) {
            OrderApi.finishOrder(order.getId(), new FinishOrderCallback(this, progressDialog));
        } else {
            OrderApi.payOnLine(order.getId(), new PaymentCallback(this, progressDialog));
        }

    }

    /**
     * The paid flag is saved to the order before the screen changes, and the action area is then
     * shown again with a "继续订单" button.
     */
    private synchronized void markPaid() {
        order.setPaid(true);
        order.save();

        actionContainer.setVisibility(View.GONE);

        showToast(R.string.message_paying_on_line_okay);
        actionContainer.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("继续订单");

        statusText.setText("已付款");
    }

    private void markFinished() {
        // The order is removed from the repository before its status is set to 7 and saved, so the
        // home screen no longer counts it as open.
        OrderRepository.remove(order);

        order.setStatus(7);
        order.save();

        actionContainer.setVisibility(View.GONE);
        statusText.setText(R.string.order_status_terminated);

        showToast(R.string.toast_order_finished);

        // ReturnToListRunnable runs after AppConfig.FINISH_DELAY, which leaves time to read the
        // toast.
        new Handler().postDelayed(new ReturnToListRunnable(this), AppConfig.FINISH_DELAY);
    }

    //////////////////////////////////////////////////////////////
    //                      OnClickListener                     //
    //////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_snapshot:
                Intent i = new Intent(this, OrderSnapshotActivity.class);
                i.putExtra("extra.order.Parcelable", order);
                startActivity(i);
                break;

            case R.id.btn_order_action_1:
                // For pay types 11 and 12 the button asks the driver to confirm payment was
                // received, through ConfirmPaymentListener; other types move the order on and
                // close the page at once.
                if (order.getPayType() == 12
                        || order.getPayType() == 11) {
                    new AlertDialog.Builder(this)
                            .setMessage("确定已收款？")
                            .setPositiveButton("我已收款", new ConfirmPaymentListener(this))
                            .setNegativeButton(R.string.action_cancel, null)
                            .show();
                } else {
                    order.proceed(this);
                    closePage();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);

        stageContainer = (FrameLayout) findViewById(R.id.container_stage);
        statusText = (TextView) findViewById(R.id.tv_title);
        callersView = (CallersView) findViewById(R.id.order_detail_callers);

        findViewById(R.id.btn_back).setOnClickListener(new PayBackListener(this));

        actionContainer = findViewById(R.id.container_action);
        actionButton = (Button) findViewById(R.id.btn_order_action_1);
        secondaryButton = (TextView) findViewById(R.id.btn_order_action_2);

        loadOrder(getIntent());
    }

    //////////////////////////////////////////////////////////////
    //                      EventBus Events                     //
    //////////////////////////////////////////////////////////////

    public void onEventMainThread(OrderPaidOnLineEvent event) {
        // Events for other orders are ignored by comparing ids.
        if (order.getId() == event.orderId) {
            markPaid();
        }
    }

    public void onEventMainThread(OrderFinishedEvent event) {
        // A finished event for this order marks it terminated and schedules the return to the
        // list.
        if (order.getId() == event.orderId) {
            markFinished();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored, then the screen is rebuilt from it by loadOrder.
        setIntent(intent);

        loadOrder(intent);
    }
}
