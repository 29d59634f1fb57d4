/*
 * Keeps the views that ResetPwdActivity's binding attached listeners to, so they can be released
 * later. The constructor looks up img_back and tv_title and gives each a debounced listener
 * forwarding to target.onClick. unbind clears both listeners and references, then target.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class ResetPwdActivityUnbinder<T extends ResetPwdActivity>
  implements Unbinder {
  protected T target;

  private View buttonView;

  private View backView;

  protected ResetPwdActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    backView = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView.setOnClickListener(new ResetPwdBackListener(this, target));

    buttonView = finder.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    buttonView.setOnClickListener(new ResetPwdButtonListener(this, target));

  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is non-null from construction until the first unbind,
    // so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;

    target = null;
  }
}
