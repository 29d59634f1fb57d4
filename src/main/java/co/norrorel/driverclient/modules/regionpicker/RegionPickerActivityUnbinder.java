/*
 * Holds the Butter Knife bindings for RegionPickerActivity. The constructor looks up the list and
 * loading views, stores them in the activity's fields and attaches a FinishClickListener to the
 * finish view; unbind reverses all of this.
 */
package co.norrorel.driverclient.modules.regionpicker;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.LoadingView;

public class RegionPickerActivityUnbinder<T extends RegionPickerActivity> implements Unbinder {
  protected T target;

  private View clickView;

  protected RegionPickerActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups throw if the view is missing from the layout, so a layout without
    // these ids fails at bind time rather than later.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.loadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    clickView = finder.findRequiredView(source, R.id.finish, "method 'finish'");
    clickView.setOnClickListener(new FinishClickListener(this, target));
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call fails here instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.loadingView = null;

    // Removing the listener drops the click view's reference to the activity, which it held
    // through FinishClickListener.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
