/*
 * Binds PayActivity's views and click handlers when constructed and clears them in unbind. Each
 * required lookup fails if its id is missing from source, and the description string names the
 * field or method in that failure. The pay and back button views are kept here so that unbind can
 * detach their listeners.
 */
package co.norrorel.driverclient.modules.pay;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.CallersView;

public class PayActivityUnbinder<T extends PayActivity> implements Unbinder {
  protected T target;

  private View payButtonView;

  private View backButtonView;

  protected PayActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.callersView = finder.findRequiredViewAsType(source, R.id.callers_view, "field 'callersView'", CallersView.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    // One lookup serves both the payButton field and its click handler; the view is then cast to
    // Button.
    View view = finder.findRequiredView(source, R.id.pay, "field 'payButton' and method 'onClick'");
    target.payButton = (Button) finder.castView(view, R.id.pay, "field 'payButton'");
    payButtonView = view;
    view.setOnClickListener(
          new PayButtonClickListener(this, target));
    target.waitingForPayText = finder.findRequiredViewAsType(source, R.id.waiting_for_pay, "field 'waitingForPayText'", TextView.class);
    target.layoutPay = finder.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    // The back button is not stored on the activity; only its click listener is bound.
    backButtonView = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backButtonView.setOnClickListener(
          new BackButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.callersView = null;
    target.contentLayout = null;
    target.payButton = null;
    target.waitingForPayText = null;
    target.layoutPay = null;

    // Detaching the listeners stops the views from holding on to the activity after unbinding.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
