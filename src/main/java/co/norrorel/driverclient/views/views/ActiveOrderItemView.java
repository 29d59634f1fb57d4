/*
 * List item showing an active order: its number, type, paid state, shipping time, price and stops.
 * setData() stores the order and fills each field, and updatePrice() reads that stored field, so
 * it must run after the assignment. The stop list is rebuilt on each call, with one
 * SimplePlaceView, navigation hidden, for each stop that has a place.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Address;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.StringUtils;

public class ActiveOrderItemView extends FrameLayout {

  @BindView(R.id.text_order_number)
  TextView textOrderNumber;

  @BindView(R.id.text_order_state)
  TextView textOrderState;

  @BindView(R.id.layout_pay_state)
  LinearLayout layoutPayState;

  @BindView(R.id.text_order_price)
  TextView textOrderPrice;

  @BindView(R.id.place_list)
  LinearLayout placeList;

  @BindView(R.id.text_order_type)
  TextView textOrderType;

  @BindView(R.id.text_ship_time)
  TextView textShipTime;

  @BindView(R.id.tv_estimate_desc)
  TextView tv_estimate_desc;

  Order order;


  public ActiveOrderItemView(Context context) {
    super(context);
    init();
  }

  /**
   * Binding comes after inflation because Butter Knife looks up the ids among the children that
   * the inflated layout just added.
   */
  private void init() {
    inflate(getContext(), R.layout.layout_active_order_item, this);
    ButterKnife.bind(this);
  }

  private void updatePrice () {
    // Pay type 4 shows the driver's fee plus the system allowance, e.g. a fee of 80 and an
    // allowance of 5 pass 85 to formatDecimal; any other pay type shows the pre-price.
    if (order.getPayType() == 4) {
      textOrderPrice.setText(StringUtils.formatDecimal(order.getDriverBill().getDriverFee() + order.getDriverBill().getSysAllowance()));
    }else {
      textOrderPrice.setText(StringUtils.formatDecimal(order.getPrePrice()));
    }
    if(order.isPaid()){
      //已支付就把金额左边的说明隐藏
      tv_estimate_desc.setVisibility(View.GONE);
    }else {
      //未支付就把金额左边的说明显示出来
      tv_estimate_desc.setVisibility(View.VISIBLE);
    }
  }

  public Order getOrder() {
    return order;
  }

  public void setData(Order data) {

    this.order = data;
    // The label is set first so that the freight case below can override it.
    if (data.isFixed()) {
      tv_estimate_desc.setText("一口价");
    }else {
      tv_estimate_desc.setText("预估");
    }
    // Order types other than 1, 2 and 3 leave the type text and pay-state row as an earlier
    // setData call left them.
    switch (data.getOrderType()) {
      case 1:
        textOrderType.setText(R.string.order_type_call);
        layoutPayState.setVisibility(View.VISIBLE);
        break;
      case 2:
        textOrderType.setText(R.string.order_type_charter);
        layoutPayState.setVisibility(View.VISIBLE);
        break;
      case 3:
        textOrderType.setText(R.string.order_type_freight);
        layoutPayState.setVisibility(View.GONE);
        //运费订单就隐藏支付状态
        tv_estimate_desc.setText("金额");
        break;
    }
    if (data.isPaid()) {
      textOrderState.setText("已支付");
    } else {
      textOrderState.setText("未支付");
    }
    updatePrice();
    textOrderNumber.setText(String.valueOf(data.getOrderNo()));
    textShipTime.setText(data.getShipperTime());
    // add location
    placeList.removeAllViews();
    for (int i = 0; i < data.getAllStops().size(); i++) {
      Address address = data.getAllStops().get(i).getPlace();
      if (address != null) {
        // A stop with a null place is skipped, but this compares against the list's last index, so
        // a null final place means no stop is given type 3.
        if (i == data.getAllStops().size() - 1) {
          address.setAddressType(3);
        }
        SimplePlaceView simplePlace = new SimplePlaceView(getContext());
        simplePlace.setData(address);
        simplePlace.setNavVisible(false);
        placeList.addView(simplePlace);
      }
    }
  }
}
