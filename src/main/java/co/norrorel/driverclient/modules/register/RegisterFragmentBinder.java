/*
 * Wires RegisterFragment's views. The constructor finds each required view in source and assigns
 * phoneText, captchaText, captchaButton, pwdText and toggleButton on the target. Five views each
 * get a listener from RegisterClickListenerA through E, built with this binder and the target.
 * Those five views are kept in private fields so that unbind can clear their listeners. unbind
 * nulls the target's fields and the stored views, and may run only once.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class RegisterFragmentBinder<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View captchaButtonView;

  private View toggleButtonView;

  private View registerActionView;

  private View loginActionView;

  private View captchaActionView;

  protected RegisterFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The text fields need no click handling, so findRequiredViewAsType finds and casts each of
    // them in one call.
    target.phoneText = finder.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    target.captchaText = finder.findRequiredViewAsType(source, R.id.captcha_text, "field 'captchaText'", EditText.class);
    // findRequiredView fails when the id is missing from the layout, and the description string is
    // used in that error.
    view = finder.findRequiredView(source, R.id.captcha_button, "field 'captchaButton' and method 'onClick'");
    target.captchaButton = finder.castView(view, R.id.captcha_button, "field 'captchaButton'");
    captchaButtonView = view;
    view.setOnClickListener(new RegisterClickListenerA(this, target));
    target.pwdText = finder.findRequiredViewAsType(source, R.id.pwd_text, "field 'pwdText'", EditText.class);
    view = finder.findRequiredView(source, R.id.toggle_button, "field 'toggleButton' and method 'onClick'");
    target.toggleButton = finder.castView(view, R.id.toggle_button, "field 'toggleButton'");
    toggleButtonView = view;
    view.setOnClickListener(new RegisterClickListenerB(this, target));
    // The register, login and captcha action views get no target field; they are kept here only so
    // their listeners can be removed.
    view = finder.findRequiredView(source, R.id.register_action, "method 'onClick'");
    registerActionView = view;
    view.setOnClickListener(new RegisterClickListenerC(this, target));
    view = finder.findRequiredView(source, R.id.login_action, "method 'onClick'");
    loginActionView = view;
    view.setOnClickListener(new RegisterClickListenerD(this, target));
    view = finder.findRequiredView(source, R.id.captcha_action, "method 'onClick'");
    captchaActionView = view;
    view.setOnClickListener(new RegisterClickListenerE(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneText = null;
    target.captchaText = null;
    target.captchaButton = null;
    target.pwdText = null;
    target.toggleButton = null;

    // Detaching the listeners stops these views from reaching the fragment once the binding is
    // released.
    captchaButtonView.setOnClickListener(null);
    captchaButtonView = null;
    toggleButtonView.setOnClickListener(null);
    toggleButtonView = null;
    registerActionView.setOnClickListener(null);
    registerActionView = null;
    loginActionView.setOnClickListener(null);
    loginActionView = null;
    captchaActionView.setOnClickListener(null);
    captchaActionView = null;

    this.target = null;
  }
}
