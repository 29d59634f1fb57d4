/*
 * ButterKnife binder for the grab order screen: the constructor fills the activity's view fields
 * and attaches debounced listeners for the grab and back buttons, and unbind nulls those fields,
 * detaches both listeners and drops the target. A second unbind throws because target is already
 * null.
 */
package co.norrorel.driverclient.modules.grab;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.OrderDetailView;

import com.amap.api.maps2d.MapView;

public class GrabOrderActivityBinder<T extends GrabOrderActivity> implements Unbinder {
  protected T target;

  private View grabButtonView;

  private View finishView;

  protected GrabOrderActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.orderDetailView = finder.findRequiredViewAsType(source, R.id.order_detail_view, "field 'orderDetailView'", OrderDetailView.class);
    // The grab button is looked up once, used for both the field and the listener, and kept in
    // grabButtonView so unbind can detach it.
    View view = finder.findRequiredView(source, R.id.grab_button, "field 'grabButton' and method 'performGrab'");
    target.grabButton = (Button) finder.castView(view, R.id.grab_button, "field 'grabButton'");
    grabButtonView = view;
    view.setOnClickListener(new GrabOrderGrabClickListener(this, target));
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The back button has no field; only its view is kept for unbind.
    view = finder.findRequiredView(source, R.id.back_button, "method 'finish'");
    finishView = view;
    view.setOnClickListener(new GrabOrderFinishClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderDetailView = null;
    target.grabButton = null;
    target.title = null;
    target.mapView = null;

    grabButtonView.setOnClickListener(null);
    grabButtonView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
