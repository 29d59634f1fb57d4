/*
 * Binds the user fee, deduction and user order fee text fields of a PayByShipperCashView and nulls
 * them on unbind. Its user fee id matches the one in PayByConsigneeCashViewBinding.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PayByShipperCashViewBinding<T extends PayByShipperCashView> implements Unbinder {
  protected T target;

  protected PayByShipperCashViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userFeeText = finder.findRequiredViewAsType(source, 2131624395, "field 'userFeeText'", TextView.class);
    target.tvOrderPriceDeduction = finder.findRequiredViewAsType(source, 2131624398, "field 'tvOrderPriceDeduction'", TextView.class);
    target.tvUserOrderFee = finder.findRequiredViewAsType(source, 2131624399, "field 'tvUserOrderFee'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; target is null after the first call and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userFeeText = null;
    target.tvOrderPriceDeduction = null;
    target.tvUserOrderFee = null;

    this.target = null;
  }
}
