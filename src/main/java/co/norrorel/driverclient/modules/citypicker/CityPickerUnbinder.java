/*
 * Binds CityPickerActivity's views and listeners, and clears them again. The constructor finds the
 * list and loading views in source, stores them in the activity's fields, and routes list taps to
 * onItemClick and the left navigation button to finish. It keeps its own references to those two
 * clickable views so that unbind can detach their listeners. unbind may be called only once.
 */
package co.norrorel.driverclient.modules.citypicker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.LoadingView;

public class CityPickerUnbinder<T extends CityPickerActivity> implements Unbinder {
  protected T target;

  private View finishView;

  protected CityPickerUnbinder(final T target, Finder finder, Object source) {

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description names the field and method for
    // the error message.
    view = finder.findRequiredView(source, R.id.city_list_view, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.city_list_view, "field 'listView'");
    // Kept so that unbind can remove the item-click listener; the field is declared at the end of
    // the class.
    listItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new CityItemClickListener(this, target));
    target.loadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = finder.findRequiredView(source, R.id.navbar_left_btn_container, "method 'finish'");
    finishView = view;
    view.setOnClickListener(new FinishClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listView = null;
    target.loadingView = null;

    ((AdapterView<?>) listItemView).setOnItemClickListener(null);
    listItemView = null;
    // Removing the listener drops the view's reference to FinishClickListener, which holds both
    // this binder and the activity.
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }

  private View listItemView;
}
