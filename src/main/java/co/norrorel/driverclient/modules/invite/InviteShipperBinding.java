/*
 * Looks up the four display views of an InviteShipperActivity by id and stores them into its
 * fields. It wires five clickable views to debounced listeners that call the activity's onClick.
 * unbind undoes this: it nulls the fields, detaches the listeners and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package co.norrorel.driverclient.modules.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class InviteShipperBinding<T extends InviteShipperActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View copyCodeView;
  private View momentsShareView;
  private View wechatShareView;
  private View qqShareView;

  /**
   * The description strings name the field or method a lookup serves; ButterKnife uses them in the
   * error it throws when a required view is missing.
   */
  protected InviteShipperBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.qrView = finder.findRequiredViewAsType(source, R.id.iv_qrcode_bg, "field 'qrView'", ImageView.class);
    target.qrText = finder.findRequiredViewAsType(source, R.id.tv_bm, "field 'qrText'", TextView.class);
    target.allInvitedText = finder.findRequiredViewAsType(source, R.id.tv_hygy_all, "field 'allInvitedText'", TextView.class);
    target.successfulInvitedText = finder.findRequiredViewAsType(source, R.id.tv_hygy_success, "field 'successfulInvitedText'", TextView.class);
    view = finder.findRequiredView(source, R.id.br_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_fzbm, "method 'onClick'");
    copyCodeView = view;
    view.setOnClickListener(new CopyCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_wx_pyq, "method 'onClick'");
    momentsShareView = view;
    view.setOnClickListener(new MomentsShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    wechatShareView = view;
    view.setOnClickListener(new WechatShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    qqShareView = view;
    view.setOnClickListener(new QqShareClickListener(this, target));
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrView = null;
    target.qrText = null;
    target.allInvitedText = null;
    target.successfulInvitedText = null;

    // Listeners are detached so the views no longer hold the listeners or, through them, the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    momentsShareView.setOnClickListener(null);
    momentsShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;

    this.target = null;
  }
}
