/*
 * Shows a driver's payment breakdown for one order. onCreate inflates the layout, binds the price
 * TextViews, blanks the fee rows through resetPrices and passes the launching intent to
 * PaymentSnapshotPresenter. The presenter loads the order and calls back into showLoading,
 * hideLoading and showOrder. Each fee row is the parent view of its TextView, so a zero amount
 * hides the whole row. The pay type decides whether the driver bill or the order bill supplies the
 * order total and the fee breakdown.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.FeeBase;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

public class PaymentSnapshotActivity extends BaseMvpActivity implements
        PaymentSnapshotView {

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_order_price_total)
    TextView tvOrderPriceTotal;

    @BindView(R.id.tv_price_startup)
    TextView tvPriceStartup;
    @BindView(R.id.tv_price_distance)
    TextView tvPriceDistance;
    @BindView(R.id.tv_price_long_distance)
    TextView tvPriceLongDistance;
    @BindView(R.id.tv_price_waiting)
    TextView tvPriceWaiting;
    @BindView(R.id.tv_price_discharge)
    TextView tvPriceDischarge;
    @BindView(R.id.tv_price_night)
    TextView tvPriceNight;

    @BindView(R.id.tv_price_deduction)
    TextView tvPriceDeduction;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;

    @BindView(R.id.tv_order_price_allowance)
    TextView tvOrderPriceAllowance;
    @BindView(R.id.tv_price_extra)
    TextView tvPriceExtra;
    @BindView(R.id.tv_price_yu_e)
    TextView tvPriceYuE;

    ProgressDialog progressDialog;

    /**
     * Default row display: writes the amount and hides the row when the amount is zero.
     */
    private void showPrice(TextView tvPrice, double price) {
        showPriceWithVisibility(tvPrice, price, true);
    }

    /**
     * Writes the amount with the currency suffix. When goneNoMoney is true, the parent row is
     * shown for any nonzero amount, negatives included, and gone for exactly 0: -3.0 stays visible
     * and 0.0 hides. When it is false, the row keeps its current visibility.
     */
    private void showPriceWithVisibility(TextView view, double price,
            boolean goneNoMoney) {

        view.setText(String.format("%s元", StringUtils.formatDecimal(price)));

        // A TextView with no parent only gets its text; otherwise its parent is treated as the
        // whole fee row.
        if (view.getParent() != null) {
            View layoutFeeItem = (View) view.getParent();

            if (goneNoMoney) {
                if (price != 0) {
                    layoutFeeItem.setVisibility(View.VISIBLE);
                } else {
                    layoutFeeItem.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showOrder(Order order) {

        // Headline total is driver fee plus system allowance, with no currency suffix; for example
        // 80 + 5 shows the formatted 85.
        tvTotal.setText(StringUtils.formatDecimal(order.getDriverBill().getDriverFee() +
                order.getDriverBill().getSysAllowance()));

        // For pay type 4 the order-total line uses the driver bill's fee; every other pay type
        // uses the order bill's fee.
        if (order.getPayType() == 4) {
            tvOrderPriceTotal.setText(String.format("%s元", StringUtils.formatDecimal(order.getDriverBill().getDriverFee())));
        } else {
            tvOrderPriceTotal.setText(String.format("%s元", StringUtils.formatDecimal(order.getBill().getOrderFee())));
        }

        // 抵付金为0或负收
        if (order.getPayType() == 4) {
            showPrice(tvPriceInfo, 0);
        } else {
            // Info fees are shown as a deduction: infoFee 2 and infoServiceFee 1 display -3, and
            // when both are zero the row is hidden.
            showPrice(tvPriceInfo, -order.getDriverBill().getInfoFee() - order.getDriverBill().getInfoServiceFee());
        }

        showPrice(tvPriceDeduction, order.getBill().getDeductionFee());
        showPrice(tvOrderPriceAllowance, order.getDriverBill().getSysAllowance());
        showPrice(tvPriceExtra, order.getDriverBill().getExtraFeeTotal());

        // For pay types 11 and 12 the row stays visible even at zero and shows the driver bill's
        // system transfer (the balance change of a cash order).
        if (order.getPayType() == 11 || order.getPayType() == 12)
            showPriceWithVisibility(tvPriceYuE, order.getDriverBill().getSysTransfer(), false);
        else {
            // Other pay types show the same sum as the headline total here, and a zero sum hides
            // the row.
            showPrice(tvPriceYuE, order.getDriverBill().getDriverFee() + order.getDriverBill().getSysAllowance());
        }

        // Both bills expose the same breakdown through FeeBase, so the six rows below read from
        // whichever bill the pay type selects.
        FeeBase feeBase;
        if (order.getPayType() == 4) {
            feeBase = order.getDriverBill();
        } else {
            feeBase = order.getBill();
        }
        showPrice(tvPriceStartup, feeBase.getStartingFee());
        showPrice(tvPriceDistance, feeBase.getDistanceFee());
        showPrice(tvPriceLongDistance, feeBase.getLongDistanceFee());
        showPrice(tvPriceWaiting, feeBase.getWaitingFee());
        showPrice(tvPriceDischarge, feeBase.getDischargeFee());
        showPrice(tvPriceNight, feeBase.getNightFee());
    }

    @OnClick(R.id.title_left_normal_ibtn)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_snapshot);
        // Binding must come after setContentView so that the layout's views exist to be found.
        ButterKnife.bind(this);

        // Replaces the layout's default values and hides the zero rows before any order arrives.
        resetPrices();

        ((PaymentSnapshotPresenter) presenter).onStartWithIntent(getIntent(), savedInstanceState);
    }

    @NonNull
    public PaymentSnapshotPresenter initPresenter() {
        return new PaymentSnapshotPresenter(this);
    }

    @Override
    @NonNull
    public ActivityLifecycle createPresenter() {
        return initPresenter();
    }

    /**
     * Sets every amount to 0, which hides every row except the balance row; that row keeps its
     * current visibility.
     */
    public void resetPrices() {
        showPrice(tvPriceStartup, 0);
        showPrice(tvPriceDistance, 0);
        showPrice(tvPriceLongDistance, 0);
        showPrice(tvPriceWaiting, 0);
        showPrice(tvPriceDischarge, 0);
        showPrice(tvPriceNight, 0);
        showPrice(tvPriceDeduction, 0);
        showPrice(tvPriceInfo, 0);
        showPrice(tvOrderPriceAllowance, 0);
        showPrice(tvPriceExtra, 0);
        showPriceWithVisibility(tvPriceYuE, 0, false);
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog that cannot be cancelled and overwrites the field, so
        // hideLoading dismisses only the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss(progressDialog);
    }
}
