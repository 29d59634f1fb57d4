/*
 * Debounced click adapter for a message item's delete button. It calls the no-argument
 * HomeMessageItemView.onClick and discards the clicked view.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {
  final HomeMessageItemViewBinder binder;
  final HomeMessageItemView target;

  DeleteClickListener(HomeMessageItemViewBinder binder, HomeMessageItemView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick();
  }
}
