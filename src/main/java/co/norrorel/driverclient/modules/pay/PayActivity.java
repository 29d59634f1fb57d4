/*
 * Hosts the payment screen for one order. onCreate and onNewIntent pass the intent to
 * PayPresenter, which decides the state and calls back into the show* methods here. Those methods
 * switch the pay layout, the button label and the title, and put a pay-type-specific order view
 * into contentLayout. A tap on the pay button goes to the presenter, which may ask for the receipt
 * dialog; that dialog's positive button reaches the presenter again through
 * ConfirmReceiptListener. The event methods forward order ids to the presenter, which ignores any
 * id other than its current order.
 */
package co.norrorel.driverclient.modules.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.events.OrderFinishedEvent;
import co.norrorel.driverclient.events.OrderPaidEvent;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.VoiceHelper;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.driverclient.views.views.BaseOrderView;
import co.norrorel.driverclient.views.views.CallersView;
import co.norrorel.driverclient.views.views.PayByConsigneeCashView;
import co.norrorel.driverclient.views.views.PayByShipperAliPayView;
import co.norrorel.driverclient.views.views.PayByShipperBalanceView;
import co.norrorel.driverclient.views.views.PayByShipperCashView;
import co.norrorel.driverclient.views.views.PayByShipperWeiXinView;

public class PayActivity extends BaseMvpActivity<PayPresenter> implements PayView {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.callers_view) CallersView callersView;
    @BindView(R.id.content_layout) FrameLayout contentLayout;
    @BindView(R.id.pay) Button payButton;
    @BindView(R.id.waiting_for_pay) TextView waitingForPayText;
    @BindView(R.id.layout_pay) RelativeLayout layoutPay;

    /**
     * Null until showOrder meets one of its pay types; updateOrder does nothing while it is null.
     */
    BaseOrderView payView;
    /**
     * Replaced by a new dialog on every showProgress; hideProgress dismisses the one stored last.
     */
    ProgressDialog progressDialog;

    @Override
    public void showOrder(Order order) {
        callersView.setOrder(order);
        // Types 11 and 13 share one view; a type outside these cases leaves payView as it was.
        switch (order.getPayType()) {
            case 2:
                payView = new PayByShipperWeiXinView(this);
                break;
            case 3:
                payView = new PayByShipperAliPayView(this);
                break;
            case 4:
                payView = new PayByShipperBalanceView(this);
                break;
            case 11:
            case 13:
                payView = new PayByShipperCashView(this);
                break;
            case 12:
                payView = new PayByConsigneeCashView(this);
                break;
        }
        if (payView != null) {
            // Cleared first so a later intent's order replaces the old view instead of stacking a
            // second one.
            contentLayout.removeAllViews();
            contentLayout.addView(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            payView.setData(order);
        }
    }

    @Override
    public void showConfirmReceiptDialog(Order order) {
        // The order argument is not read here. The positive button reaches
        // presenter.onConfirmReceipt through ConfirmReceiptListener; the negative button only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定已收款？")
                .setPositiveButton("我已收款", new ConfirmReceiptListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    /**
     * Hides the pay layout, speaks and toasts success, then opens the screen that
     * order.launchActivity picks before closing this one.
     */
    @Override
    public void onPaySuccess(Order order) {
        VoiceHelper.speakResource(R.string.pay_success);
        layoutPay.setVisibility(View.GONE);
        title.setText(R.string.empty);
        showToastRes(R.string.pay_success);
        order.launchActivity(this);
        finishSafely();
    }

    /**
     * Refreshes the existing order view in place, without rebuilding it as showOrder does.
     */
    @Override
    public void updateOrder(Order order) {
        if (payView != null) {
            payView.setData(order);
        }
    }

    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void showPayableState() {
        // waitingForPayText is made INVISIBLE rather than GONE, so it keeps its space in layoutPay
        // and the layout does not shift between states.
        layoutPay.setVisibility(View.VISIBLE);
        waitingForPayText.setVisibility(View.INVISIBLE);
        payButton.setVisibility(View.VISIBLE);
        payButton.setText(R.string.pay);
        title.setText(R.string.paying);
    }

    @Override
    public void showReceiptState() {
        // Differs from showPayableState only in the button label.
        layoutPay.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
        waitingForPayText.setVisibility(View.INVISIBLE);
        payButton.setText(R.string.confirm_receipt);
        title.setText(R.string.paying);
    }

    @Override
    public void showEmpty() {
        // Unlike the other states, this hides the whole pay layout rather than just the button.
        layoutPay.setVisibility(View.GONE);
        title.setText(R.string.waiting);
    }

    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading_xml));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void showPayingState() {
        // Gives the same screen as showWaitingState: the button is hidden and the refreshing text
        // takes its place.
        layoutPay.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.INVISIBLE);
        waitingForPayText.setVisibility(View.VISIBLE);
        waitingForPayText.setText(R.string.refreshing);
        title.setText(R.string.paying);
    }

    @Override
    public void showWaitingState() {
        layoutPay.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.INVISIBLE);
        waitingForPayText.setVisibility(View.VISIBLE);
        waitingForPayText.setText(R.string.refreshing);
        title.setText(R.string.paying);
    }

    @Override
    public void showFailure() {
        // Same layout as showEmpty, plus a toast.
        layoutPay.setVisibility(View.GONE);
        title.setText(R.string.waiting);
        showToastRes(R.string.order_cancelled_shipper);
    }

    @Override
    public void navigateHome() {
        startActivity(new Intent(this, MainActivity.class));
        finishSafely();
    }

    @OnClick({R.id.pay, R.id.back_btn})
    public void onClick(View view) {
        // The pay button defers to the presenter; the back button closes this screen with a plain
        // finish.
        switch (view.getId()) {
            case R.id.pay:
                presenter.onPayClick();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_pay);
        // Binding must follow setContentView so that the ids resolve. It must also come before the
        // presenter call, because the presenter calls show* methods at once and those touch the
        // bound fields.
        ButterKnife.bind(this);
        presenter.onNewIntent(getIntent());
    }

    /**
     * Passes the finished order's id; the presenter acts only when it matches its current order.
     */
    public void onEventMainThread(OrderFinishedEvent event) {
        presenter.onOrderFinishedById(event.orderId);
    }

    public void onEventMainThread(OrderPaidEvent event) {
        // Takes the id from the event's order object rather than from an id field.
        presenter.onOrderPaidById(event.order.getOrderId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return this intent; the presenter then reloads the
        // screen from it.
        setIntent(intent);
        presenter.onNewIntent(getIntent());
    }
}
