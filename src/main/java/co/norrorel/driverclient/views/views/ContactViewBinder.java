/*
 * Binds three TextViews of a ContactView (person type, person name and address) by id from the
 * source. There are no listeners, so unbind only clears the three fields and the target reference.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class ContactViewBinder<T extends ContactView> implements Unbinder {
  protected T target;

  protected ContactViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.personTypeView = finder.findRequiredViewAsType(source, R.id.tv_crt_type, "field 'personTypeView'", TextView.class);
    target.personNameView = finder.findRequiredViewAsType(source, R.id.txt_crt_name, "field 'personNameView'", TextView.class);
    target.addressView = finder.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personTypeView = null;
    target.personNameView = null;
    target.addressView = null;

    this.target = null;
  }
}
