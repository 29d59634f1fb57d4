/*
 * Connects a LoginFragment to its layout. The constructor fills the fragment's three view fields
 * and gives each of the four buttons its own listener, and unbind undoes all of it. Every lookup
 * is required, so a missing id or a wrong view type fails binding with the given description.
 */
package co.norrorel.driverclient.modules.login.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class LoginFragmentBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View loginView;

  private View registerView;

  private View forgotView;

  private View toggleView;

  protected LoginFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.phoneText = finder.findRequiredViewAsType(source, R.id.phone, "field 'phoneText'", EditText.class);
    target.pwdText = finder.findRequiredViewAsType(source, R.id.pwd, "field 'pwdText'", EditText.class);
    view = finder.findRequiredView(source, R.id.toggle, "field 'toggleButton' and method 'onClick'");
    target.toggleButton = (ImageButton) finder.castView(view, R.id.toggle, "field 'toggleButton'");
    toggleView = view;
    view.setOnClickListener(new ToggleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_forget, "method 'onClick'");
    forgotView = view;
    view.setOnClickListener(new ForgotPasswordClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these stops the fragment from holding references to the old views.
    target.phoneText = null;
    target.pwdText = null;
    target.toggleButton = null;

    toggleView.setOnClickListener(null);
    toggleView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;

    this.target = null;
  }
}
