/*
 * Renders one order: payment status, pending or paid panels with amounts, a callers view, item
 * rows, subsidy rows, pay type and volume, plus an action button that hands clicks to
 * order.performAction. setData is the entry point; it stores the order that the other methods
 * read, passes it to CallersView, runs bindOrder for status and panels, then rebuilds the items
 * and remaining rows. For pay method 12 at steps 3 to 5 on an unpaid order, a Timer runs a
 * RefreshTask built around this view, and refreshStatus sends OrderApi.refreshOrder with an
 * OrderCallback. The timer is cancelled when the step leaves that range and when the view is
 * detached.
 */
package co.norrorel.driverclient.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.config.AppConfig;
import co.norrorel.driverclient.config.OrderCharges;
import co.norrorel.driverclient.config.OrderFees;
import co.norrorel.driverclient.models.ItemDetail;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.network.api.OrderApi;
import co.norrorel.driverclient.utils.AppUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.utils.TimerUtils;

import java.util.Timer;

public class OrderDetailView extends FrameLayout implements View.OnClickListener {

    LinearLayout itemsContainer;
    TextView statusText;
    ImageView statusIcon;
    TextView locationText;
    TextView amountText;
    TextView actionButton;
    TextView payAmountText;
    TextView remarkText;
    TextView distanceText;
    TextView hintText;
    TextView extraText;
    TextView payTypeText;

    View groupRow;
    View bonusRow;
    View tipRow;
    View extraRow;
    View surchargeRow;

    CallersView callersView;
    LinearLayout hintLayout;
    View pendingLayout;
    View paidLayout;

    Order order;
    /**
     * Set only by startRefreshTimer, which cancels the timer held here before scheduling a new
     * one, so rebinding does not stack timers.
     */
    Timer refreshTimer;
    /**
     * One-shot flag: when true, the next refreshStatus shows a progress dialog and clears the
     * flag, so later polls run without a dialog.
     */
    private boolean showProgressOnRefresh = false;
    ProgressDialog progressDialog = null;

    private void startRefreshTimer() {
        stopRefreshTimer();
        // Only unpaid orders are polled, so an order that has become paid stays with the timer
        // cancelled above.
        if (!order.isPaid()) {
            refreshTimer = TimerUtils.schedule(new RefreshTask(this),
                    0, AppConfig.REFRESH_INTERVAL);
        }
    }

    final void refreshStatus() {
        if (showProgressOnRefresh) {
            progressDialog = new ProgressDialog(getContext());
            // Touches outside the dialog do not cancel it, so it stays until dismissed.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getContext().getString(R.string.tip_loading));
            progressDialog.show();

            showProgressOnRefresh = false;
        }

        // Only steps below 6 are sent to the server; the fee and charge come from the tables for
        // the order's type, and the order's last-update value is passed along.
        if (order.getStep() < 6) {
            OrderApi.refreshOrder(order.getId(),
                    OrderFees.forType(order.getType()).getFee(),
                    OrderCharges.forType(order.getType()).getCharge(),
                    order.getLastUpdate(),
                    new OrderCallback(this));
        }
    }

    final void dismissProgress() {
        // Passes the most recently created dialog, which is null if refreshStatus has never shown
        // one.
        AppUtils.dismiss(progressDialog);
    }

    private void stopRefreshTimer() {
        TimerUtils.cancel(refreshTimer);
    }

