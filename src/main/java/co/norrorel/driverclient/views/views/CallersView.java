/*
 * Row naming who the driver should contact about an order, with a button that dials that person
 * and an area that opens a list dialog for the order. setOrder() picks the contact, and Butter
 * Knife routes both clicks into onClick, which switches on the view id.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.models.User;
import co.norrorel.driverclient.utils.DeviceUtils;
import co.norrorel.driverclient.views.dialogs.ListDialog;
import co.norrorel.driverclient.views.dialogs.ListDialogBuilder;

public class CallersView extends FrameLayout implements View.OnClickListener {

  @BindView(R.id.person_name)
  TextView crtName;
  @BindView(R.id.person_tyep)
  TextView crtType;
  @BindView(R.id.caller)
  ImageButton caller;
  @BindView(R.id.popup)
  LinearLayout popup;

  /**
   * Handed to the dialog on popup clicks; null until setOrder() runs.
   */
  Order order;

  /**
   * Dialed by the call button, which does nothing while this is null, that is until setOrder()
   * finds at least one consignee.
   */
  User person;

  public CallersView(Context context) {
    super(context);
    init();
  }

  public CallersView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CallersView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CallersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * All four constructors end here, so the layout is inflated and bound however the view is
   * created.
   */
  private void init() {
    inflate(getContext(), R.layout.layout_callers_item, this);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.caller, R.id.popup})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.caller:
        if (person != null) {
          DeviceUtils.dialPhone(person.getPhone());
        }
        break;
      case R.id.popup:
        // The builder gets whatever order is stored, which is null if setOrder() has not run yet.
        ListDialog dialog = new ListDialogBuilder().setTitle(getContext().getString(R.string.dialog_title)).setData(order).create(getContext());
        dialog.show();
        break;
    }
  }


  public void setOrder(Order order) {
    this.order = order;
    //设置需要沟通的人
    if (order.getConsignees() != null && order.getConsignees().size() > 0) {
      if (order.getConsignees().size() == 1) {
        if (order.getOrderStatus() == 4) {
          person = order.getConsignees().get(0);
          crtName.setText(person.getName());
          crtType.setText(R.string.conn_type_consignee);
        } else {
          // The shipper must be non-null whenever consignees exist, since its name is read right
          // away.
          person = order.getShipper();
          crtName.setText(person.getName());
          crtType.setText(R.string.conn_type_shipper);
        }
      } else {
        person = order.getShipper();
        crtName.setText(person.getName());
        crtType.setText(R.string.conn_type_shipper);
      }
    }
  }
}
