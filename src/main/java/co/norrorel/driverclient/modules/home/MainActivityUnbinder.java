/*
 * Binds MainActivity's views. The constructor looks up each required view by id, stores it in the
 * activity's fields, and attaches click listeners to the main button and two menu entries, all
 * forwarding to MainActivity.onClick. It keeps its own references to those three views so unbind
 * can detach their listeners after clearing the activity's fields. unbind nulls everything and
 * clears target, so a second unbind throws IllegalStateException.
 */
package co.norrorel.driverclient.modules.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.btnWork, so its listener can still be removed after unbind has
   * nulled that field.
   */
  private View btnWorkView;

  private View firstButtonView;

  private View secondButtonView;

  protected MainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source; the description string names the
    // field in that failure.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerView = finder.findRequiredView(source, R.id.drawer_fragment, "field 'drawerView'");
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInProgressOrder = finder.findRequiredViewAsType(source, R.id.tv_orders_inprogress, "field 'tvInProgressOrder'", TextView.class);
    target.tvDuration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvNumGrabs = finder.findRequiredViewAsType(source, R.id.tv_grabs, "field 'tvNumGrabs'", TextView.class);
    target.tvNumDone = finder.findRequiredViewAsType(source, R.id.tv_done, "field 'tvNumDone'", TextView.class);
    // The main button is looked up once and used both for the btnWork field and as a click target.
    View view = finder.findRequiredView(source, R.id.btn_main_action, "field 'btnWork' and method 'onClick'");
    target.btnWork = finder.castView(view, R.id.btn_main_action, "field 'btnWork'");
    btnWorkView = view;
    view.setOnClickListener(new WorkButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_menu_orderManager, "method 'onClick'");
    firstButtonView = view;
    view.setOnClickListener(new NavigateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_menu_setting, "method 'onClick'");
    secondButtonView = view;
    view.setOnClickListener(new ListClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.drawerView = null;
    target.tvTitle = null;
    target.tvInProgressOrder = null;
    target.tvDuration = null;
    target.tvNumGrabs = null;
    target.tvNumDone = null;
    target.btnWork = null;

    btnWorkView.setOnClickListener(null);
    btnWorkView = null;
    firstButtonView.setOnClickListener(null);
    firstButtonView = null;
    secondButtonView.setOnClickListener(null);
    secondButtonView = null;

    this.target = null;
  }
}