    public OrderDetailView(Context context) {
        super(context);
        initViews();
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    private void initViews() {
        View.inflate(getContext(), R.layout.layout_order_detail_view, this);

        callersView = (CallersView) findViewById(R.id.view_callers);
        pendingLayout = findViewById(R.id.grid_pending) ;
        paidLayout = findViewById(R.id.grid_paid);
        hintText = (TextView) findViewById(R.id.text_hint);
        hintLayout = (LinearLayout) findViewById(R.id.grid_hint);
        actionButton = (TextView) findViewById(R.id.btn_action);

        itemsContainer = (LinearLayout) findViewById(R.id.grid_items);

        statusIcon = (ImageView) findViewById(R.id.image_auto_refresh);
        statusText = (TextView) findViewById(R.id.text_order_status);
        locationText = (TextView) findViewById(R.id.text_message);

        amountText = (TextView) findViewById(R.id.text_estimated_amount);
        payAmountText = (TextView) findViewById(R.id.text_pay_amount);

        groupRow = findViewById(R.id.row_group);


        bonusRow = findViewById(R.id.row_bonus);
        tipRow = findViewById(R.id.row_tip);
        extraRow = findViewById(R.id.row_extra);
        surchargeRow = findViewById(R.id.row_surcharge);

        distanceText = (TextView) findViewById(R.id.text_distance);
        payTypeText = (TextView) findViewById(R.id.text_pay_type);
        remarkText = (TextView) findViewById(R.id.text_remark);
        extraText = (TextView) findViewById(R.id.text_extra);


        actionButton.setOnClickListener(this);


    }

    /**
     * GONE rather than INVISIBLE, so hidden rows take no space in the layout.
     */
    private void applyVisibility(View v, boolean visible) {
        if (visible) {
            v.setVisibility(VISIBLE);
        } else {
            v.setVisibility(GONE);
        }
    }

    /**
     * Reads only the order field, so setData assigns it before calling here; when a switch below
     * matches no case, the views keep whatever an earlier call set.
     */
    @SuppressLint("SetTextI18n")
    private void bindOrder() {
        // The remark decides extraText's visibility here, while setData handles remarkText from
        // the same value.
        if (StringUtils.isEmpty(order.getRemark())) {
            extraText.setVisibility(GONE);
        } else
            extraText.setVisibility(VISIBLE);

        // At step 1 the callers view is hidden, and it is shown again at later steps.
        if (order.getStep() == 1) {
            callersView.setVisibility(View.GONE);
        } else {
            callersView.setVisibility(View.VISIBLE);
        }

        // Pay states 1, 2 and 3 select the cash, WeChat and Alipay icon and unpaid text; any other
        // state leaves the previous icon and text.
        switch (order.getPayState()) {
            case 1:
                statusIcon.setImageResource(R.drawable.ic_status_cash);
                statusText.setText(R.string.cash_unpaid);
                break;

            case 2:
                statusIcon.setImageResource(R.drawable.ic_status_wechat);
                statusText.setText(R.string.wechat_unpaid);

                break;

            case 3:
                statusIcon.setImageResource(R.drawable.ic_status_alipay);
                statusText.setText(R.string.alipay_unpaid);

                break;
        }


        if (order.getStep() < 3) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }



        amountText.setText(String.valueOf(order.getEstimatedAmount()));

        // Methods 11, 2 and 3 all end in showCashPending, and 12 in showReceivedState, which is
        // the only path that starts or stops the refresh timer; for example, method 12 at step 4
        // starts polling, while method 11 at step 4 leaves any running timer as it was.
        switch (order.getPayMethod()) {
            case 11: {
                showCashPending();
            }
            break;
            case 2: {
                showWechatPending();
            }
            break;
            case 3: {
                showAlipayPending();
            }
            break;

            case 12:
                showReceivedState();
                break;
        }
    }


    private void showCashPending(){
        pendingLayout.setVisibility(VISIBLE);
        paidLayout.setVisibility(GONE);

        // Before step 3 the message line shows the address when pay state is 1 and the formatted
        // order time otherwise; from step 3 on it is hidden.
        if (order.getStep() < 3) {
            locationText.setVisibility(VISIBLE);
            if (order.getPayState() == 1) {
                locationText.setText(order.getAddress());
            } else {
                locationText.setText(TimerUtils.formatTime(order.getTime()));
            }

        }else{
            locationText.setVisibility(GONE);
        }


        // Overrides the panel choice made above: a paid order switches to the paid panel, hides
        // the hint layout and shows the hint text.
        if (order.isPaid()) { //对方已经支付
            pendingLayout.setVisibility(GONE);
            paidLayout.setVisibility(VISIBLE);
            hintLayout.setVisibility(GONE);
            hintText.setVisibility(VISIBLE);
            hintText.setText("发货人已付款");

            actionButton.setText(R.string.execute_after_pay);
            // Step 7 shows the payment's final amount, and any other step shows the payment
            // amount.
            if (order.getStep() == 7) {
                payAmountText.setText(String.valueOf(order.getPayment().getFinalAmount()));
            } else {
                payAmountText.setText(String.valueOf(order.getPayment().getAmount()));

            }
        } else { // 对方未支付
            // The hint views are not touched here, so they keep the state left by an earlier bind.
            pendingLayout.setVisibility(VISIBLE);
            paidLayout.setVisibility(GONE);

            actionButton.setText(R.string.execute_after_meet);
            payAmountText.setText(String.valueOf(order.getEstimatedAmount()));

        }


    }

    /**
     * Both wallet methods reuse the cash layout logic unchanged.
     */
    private void showWechatPending(){
        showCashPending();
    }

