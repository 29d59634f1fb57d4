/*
 * Binds OrderManagerActivity's tab layout and pager, and routes the navigation bar's left view to
 * finish and its right action to onClick; unbind reverses all of it.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class OrderManagerUnbinder<T extends OrderManagerActivity> implements Unbinder {
  protected T target;

  private View finishView;
  private View actionView;

  protected OrderManagerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw, naming the field or method, when an id is missing from the layout or
    // has another type.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.order_manager_tab, "field 'tabLayout'", TabLayout.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.order_manager_pager, "field 'pager'", ViewPager.class);
    finishView = finder.findRequiredView(source, R.id.navigateionbar_left_view, "method 'finish'");
    finishView.setOnClickListener(new OrderFinishClickListener(this, target));
    actionView = finder.findRequiredView(source, R.id.navigateionbar_right_action, "method 'onClick'");
    actionView.setOnClickListener(new OrderActionClickListener(this, target));
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, as target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.pager = null;

    // Clearing both listeners releases their references to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    
    this.target = null;
  }
}
