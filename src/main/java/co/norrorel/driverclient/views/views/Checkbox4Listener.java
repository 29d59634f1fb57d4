/*
 * Passes each check change of the fourth chooser checkbox, with its new state, to
 * ChooserView.onCheckedChanged, without debouncing.
 */
package co.norrorel.driverclient.views.views;

import android.widget.CompoundButton;

class Checkbox4Listener implements CompoundButton.OnCheckedChangeListener {
  final ChooserViewBinder binder;
  final ChooserView target;

  Checkbox4Listener(ChooserViewBinder binder, ChooserView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton p0, boolean p1) {
    target.onCheckedChanged(p0, p1);
  }
}
