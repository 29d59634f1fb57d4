/*
 * Binds the activity's views and click handlers, and later undoes the binding. The constructor
 * looks up each view by id with findRequiredView, which fails if the layout lacks it. It then
 * fills the activity's fields, keeps the clickable views and gives them debounced listeners that
 * call back into the activity. unbind reverses all of these steps.
 */
package co.norrorel.driverclient.modules.shipping;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class ShippingOrderActivityUnbinder<T extends co.norrorel.driverclient.modules.shipping.ShippingOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null, so a second unbind call throws.
   */
  protected T target;

  private View autoPayView;

  private View workButtonView;

  /**
   * The finish button is kept only so its listener can be removed later, and no activity field
   * receives it.
   */
  private View finishView;

  protected ShippingOrderActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleText = finder.findRequiredViewAsType(source, R.id.text_order_activity, "field 'titleText'", TextView.class);
    view = finder.findRequiredView(source, R.id.switch_auto_pay, "field 'autoPayText' and method 'openAutoPay'");
    target.autoPayText = (TextView) finder.castView(view, R.id.switch_auto_pay, "field 'autoPayText'");
    autoPayView = view;
    view.setOnClickListener(new AutoPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_worker, "field 'workButton' and method 'workButtonClicked'");
    target.workButton = (Button) finder.castView(view, R.id.button_worker, "field 'workButton'");
    workButtonView = view;
    view.setOnClickListener(new WorkButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_finish, "method 'finish'");
    finishView = view;
    view.setOnClickListener(new FinishClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.autoPayText = null;
    target.workButton = null;

    // Removing the listeners means the views no longer reach the activity through them.
    autoPayView.setOnClickListener(null);
    autoPayView = null;
    workButtonView.setOnClickListener(null);
    workButtonView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
