/*
 * Wires the vehicle-detail fragment's views. The constructor looks up each required view in source
 * and assigns cityText, vehicleType and vehicleIDText on the target. It also attaches a debounced
 * click listener to five views, each of which forwards to the fragment's onClick. Those five views
 * are kept in private fields so that unbind can detach their listeners later. unbind undoes all of
 * this once; a second call throws.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class InputVehicleDetailBinder<T extends InputVehicleDetailFragment> implements Unbinder {
  protected T target;

  private View cityTextView;

  private View vehicleTypeView;

  private View vehicleIdActionView;

  private View cityActionView;

  private View vehicleTypeActionView;

  protected InputVehicleDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.city_text, "field 'cityText' and method 'onClick'");
    target.cityText = finder.castView(view, R.id.city_text, "field 'cityText'");
    cityTextView = view;
    view.setOnClickListener(new CityTextClickListener(this, target));
    view = finder.findRequiredView(source, R.id.vehicle_type, "field 'vehicleType' and method 'onClick'");
    target.vehicleType = finder.castView(view, R.id.vehicle_type, "field 'vehicleType'");
    vehicleTypeView = view;
    view.setOnClickListener(new VehicleTypeClickListener(this, target));
    // vehicleIDText needs no listener, so findRequiredViewAsType both finds and casts it in one
    // step.
    target.vehicleIDText = finder.findRequiredViewAsType(source, R.id.vehicle_id_text, "field 'vehicleIDText'", EditText.class);
    view = finder.findRequiredView(source, R.id.vehicle_id_action, "method 'onClick'");
    vehicleIdActionView = view;
    view.setOnClickListener(new FirstActionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.city_action, "method 'onClick'");
    cityActionView = view;
    view.setOnClickListener(new SecondActionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.vehicle_type_action, "method 'onClick'");
    vehicleTypeActionView = view;
    view.setOnClickListener(new ThirdActionClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityText = null;
    target.vehicleType = null;
    target.vehicleIDText = null;

    // Removing each listener drops that listener's reference to the fragment, so views that
    // outlive the binding no longer call into it.
    cityTextView.setOnClickListener(null);
    cityTextView = null;
    vehicleTypeView.setOnClickListener(null);
    vehicleTypeView = null;
    vehicleIdActionView.setOnClickListener(null);
    vehicleIdActionView = null;
    cityActionView.setOnClickListener(null);
    cityActionView = null;
    vehicleTypeActionView.setOnClickListener(null);
    vehicleTypeActionView = null;

    this.target = null;
  }
}
