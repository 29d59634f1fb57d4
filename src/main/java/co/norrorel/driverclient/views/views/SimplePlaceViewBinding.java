/*
 * Binds a SimplePlaceView's type icon, two text fields and navigation button, and nulls them on
 * unbind. No listener is set here, so unbind has none to remove.
 */
package co.norrorel.driverclient.views.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SimplePlaceViewBinding<T extends SimplePlaceView> implements Unbinder {
  protected T target;

  protected SimplePlaceViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // typeText must be an ImageView in the layout, or this lookup throws.
    target.typeText = finder.findRequiredViewAsType(source, 2131624409, "field 'typeText'", ImageView.class);
    target.simpleText = finder.findRequiredViewAsType(source, 2131624410, "field 'simpleText'", TextView.class);
    target.navView = finder.findRequiredViewAsType(source, 2131624411, "field 'navView'", Button.class);
    target.detailText = finder.findRequiredViewAsType(source, 2131624332, "field 'detailText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeText = null;
    target.simpleText = null;
    target.navView = null;
    target.detailText = null;

    this.target = null;
  }
}
