/*
 * Shows a read-only breakdown of one order's payment: fares, fees, bonus, deduction and the
 * resulting income. onCreate binds every view, then handleIntent obtains the order in one of two
 * ways. It either takes it as a parcel from the intent, or fetches it through OrderApi.getOrder
 * when only an id is given. Both paths end in bindOrder, which picks a layout from the order's pay
 * type. A missing intent, id or order closes the screen. Every display method reads the shared
 * order field, so none may run before it is set.
 */
package co.norrorel.driverclient.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.network.OnResponseListener;
import co.norrorel.driverclient.network.OrderResult;
import co.norrorel.driverclient.network.ResponseResult;
import co.norrorel.driverclient.network.api.OrderApi;

public class PaymentSnapshotActivity extends BaseActivity {

    /**
     * onlinePanel and offlinePanel are always toggled as an opposite pair by the show methods.
     * bonusPanel is shown by showCashDetails and hidden by showOfflineDetails.
     */
    View bonusPanel;
    View onlinePanel;
    View offlinePanel;

    TextView statusView;
    TextView orderNoView;

    /**
     * Written only by showOfflineDetails and bound to the offline_* ids in onCreate.
     */
    TextView baseFareView;
    TextView distanceView;
    TextView waitFeeView;
    TextView durationView;
    TextView extraFeeView;
    TextView totalView;

    /**
     * Written only by showCashDetails, and so also by the Alipay and WeChat paths that call it
     * first. Bound to the cash_* ids.
     */
    TextView cashFareView;
    TextView cashTotalView;
    TextView cashWaitView;
    TextView cashDistanceView;

    /**
     * deductionView is written by both layouts, bonusView only by showCashDetails, and incomeView
     * only through showIncome.
     */
    TextView bonusView;
    TextView deductionView;
    TextView incomeView;

    /**
     * -1 means no order yet. handleIntent treats any negative id from the intent as missing and
     * finishes.
     */
    int orderId = -1;
    /**
     * Dereferenced with its bill by every show method without a null check, so bindOrder must only
     * run after this is assigned.
     */
    Order order;

    /**
     * Zero counts as non-negative and gets the yellow color. The double is printed with
     * String.valueOf, so 12 shows as "12.0" and -5 as "-5.0".
     */
    private void showIncome(double amount) {
        if (amount < 0) {
            incomeView.setTextColor(getResources().getColor(R.color.text_red));
        } else {
            incomeView.setTextColor(getResources().getColor(R.color.text_yellow));
        }
        incomeView.setText(String.valueOf(amount));
    }

