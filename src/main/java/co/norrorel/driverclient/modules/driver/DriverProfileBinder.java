/*
 * Binds the profile screen's views into the activity's fields when constructed, and attaches three
 * debounced click listeners that all route to the activity's onClick. unbind reverses this by
 * nulling those fields, detaching each listener and dropping the target. It is built once per bind
 * and may be unbound only once, since a second unbind finds target null and throws.
 */
package co.norrorel.driverclient.modules.driver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class DriverProfileBinder<T extends DriverProfileActivity> implements Unbinder {
  protected T target;

  /**
   * The raw clickable views are kept here so unbind can detach their listeners, including the back
   * button, which has no field on the activity.
   */
  private View addBankNumberView;

  private View quitButtonView;

  private View backView;

  protected DriverProfileBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted description when the id is absent from the
    // layout, so the layout must contain all these ids.
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.driverNameText = finder.findRequiredViewAsType(source, R.id.driver_name_text, "field 'driverNameText'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.scoreText = finder.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    target.IDNumberText = finder.findRequiredViewAsType(source, R.id.ID_number_text, "field 'IDNumberText'", TextView.class);
    target.vehicleTypeText = finder.findRequiredViewAsType(source, R.id.vehicle_type_text, "field 'vehicleTypeText'", TextView.class);
    target.vehicleNumberText = finder.findRequiredViewAsType(source, R.id.license_number_text, "field 'vehicleNumberText'", TextView.class);
    target.bankNumberText = finder.findRequiredViewAsType(source, R.id.bank_number_text, "field 'bankNumberText'", TextView.class);
    // The view is found once, then cast for the field and also given a listener, so the field and
    // the listener refer to the same view.
    View view = finder.findRequiredView(source, R.id.add_bank_number_text, "field 'addBankNumberText' and method 'onClick'");
    target.addBankNumberText = (RelativeLayout) finder.castView(view, R.id.add_bank_number_text, "field 'addBankNumberText'");
    addBankNumberView = view;
    view.setOnClickListener(new DriverProfileClickOne(this, target));
    view = finder.findRequiredView(source, R.id.quit_button, "field 'quitButton' and method 'onClick'");
    target.quitButton = (Button) finder.castView(view, R.id.quit_button, "field 'quitButton'");
    quitButtonView = view;
    view.setOnClickListener(new DriverProfileClickTwo(this, target));
    // The back button gets only a listener and no activity field, so unbind clears just its
    // listener.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DriverProfileClickThree(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.driverNameText = null;
    target.ratingBar = null;
    target.scoreText = null;
    target.phoneNumberText = null;
    target.IDNumberText = null;
    target.vehicleTypeText = null;
    target.vehicleNumberText = null;
    target.bankNumberText = null;
    target.addBankNumberText = null;
    target.quitButton = null;

    // Removing the listeners drops their references to the activity held by the views.
    addBankNumberView.setOnClickListener(null);
    addBankNumberView = null;
    quitButtonView.setOnClickListener(null);
    quitButtonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
