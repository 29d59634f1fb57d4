/*
 * Binds SettingActivity's four views and later undoes the binding. The constructor looks up each
 * view by id, casts it into the matching target field, and attaches a listener that receives both
 * this unbinder and the target. The description strings appear in lookup or cast failure messages.
 * unbind nulls the target fields, then detaches and drops each stored view, and clears target
 * last, so a second call throws.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class SettingActivityUnbinder<T extends SettingActivity>
  implements Unbinder {
  /**
   * Non-null exactly while bindings are active; unbind uses it as the guard against running twice.
   */
  protected T target;

  private View tvVersionView;

  private View llCheckUpdateView;

  private View llChangePwdView;

  private View imgBackView;

  protected SettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    imgBackView = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView attaches the field description to the failure when the view found is not an
    // ImageButton.
    target.imgBack = (ImageButton) finder.castView(imgBackView, R.id.img_back, "field 'imgBack'");
    imgBackView.setOnClickListener(new SettingBackListener(this, target));

    llChangePwdView = finder.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onClick'");
    target.llChangePwd = (LinearLayout) finder.castView(llChangePwdView, R.id.ll_change_pwd, "field 'llChangePwd'");
    llChangePwdView.setOnClickListener(new SettingClickListenerOne(this, target));

    tvVersionView = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onClick'");
    target.tvVersion = (TextView) finder.castView(tvVersionView, R.id.tv_version, "field 'tvVersion'");
    tvVersionView.setOnClickListener(new SettingClickListenerTwo(this, target));

    llCheckUpdateView = finder.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onClick'");
    target.llCheckUpdate = (LinearLayout) finder.castView(llCheckUpdateView, R.id.ll_check_update, "field 'llCheckUpdate'");
    llCheckUpdateView.setOnClickListener(new SettingClickListenerThree(this, target));

  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so activity code that touches imgBack,
    // llChangePwd, tvVersion or llCheckUpdate after unbind gets a NullPointerException.
    target.imgBack = null;
    target.llChangePwd = null;
    target.tvVersion = null;
    target.llCheckUpdate = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;

    target = null;
  }
}