    private void loadOrder(int id) {
        // Neither back nor an outside tap can close this dialog, so it stays up until the response
        // callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.dialog_progress_title));
        progressDialog.show();
        OrderApi.getOrder(id, new OnResponseListener() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                progressDialog.dismiss();
                // A null result, a result of another type or a non-success result all close the
                // screen without a message. The type check also guards the cast below.
                if (responseResult == null || !(responseResult instanceof OrderResult)
                        || !responseResult.isSuccess()) {
                    finish();
                    return;
                }
                OrderResult result = (OrderResult) responseResult;
                Order model = result.getOrder();
                if (model == null) {
                    finish();
                    return;
                }
                order = model;
                // orderId is refreshed from the fetched order rather than kept from the intent.
                orderId = order.getId();
                bindOrder();
            }
        });
    }

    /**
     * Accepts two intent shapes. If extra.only.order.id is true, extra.order.id must be a
     * non-negative int and the order is fetched asynchronously. Otherwise a Parcelable Order must
     * be under extra.order.Parcelable, and it is bound at once.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        boolean onlyOrderId = intent.getBooleanExtra("extra.only.order.id", false);
        if (onlyOrderId) {
            orderId = intent.getIntExtra("extra.order.id", -1);
            if (orderId < 0) {
                finish();
                return;
            }
            loadOrder(orderId);
        } else {
            order = intent.getParcelableExtra("extra.order.Parcelable");
            if (order == null) {
                finish();
                return;
            }
            orderId = order.getId();
            bindOrder();
        }
    }

    /**
     * Dispatches on pay type: 2 goes to showWechatPayment, 3 to showAlipayPayment, 11 to
     * showCashDetails and 12 to showOfflineDetails. Any other value sets only the top field and
     * leaves the panels as the layout defines them.
     */
    final void bindOrder() {
        orderNoView.setText(order.getOrderNo());
        switch (order.getPayType()) {
            case 2:
                showWechatPayment();
                break;
            case 3:
                showAlipayPayment();
                break;
            case 11:
                showCashDetails();
                break;
            case 12:
                showOfflineDetails();
                break;
        }
    }

    /**
     * Income is bonus + subsidy - deduction. For example, bonus 10, subsidy 5 and deduction 3 show
     * 15 in the bonus row, -3 in the deduction row and a yellow 12.0. With deduction 20 instead,
     * income is a red -5.0.
     */
    private void showCashDetails() {
        statusView.setText("已收现金");
        onlinePanel.setVisibility(View.VISIBLE);
        offlinePanel.setVisibility(View.GONE);

        cashDistanceView.setText(String.valueOf(order.getBill().getDistanceFee()));
        cashFareView.setText(String.valueOf(order.getBill().getBaseFare()));
        cashWaitView.setText(String.valueOf(order.getBill().getWaitFee()));
        cashTotalView.setText(String.valueOf(order.getBill().getCashFee()));

        bonusPanel.setVisibility(View.VISIBLE);
        bonusView.setText(String.valueOf(order.getBill().getBonus() + order.getBill().getSubsidy()));
        deductionView.setText(String.valueOf(-order.getBill().getDeduction()));
        showIncome(order.getBill().getBonus() + order.getBill().getSubsidy() - order.getBill().getDeduction());
    }

    private void showOfflineDetails() {
        statusView.setText("已收现金");
        onlinePanel.setVisibility(View.GONE);
        offlinePanel.setVisibility(View.VISIBLE);

        baseFareView.setText(String.valueOf(order.getBill().getBaseFare()));
        distanceView.setText(String.valueOf(order.getDistance()));
        waitFeeView.setText(String.valueOf(order.getBill().getWaitFee()));
        // Duration is divided by 60.0 and rounded up, so 61 displays as 2.0 and 120 also as 2.0.
        durationView.setText(String.valueOf(Math.ceil(order.getDuration() / 60.0)));
        extraFeeView.setText(String.valueOf(order.getBill().getExtraFee()));
        totalView.setText(String.valueOf(order.getBill().getTotal()));

        bonusPanel.setVisibility(View.GONE);
        deductionView.setText(String.valueOf(-order.getBill().getDeduction()));
        // showIncome(0) picks this same yellow, so the offline layout always ends with a yellow
        // 0.0.
        incomeView.setTextColor(getResources().getColor(R.color.text_yellow));
        showIncome(0);
    }

    /**
     * The order of steps matters. showCashDetails runs first to fill the cash and bonus rows, then
     * the status label and the income are overwritten with the bill total. Calling it afterwards
     * would undo both.
     */
    private void showAlipayPayment() {
        showCashDetails();
        statusView.setText("支付宝付款");
        showIncome(order.getBill().getTotal());
    }

    private void showWechatPayment() {
        showCashDetails();
        statusView.setText("微信付款");
        showIncome(order.getBill().getTotal());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_snapshot);
        bonusPanel = findViewById(R.id.bonus_panel);
        onlinePanel = findViewById(R.id.online_panel);
        offlinePanel = findViewById(R.id.offline_panel);
        statusView = (TextView) findViewById(R.id.status_view);
        orderNoView = (TextView) findViewById(R.id.order_no_view);

        baseFareView = (TextView) findViewById(R.id.offline_base_fare_view);
        distanceView = (TextView) findViewById(R.id.offline_distance_view);
        waitFeeView = (TextView) findViewById(R.id.offline_wait_view);
        durationView = (TextView) findViewById(R.id.offline_duration_view);
        extraFeeView = (TextView) findViewById(R.id.offline_extra_fee_view);
        totalView = (TextView) findViewById(R.id.offline_total_view);

        cashFareView = (TextView) findViewById(R.id.cash_base_fare_view);
        cashTotalView = (TextView) findViewById(R.id.cash_total_view);
        cashWaitView = (TextView) findViewById(R.id.cash_wait_fee_view);
        cashDistanceView = (TextView) findViewById(R.id.cash_distance_view);

        bonusView = (TextView) findViewById(R.id.bonus_view);
        deductionView = (TextView) findViewById(R.id.bonus_deduction_view);
        incomeView = (TextView) findViewById(R.id.income_view);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last because both bind paths write into the views looked up above.
        handleIntent(getIntent());
    }
}
