/*
 * Shows the payment state and the driver fee of an order paid by the shipper through WeChat,
 * filling two bound text views.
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

public class PayByShipperWeiXinView extends BaseOrderView {
//通过发货方微信支付的类


    @BindView(R.id.payStateText)
    TextView payStateText;
//支付状态

    @BindView(R.id.totalPrice)
    TextView totalPrice;
//总价格

    public PayByShipperWeiXinView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating comes before binding, so the two text views can be found among this view's
     * children.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.item_in_order_detail_weixin,this);
        ButterKnife.bind(this);
//绑定
    }

    @Override
    public void setData(Order data) {
        // Paid orders get a fixed paid label, others the unpaid string resource. The total shows
        // the driver bill's driver fee.
        if (data.isPaid()) {
            payStateText.setText("已支付");
        } else {
            payStateText.setText(R.string.unpaid);
        }

        totalPrice.setText(StringUtils.formatDecimal(data.getDriverBill().getDriverFee()));
    }

}
