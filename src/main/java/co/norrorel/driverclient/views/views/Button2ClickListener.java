/*
 * Butter Knife click adapter for the second chooser button. Its base class filters rapid repeat
 * clicks, then it passes the clicked view to ChooserView.onClick.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Button2ClickListener extends DebouncingOnClickListener {
  final ChooserViewBinder binder;
  final ChooserView target;

  Button2ClickListener(ChooserViewBinder binder, ChooserView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
