/*
 * Wires a ResetPasswordFragment to its layout. The constructor fills five view fields and attaches
 * a listener to each of the three clickable views (captcha, toggle and save), and unbind reverses
 * this. Lookups are required, so a missing id or a mismatched type makes binding fail with the
 * given description.
 */
package co.norrorel.driverclient.modules.login.reset;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class ResetPasswordFragmentBinding<T extends ResetPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View captchaView;

  private View toggleView;

  private View saveView;

  protected ResetPasswordFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.phoneText = finder.findRequiredViewAsType(source, R.id.phone, "field 'phoneText'", EditText.class);
    target.captchaText = finder.findRequiredViewAsType(source, R.id.captcha, "field 'captchaText'", EditText.class);
    // The captcha button is both a field and a click target. It is found once and then cast, and
    // the same view gets the listener.
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'captchaButton' and method 'onClick'");
    target.captchaButton = (Button) finder.castView(view, R.id.btn_captcha, "field 'captchaButton'");
    captchaView = view;
    view.setOnClickListener(new CaptchaClickListener(this, target));
    target.pwdText = finder.findRequiredViewAsType(source, R.id.pwd, "field 'pwdText'", EditText.class);
    view = finder.findRequiredView(source, R.id.toggle, "field 'toggleButton' and method 'onClick'");
    target.toggleButton = (ImageButton) finder.castView(view, R.id.toggle, "field 'toggleButton'");
    toggleView = view;
    view.setOnClickListener(new ToggleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneText = null;
    target.captchaText = null;
    target.captchaButton = null;
    target.pwdText = null;
    target.toggleButton = null;

    captchaView.setOnClickListener(null);
    captchaView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
