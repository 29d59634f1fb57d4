/*
 * Wires an InputDriverDetailFragment to its layout. The constructor looks up each required view in
 * the source and stores the input and image views in the fragment's fields. It also attaches a
 * debounced click listener to seven views, and each listener forwards every click to the
 * fragment's onClick. The clickable views are kept in this binder's own fields, so unbind can
 * detach their listeners and null the fragment's fields. unbind may run only once per binder; a
 * second call throws.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class DriverDetailBinder<T extends InputDriverDetailFragment> implements Unbinder {
  protected T target;

  private View locationClickView;
  private View submitClickView;
  private View backClickView;
  private View protocolClickView;
  private View driverLicenseClickView;
  private View vehicleLicenseClickView;
  private View idCardClickView;

  /**
   * The lookups are required ones, so an id missing from the layout fails here with an error
   * naming the field or method, rather than as a later null pointer.
   */
  protected DriverDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.nameText = finder.findRequiredViewAsType(source, R.id.driver_name, "field 'nameText'", EditText.class);
    target.idText = finder.findRequiredViewAsType(source, R.id.driver_id, "field 'idText'", EditText.class);
    View view;
    // The location view is both the locationText field and a click target. It is fetched once
    // untyped, cast for the field, and kept for unbinding.
    view = finder.findRequiredView(source, R.id.location, "field 'locationText' and method 'onClick'");
    target.locationText = finder.castView(view, R.id.location, "field 'locationText'");
    locationClickView = view;
    view.setOnClickListener(new InputDetailClickListenerA(this, target));
    target.recommendText = finder.findRequiredViewAsType(source, R.id.driver_recommend, "field 'recommendText'", EditText.class);
    target.imgDriverLicense = finder.findRequiredViewAsType(source, R.id.driver_license_image, "field 'imgDriverLicense'", ImageView.class);
    target.imgVehicleLicense = finder.findRequiredViewAsType(source, R.id.driver_vehicle_license_image, "field 'imgVehicleLicense'", ImageView.class);
    target.imgIDCard = finder.findRequiredViewAsType(source, R.id.driver_idcard_image, "field 'imgIDCard'", ImageView.class);
    target.imgAvatar = finder.findRequiredViewAsType(source, R.id.driver_avatar_image, "field 'imgAvatar'", ImageView.class);
    // The remaining clickable views have no field on the fragment; only the listener is set, and
    // the view is remembered for unbind.
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new InputDetailClickListenerB(this, target));
    view = finder.findRequiredView(source, R.id.region_layout, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new InputDetailClickListenerC(this, target));
    view = finder.findRequiredView(source, R.id.uploader_avatar, "method 'onClick'");
    protocolClickView = view;
    view.setOnClickListener(new InputDetailClickListenerD(this, target));
    view = finder.findRequiredView(source, R.id.uploader_drivers_licence, "method 'onClick'");
    driverLicenseClickView = view;
    view.setOnClickListener(new InputDetailClickListenerE(this, target));
    view = finder.findRequiredView(source, R.id.uploader_vehicle_licence, "method 'onClick'");
    vehicleLicenseClickView = view;
    view.setOnClickListener(new InputDetailClickListenerF(this, target));
    view = finder.findRequiredView(source, R.id.uploader_idcard, "method 'onClick'");
    idCardClickView = view;
    view.setOnClickListener(new InputDetailClickListenerG(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end, so a repeated unbind is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.idText = null;
    target.locationText = null;
    target.recommendText = null;
    target.imgDriverLicense = null;
    target.imgVehicleLicense = null;
    target.imgIDCard = null;
    target.imgAvatar = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into a fragment whose fields are now null.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
    driverLicenseClickView.setOnClickListener(null);
    driverLicenseClickView = null;
    vehicleLicenseClickView.setOnClickListener(null);
    vehicleLicenseClickView = null;
    idCardClickView.setOnClickListener(null);
    idCardClickView = null;

    this.target = null;
  }
}
