/*
 * Binds the views of a CallersView: two text fields plus the popup and caller views. The popup and
 * caller also get debounced click adapters that both call target.onClick. Those two views are kept
 * so that unbind can detach the listeners, clear the target's fields and drop the target.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class CallersViewBinder<T extends CallersView> implements Unbinder {
  protected T target;

  private View popupView;

  private View callerView;

  protected CallersViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.crtType = finder.findRequiredViewAsType(source, R.id.tv_crt_type, "field 'crtType'", TextView.class);
    target.crtName = finder.findRequiredViewAsType(source, R.id.txt_crt_name, "field 'crtName'", TextView.class);
    // Each find fails with a message built from this description if the layout lacks the id. The
    // view is found once so the same instance is stored, cast into the field and given the
    // listener.
    view = finder.findRequiredView(source, R.id.popup, "field 'popup' and method 'onClick'");
    target.popup = finder.castView(view, R.id.popup, "field 'popup'");
    popupView = view;
    view.setOnClickListener(new PopupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.caller, "field 'caller' and method 'onClick'");
    target.caller = finder.castView(view, R.id.caller, "field 'caller'");
    callerView = view;
    view.setOnClickListener(new CallerClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crtType = null;
    target.crtName = null;
    target.popup = null;
    target.caller = null;

    popupView.setOnClickListener(null);
    popupView = null;
    callerView.setOnClickListener(null);
    callerView = null;

    this.target = null;
  }
}
