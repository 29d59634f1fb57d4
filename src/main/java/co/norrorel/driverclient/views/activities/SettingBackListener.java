/*
 * Debounced click listener for the settings back image. Accepted clicks are passed to
 * SettingActivity.onClick, which finishes the activity for img_back.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingBackListener extends DebouncingOnClickListener {
  final SettingActivityUnbinder binder;

  final SettingActivity activity;

  SettingBackListener(final SettingActivityUnbinder binder,
      final SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
