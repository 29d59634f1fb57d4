/*
 * Binds the bank card name, card number, cash withdraw and withdraw time text fields of a
 * SimpleWithdrawDepositHistoryItemView, each required, and nulls them on unbind.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SimpleWithdrawDepositHistoryItemViewBinding<T extends SimpleWithdrawDepositHistoryItemView> implements Unbinder {
  protected T target;

  /**
   * Any of the four views missing from source, or not a TextView, makes the constructor throw.
   */
  protected SimpleWithdrawDepositHistoryItemViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bankCardName = finder.findRequiredViewAsType(source, 2131624347, "field 'bankCardName'", TextView.class);
    target.bankCardNumber = finder.findRequiredViewAsType(source, 2131624348, "field 'bankCardNumber'", TextView.class);
    target.cashWithdraw = finder.findRequiredViewAsType(source, 2131624349, "field 'cashWithdraw'", TextView.class);
    target.withdrawTime = finder.findRequiredViewAsType(source, 2131624350, "field 'withdrawTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankCardName = null;
    target.bankCardNumber = null;
    target.cashWithdraw = null;
    target.withdrawTime = null;

    this.target = null;
  }
}