    private void showAlipayPending(){
        showCashPending();
    }



    /**
     * Steps fall into three bands: below 3, the pending panel with address or time and the
     * estimated amount; 3 to 5, the paid panel with the estimated amount; 6 or more, the paid
     * panel with the payment amount, which is the final amount at step 7. The action label
     * switches at step 6.
     */
    private void showReceivedState(){
        if (order.getStep() < 6) {
            actionButton.setText(R.string.execute_after_meet);
        } else {
            actionButton.setText(R.string.execute_after_pay);
        }


        if (order.getStep() < 3) {
            pendingLayout.setVisibility(VISIBLE);
            paidLayout.setVisibility(GONE);


            locationText.setVisibility(VISIBLE);
            if (order.getPayState() == 1)
                locationText.setText(order.getAddress());
            else {
                locationText.setText(TimerUtils.formatTime(order.getTime()));
            }

            amountText.setText(String.valueOf(order.getEstimatedAmount()));

        } else {
            // In this band only amountText is updated; payAmountText keeps its previous value.
            if (order.getStep() < 6) {
                pendingLayout.setVisibility(GONE);
                paidLayout.setVisibility(VISIBLE);
                locationText.setVisibility(GONE);
                amountText.setText(String.valueOf(order.getEstimatedAmount()));

            } else {
                pendingLayout.setVisibility(GONE);
                paidLayout.setVisibility(VISIBLE);
                locationText.setVisibility(GONE);
                if (order.getStep() == 7) {
                    payAmountText.setText(String.valueOf(order.getPayment().getFinalAmount()));
                } else {
                    payAmountText.setText(String.valueOf(order.getPayment().getAmount()));
                }
            }
        }

        // 仅在步骤 3 到 5 之间自动刷新状态
        if (order.getStep() >= 3 && order.getStep() <= 5)
            startRefreshTimer();
        else
            stopRefreshTimer();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                order.performAction(getContext());
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels polling so the timer stops once the view leaves the window.
        stopRefreshTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Stores the order before bindOrder, which reads the field; callersView receives the same
     * order first.
     */
    @SuppressLint("SetTextI18n")
    public void setData(Order order) {
        this.order = order;

        callersView.setOrder(order);
        bindOrder();

        remarkText.setText(order.getRemark());
        if (StringUtils.isEmpty(order.getRemark())) {
            remarkText.setVisibility(GONE);
        } else {
            remarkText.setVisibility(VISIBLE);
        }
        // Clearing first keeps item rows from piling up when setData runs again; items without
        // detail are skipped, and rows are editable only at steps 2 to 4.
        itemsContainer.removeAllViews();
        for (int i = 0; i < order.getItems().size(); ++i) {
            ItemDetail item = order.getItems().get(i).getItemDetail();
            if (item != null) {
                OrderItemView view = new OrderItemView(getContext());
                view.setData(item);
                view.setEditable(order.getStep() >= 2 && order.getStep() <= 4 ?
                        true : false
                );
                itemsContainer.addView(view);
            }
        }

        // The group row appears only when the order has two or more receivers.
        applyVisibility(groupRow, order.getReceivers().size() > 1);

        applyVisibility(tipRow, order.hasTip());
        applyVisibility(bonusRow, order.hasBonus());
        applyVisibility(extraRow, order.hasExtra());
        applyVisibility(surchargeRow, order.hasSurcharge());

        // The subsidy title is hidden when all four extra rows are hidden, and shown otherwise.
        if (!order.hasTip() && !order.hasBonus() && !order.hasExtra() && !order.hasSurcharge()) {
            findViewById(R.id.title_subsidy).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title_subsidy).setVisibility(View.VISIBLE);
        }

        // Labels name who pays and how: methods 3, 2 and 11 are sender Alipay, WeChat and cash,
        // and 12 is receiver cash; other methods keep the previous text.
        switch (order.getPayMethod()) {
            case 3:
                payTypeText.setText("发货人支付宝付款");
                break;
            case 2:
                payTypeText.setText("发货人微信付款");
                break;
            case 11:
                payTypeText.setText("发货人现金付款");
                break;
            case 12:
                payTypeText.setText("收货人现金付款");
                break;
        }

        // The volume goes into distanceText with a cubic-metre suffix, and a volume of zero or
        // less hides it.
        if (order.getVolume() > 0) {
            applyVisibility(distanceText, true);
            distanceText.setText(order.getVolume() + "立方");
        } else {
            applyVisibility(distanceText, false);
        }

    }

}
