/*
 * Shows one order as a compact list row. The constructor inflates and binds the layout, and
 * setData fills in the order type, VIP tag, description, price, allowance and extra-fee notes,
 * price caption, vehicle, and start and end places. It uses the same codes as the detail view but
 * without status checks: the VIP tag depends only on channel 2, and the notes show whenever the
 * amount is non-zero.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.models.VehicleType;
import co.norrorel.driverclient.utils.DateUtils;
import co.norrorel.driverclient.utils.StringUtils;

public class OrderItemView extends FrameLayout {

    @BindView(R.id.text_order_simple_desc)
    TextView textOrderSimpleDesc;

    @BindView(R.id.text_order_start_place)
    TextView textStartPlace;

    @BindView(R.id.text_order_dest_place)
    TextView textDestPlace;

    @BindView(R.id.text_order_multiPlace)
    TextView textMultiPlace;

    @BindView(R.id.ll_distances)
    View llDistance;

    @BindView(R.id.textType)
    TextView textType;

    @BindView(R.id.text_est_price)
    TextView textEstimatedPrice;

    @BindView(R.id.text_order_whole_distance)
    TextView textWholeDistance;

    @BindView(R.id.text_vehicle_type)
    TextView textVehicleType;

    @BindView(R.id.tv_order_price_allowance)
    TextView tv_order_price_allowance;

    @BindView(R.id.tv_order_price_extra)
    TextView tv_order_price_extra;
    @BindView(R.id.tag_vip)
    View tagVIP;
    @BindView(R.id.text_order_type)
    TextView textOrderType;

    Order order;

    public OrderItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_order_item, this);
        ButterKnife.bind(this);
    }

    private void bindEstimatedPrice() {

        // Pay type 4 shows the driver's allowance plus fee, so 5 plus 120 gives 125; every other
        // type shows the pre-price.
        if (order.getPayType() == 4) {
            textEstimatedPrice.setText(StringUtils.formatDecimal(order.getDriverBill().getSysAllowance() + order.getDriverBill().getDriverFee()));
        } else {
            textEstimatedPrice.setText(StringUtils.formatDecimal(order.getPrePrice()));
        }
    }


    /**
     * Returns the order from the last setData, or null before any call.
     */
    public Order getOrder() {
        return order;
    }

    public void setData(Order order) {
        this.order = order;
        switch (order.getOrderType()) {
            case 1:
                textOrderType.setBackgroundColor(getResources().getColor(R.color.order_type_instant));
                textOrderType.setText(R.string.instant_order);
                break;
            case 2:
                textOrderType.setBackgroundColor(getResources().getColor(R.color.order_type_appointment));
                textOrderType.setText(R.string.appointment_order);
                break;
            case 3:
                textOrderType.setBackgroundColor(getResources().getColor(R.color.order_type_delivery));
                textOrderType.setText(R.string.delivery_order);
                break;
        }

        if (order.getOrderChannel() == 2) {
            tagVIP.setVisibility(VISIBLE);
        } else {
            tagVIP.setVisibility(GONE);
        }

        // Instant orders (type 1) show distance text; the others show the shipper time formatted
        // as an upcoming time with its weekday.
        if (order.getOrderType() == 1) {
            textOrderSimpleDesc.setText(order.getDistanceText());
        } else {
            textOrderSimpleDesc.setText(DateUtils.formatUpcomingTimeWithWeekday(order.getShipperTime()));
        }
        bindEstimatedPrice();

        textWholeDistance.setText(String.valueOf(order.getPreDistance()));

        tv_order_price_allowance.setText(String.format("里程补贴%s元", StringUtils.formatDecimal(order.getDriverBill().getSysAllowance())));
        // The comparison with 0.0 is exact, so any non-zero allowance, even a negative one, shows
        // the note.
        if(order.getDriverBill().getSysAllowance()!=0.0){
            tv_order_price_allowance.setVisibility(View.VISIBLE);
        }else{
            tv_order_price_allowance.setVisibility(View.GONE);
        }

        tv_order_price_extra.setText(String.format("额外费用%s元", StringUtils.formatDecimal(order.getDriverBill().getExtraFeeTotal())));
        if(order.getDriverBill().getExtraFeeTotal()!=0.0){
            tv_order_price_extra.setVisibility(View.VISIBLE);
        }else{
            tv_order_price_extra.setVisibility(View.GONE);
        }

        if (order.isFixed()) {
            textType.setText("一口价");
            llDistance.setVisibility(View.GONE);
        } else {
            llDistance.setVisibility(View.VISIBLE);
            textType.setText("预估");
        }
        textVehicleType.setText(VehicleType.getTypeLabel(order.getVehicleType()));
        // With no stops, the place texts keep whatever they showed before. Otherwise the shipper
        // and the last consignee must both have places, and at least one consignee must exist, or
        // these lookups throw.
        if (order.getAllStops().size() > 0) {
            textStartPlace.setText(order.getShipper().getPlace().getConsignee());
            textDestPlace.setText(order.getConsignees().get(order.getConsignees().size() - 1).getPlace().getConsignee());
            // More than two stops, such as a shipper and two consignees, shows the multi-place
            // mark.
            if (order.getAllStops().size() > 2) {
                textMultiPlace.setVisibility(VISIBLE);
            } else {
                textMultiPlace.setVisibility(GONE);
            }
        }
    }

}
