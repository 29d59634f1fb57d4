/*
 * Does the view binding for PaymentSnapshotActivity. The constructor writes each price TextView
 * into the activity's fields and connects the title-bar back button to FinishClickListener, and
 * unbind undoes all of it. The calls must run as construction first, then at most one unbind,
 * because a second unbind throws once target is cleared.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class PaymentSnapshotUnbinder<T extends PaymentSnapshotActivity> implements Unbinder {

	/**
	 * Non-null from construction until unbind; clearing it marks the bindings as released.
	 */
	protected T target;

  private View finishView;

	/**
	 * A required lookup fails if the inflated layout lacks the id or holds a view of another type,
	 * so the layout must contain all thirteen TextViews and the back button.
	 */
	protected PaymentSnapshotUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvOrderPriceTotal = finder.findRequiredViewAsType(source, R.id.tv_order_price_total, "field 'tvOrderPriceTotal'", TextView.class);
    target.tvPriceStartup = finder.findRequiredViewAsType(source, R.id.tv_price_startup, "field 'tvPriceStartup'", TextView.class);
    target.tvPriceDistance = finder.findRequiredViewAsType(source, R.id.tv_price_distance, "field 'tvPriceDistance'", TextView.class);
    target.tvPriceLongDistance = finder.findRequiredViewAsType(source, R.id.tv_price_long_distance, "field 'tvPriceLongDistance'", TextView.class);
    target.tvPriceWaiting = finder.findRequiredViewAsType(source, R.id.tv_price_waiting, "field 'tvPriceWaiting'", TextView.class);
    target.tvPriceDischarge = finder.findRequiredViewAsType(source, R.id.tv_price_discharge, "field 'tvPriceDischarge'", TextView.class);
    target.tvPriceNight = finder.findRequiredViewAsType(source, R.id.tv_price_night, "field 'tvPriceNight'", TextView.class);
    target.tvPriceDeduction = finder.findRequiredViewAsType(source, R.id.tv_price_deduction, "field 'tvPriceDeduction'", TextView.class);
    target.tvPriceInfo = finder.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
    target.tvOrderPriceAllowance = finder.findRequiredViewAsType(source, R.id.tv_order_price_allowance, "field 'tvOrderPriceAllowance'", TextView.class);
    target.tvPriceExtra = finder.findRequiredViewAsType(source, R.id.tv_price_extra, "field 'tvPriceExtra'", TextView.class);
    target.tvPriceYuE = finder.findRequiredViewAsType(source, R.id.tv_price_yu_e, "field 'tvPriceYuE'", TextView.class);
    // The back button is kept in a field so that unbind can detach the listener it receives here.
    finishView = finder.findRequiredView(source, R.id.title_left_normal_ibtn, "method 'finish'");
    finishView.setOnClickListener(new FinishClickListener(this,target));
	}

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws before it touches finishView, which is
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotal = null;
    target.tvOrderPriceTotal = null;
    target.tvPriceStartup = null;
    target.tvPriceDistance = null;
    target.tvPriceLongDistance = null;
    target.tvPriceWaiting = null;
    target.tvPriceDischarge = null;
    target.tvPriceNight = null;
    target.tvPriceDeduction = null;
    target.tvPriceInfo = null;
    target.tvOrderPriceAllowance = null;
    target.tvPriceExtra = null;
    target.tvPriceYuE = null;

    // Detaching the listener releases the FinishClickListener, which holds both this unbinder and
    // the activity.
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
