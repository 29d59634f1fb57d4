/*
 * Shows the cash bill for an order paid by the consignee: a user-fee figure, a total and seven
 * itemised fee rows taken from the order's bill. Each fee row is written through setPriceText,
 * which hides the row's parent when the fee is zero. The constructor resets all rows to zero, so
 * each row stays hidden until setData gives it a non-zero amount.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.StringUtils;

public class PayByConsigneeCashView extends BaseOrderView {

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

    @BindView(R.id.tv_price_extra)
    TextView tvPriceExtra;
    @BindView(R.id.text_userFee)
    TextView userFeeText;


    public PayByConsigneeCashView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_pay_by_consignee_cash, this);
        ButterKnife.bind(this);
        resetPrices();
    }

    /**
     * The parent cast assumes each price text sits directly inside its row view; with no parent,
     * only the text is set. Zero is tested exactly, so 0.0 hides the row while 0.01 shows it.
     */
    private void setPriceText(TextView view, double price) {
        view.setText(String.format("%s元", StringUtils.formatDecimal(price)));
        if (view.getParent() != null) {
            View viewGroup = (View) view.getParent();
            if (price == 0) {
                viewGroup.setVisibility(GONE);
            } else {
                viewGroup.setVisibility(VISIBLE);
            }
        }
    }

    private void resetPrices() {
        setPriceText(tvPriceStartup, 0);
        setPriceText(tvPriceDistance, 0);
        setPriceText(tvPriceLongDistance, 0);
        setPriceText(tvPriceWaiting, 0);
        setPriceText(tvPriceDischarge, 0);
        setPriceText(tvPriceNight, 0);
        setPriceText(tvPriceExtra, 0);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setData(Order order) {
        // The user fee is shown without the unit suffix, and the total row is never hidden, even
        // at zero.
        userFeeText.setText(StringUtils.formatDecimal(order.getBill().getUserFee()));
        tvOrderPriceTotal.setText(String.format("%s元", StringUtils.formatDecimal(order.getBill().getOrderFee())));
        setPriceText(tvPriceStartup, order.getBill().getStartingFee());
        setPriceText(tvPriceDistance, order.getBill().getDistanceFee());
        setPriceText(tvPriceLongDistance, order.getBill().getLongDistanceFee());
        setPriceText(tvPriceWaiting, order.getBill().getWaitingFee());
        setPriceText(tvPriceDischarge, order.getBill().getDischargeFee());
        setPriceText(tvPriceNight, order.getBill().getNightFee());
        setPriceText(tvPriceExtra, order.getBill().getExtraFeeTotal());
    }
}
