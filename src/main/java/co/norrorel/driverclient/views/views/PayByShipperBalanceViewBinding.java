/*
 * Binds the payment-state and total-price text fields of a PayByShipperBalanceView, throwing if
 * either is missing, and nulls both on unbind.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PayByShipperBalanceViewBinding<T extends PayByShipperBalanceView> implements Unbinder {
  protected T target;

  protected PayByShipperBalanceViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.payStateText = finder.findRequiredViewAsType(source, 2131624397, "field 'payStateText'", TextView.class);
    target.totalPrice = finder.findRequiredViewAsType(source, 2131624112, "field 'totalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payStateText = null;
    target.totalPrice = null;

    this.target = null;
  }
}
