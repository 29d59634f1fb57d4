/*
 * Binds a HomeMessageItemView's title, date and summary TextViews and its delete button. The
 * button is stored in delBtn and wired to a debounced DeleteClickListener. The button view is also
 * kept so unbind can remove the listener before clearing the fields and the target.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class HomeMessageItemViewBinder<T extends HomeMessageItemView> implements Unbinder {
  protected T target;

  private View deleteView;

  protected HomeMessageItemViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.summary = finder.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // The button is found once, then cast for the field, so the stored field and the listener
    // share the same instance.
    view = finder.findRequiredView(source, R.id.btn_del, "field 'delBtn' and method 'onClick'");
    target.delBtn = finder.castView(view, R.id.btn_del, "field 'delBtn'");
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.date = null;
    target.summary = null;
    target.delBtn = null;

    // Removing the listener stops later clicks from reaching a target whose fields are already
    // null.
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
