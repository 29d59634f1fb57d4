/*
 * Binds eight child views of an active order item to fields on the target view and later releases
 * them. The constructor looks up each view in the source by resource id and stores it on the
 * target. unbind then sets every one of those fields and the stored target to null, so each
 * binding can be released only once.
 */
package co.norrorel.driverclient.views.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import co.norrorel.driverclient.R;

public class ActiveOrderItemUnbinder<T extends ActiveOrderItemView> implements Unbinder {
//活跃订单条目视图的绑定器


  protected T target;

  /**
   * Each lookup is required. If no view with the given id exists, or it has another type, the
   * lookup fails, and the quoted field name is what the error message names.
   */
  protected ActiveOrderItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;//订单项目视图实例

    target.textOrderNumber = finder.findRequiredViewAsType(source, R.id.orderNumber, "field 'textOrderNumber'", TextView.class);
//定位找到一个(订单视图实例中的ID为orderNumber的)文本框
    target.textOrderPrice = finder.findRequiredViewAsType(source, R.id.orderPrice, "field 'textOrderPrice'", TextView.class);
//定位找到一个(订单视图实例中的ID为orderPrice的)文本框
    target.placeList = finder.findRequiredViewAsType(source, R.id.placeList, "field 'placeList'", LinearLayout.class);
//定位到一个(订单视图实例中的ID为placeList)的线性布局
    target.textOrderType = finder.findRequiredViewAsType(source, R.id.orderType, "field 'textOrderType'", TextView.class);
//定位到一个(订单视图实例中的ID为orderType)文本框
    target.textShipTime = finder.findRequiredViewAsType(source, R.id.shipTime, "field 'textShipTime'", TextView.class);
//定位到一个(订单视图实例中的ID为shipTime即发货时间的)文本框
    target.textOrderState = finder.findRequiredViewAsType(source, R.id.orderState, "field 'textOrderState'", TextView.class);
//定位到一个(订单视图实例中的ID为orderState即订单状态的)文本框
    target.tv_estimate_desc = finder.findRequiredViewAsType(source, R.id.tv_estimate_desc, "field 'tv_estimate_desc'", TextView.class);
//定位到一个(订单视图实例中的ID为tv_estimate_desc的)文本框
    target.layoutPayState = finder.findRequiredViewAsType(source, R.id.layoutPayState, "field 'layoutPayState'", LinearLayout.class);
//定位到一个(订单视图实例中的ID为layoutPayState即支付状态的)线性布局
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
//已经解绑过则抛出异常
    target.textOrderNumber = null;
//清空订单编号
    target.textOrderPrice = null;
//清空订单价格
    target.placeList = null;
//清空地址列表
    target.textOrderType = null;
//清空订单类型
    target.textShipTime = null;
//清空发货时间
    target.textOrderState = null;
//清空订单状态
    target.tv_estimate_desc = null;
//清空估计值描述
    target.layoutPayState = null;
//清空支付状态布局
    this.target = null;
//目标置空
  }
}
