/*
 * Shows the payment state and the driver fee of an order paid from the shipper's balance, filling
 * two text views from an inflated layout.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.StringUtils;

public class PayByShipperBalanceView extends BaseOrderView {
//通过发货方余额支付的类


    @BindView(R.id.payStateText)
    TextView payStateText;
//支付状态

    @BindView(R.id.totalPrice)
    TextView totalPrice;
//总价格

    public PayByShipperBalanceView(Context context) {
        super(context);
        initView();
    }

    /**
     * The layout is inflated into this view first, so bind can find the two text views among its
     * children.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.item_in_order_detail_balance,this);
        ButterKnife.bind(this);
//绑定
    }

    @Override
    public void setData(Order data) {
        // A paid order shows a fixed paid label; any other order shows the unpaid string resource.
        // The total comes from the driver bill's driver fee, not from the user fee.
        if (data.isPaid()) {
            payStateText.setText("已支付");
        } else {
            payStateText.setText(R.string.unpaid);
        }

        totalPrice.setText(StringUtils.formatDecimal(data.getDriverBill().getDriverFee()));
    }

}
