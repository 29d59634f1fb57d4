/*
 * List item for a finished order showing its number, type, price, shipping time and stops.
 * setData() stores the order, then updatePrice() reads that stored field, and the stop list is
 * rebuilt with one SimplePlaceView for each stop that has a place. Unlike the active-order item,
 * it shows no paid state or price label.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Address;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.StringUtils;

public class FinishedOrderItemView extends FrameLayout {

  @BindView(R.id.text_order_number)
  TextView textOrderNumber;

  @BindView(R.id.text_order_price)
  TextView textOrderPrice;

  @BindView(R.id.place_list)
  LinearLayout placeList;

  @BindView(R.id.text_order_type)
  TextView textOrderType;

  @BindView(R.id.text_ship_time)
  TextView textShipTime;

  Order order;

  public FinishedOrderItemView(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.layout_finished_order_item, this);
    ButterKnife.bind(this);
  }

  private void updatePrice() {
    // Pay type 4 shows the driver's fee plus the system allowance, pay type 12 the bill's order
    // fee, and any other the pre-price; e.g. type 12 with an order fee of 120 passes 120 to
    // formatDecimal.
    if (order.getPayType() == 4) {
      textOrderPrice.setText(StringUtils.formatDecimal(order.getDriverBill().getDriverFee() + order.getDriverBill().getSysAllowance()));
    } else if (order.getPayType() == 12) {
      textOrderPrice.setText(StringUtils.formatDecimal(order.getBill().getOrderFee()));
    } else {
      textOrderPrice.setText(StringUtils.formatDecimal(order.getPrePrice()));
    }
  }

  public Order getOrder() {
    return order;
  }

  public void setData(Order data) {

    this.order = data;
    // Types other than 1, 2 and 3 leave the type text unchanged from an earlier call.
    switch (data.getOrderType()) {
      case 1:
        textOrderType.setText(R.string.order_type_call);
        break;
      case 2:
        textOrderType.setText(R.string.order_type_charter);
        break;
      case 3:
        textOrderType.setText(R.string.order_type_freight);
        break;
    }
    updatePrice();
    textOrderNumber.setText(String.valueOf(data.getOrderNo()));
    textShipTime.setText(data.getShipperTime());
    // add location
    placeList.removeAllViews();
    for (int i = 0; i < data.getAllStops().size(); i++) {
      Address address = data.getAllStops().get(i).getPlace();
      if (address != null) {
        // This compares against the last index, not the last stop that has a place, so a null
        // final place leaves no stop marked type 3.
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
