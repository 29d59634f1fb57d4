/*
 * Click listener for the order detail's check-detail view that forwards each click, after
 * ButterKnife's debouncing, to OrderDetailView.onClick.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckDetailClickListener extends DebouncingOnClickListener {
  final OrderDetailViewBinding binding;
  final OrderDetailView view;

  CheckDetailClickListener(OrderDetailViewBinding binding, OrderDetailView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onClick(v);
  }
}
