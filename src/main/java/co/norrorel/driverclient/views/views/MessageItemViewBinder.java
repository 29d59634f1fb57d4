/*
 * Binds the title, date and summary TextViews and a badge view of a MessageItemView by id. There
 * are no listeners, so unbind just nulls the four fields and the target.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class MessageItemViewBinder<T extends MessageItemView> implements Unbinder {
  protected T target;

  protected MessageItemViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The badge is bound as a plain View, so only view-level properties such as visibility apply
    // to it.
    target.badge = finder.findRequiredView(source, R.id.badge, "field 'badge'");
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.summary = finder.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.badge = null;
    target.date = null;
    target.summary = null;

    this.target = null;
  }
}
