/*
 * Debounced listener attached to the reset screen's title view. Accepted clicks go to
 * ResetPwdActivity.onClick, whose switch has no case for tv_title, so they end in the default
 * branch.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdButtonListener extends DebouncingOnClickListener {
  final ResetPwdActivityUnbinder binder;

  final ResetPwdActivity activity;

  ResetPwdButtonListener(final ResetPwdActivityUnbinder binder,
      final ResetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
