/*
 * Binds the money type, number, income and time text fields of a SimpleOrderBillItemView and nulls
 * them on unbind. The money type id is the same one SimpleWithdrawDepositHistoryItemViewBinding
 * uses for bankCardName.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SimpleOrderBillItemViewBinding<T extends SimpleOrderBillItemView> implements Unbinder {
  protected T target;

  protected SimpleOrderBillItemViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.moneyTypeText = finder.findRequiredViewAsType(source, 2131624347, "field 'moneyTypeText'", TextView.class);
    target.orderNumber = finder.findRequiredViewAsType(source, 2131624317, "field 'orderNumber'", TextView.class);
    target.orderIncome = finder.findRequiredViewAsType(source, 2131624406, "field 'orderIncome'", TextView.class);
    target.orderTime = finder.findRequiredViewAsType(source, 2131624407, "field 'orderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyTypeText = null;
    target.orderNumber = null;
    target.orderIncome = null;
    target.orderTime = null;

    this.target = null;
  }
}
