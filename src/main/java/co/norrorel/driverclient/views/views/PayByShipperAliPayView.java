/*
 * Shows the payment state and the driver fee for an order the shipper pays through Alipay; the
 * layout is inflated and bound in the constructor.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.StringUtils;

public class PayByShipperAliPayView extends BaseOrderView {

    @BindView(R.id.tv_order_payState)
    TextView payStateText;

    @BindView(R.id.tv_order_price_total)
    TextView totalPrice;

    public PayByShipperAliPayView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_pay_by_shipper_alipay, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(Order order) {
        // Paid orders show the paid text; the others show the waiting-for-shipper string. The
        // total here is the driver fee alone, without the allowance that the pay-type-4 paths add.
        if (order.isPaid()) {
            payStateText.setText("已支付");
        } else {
            payStateText.setText(R.string.waiting_for_shipper_to_pay_alipay);
        }
        totalPrice.setText(StringUtils.formatDecimal(order.getDriverBill().getDriverFee()));
    }
}
