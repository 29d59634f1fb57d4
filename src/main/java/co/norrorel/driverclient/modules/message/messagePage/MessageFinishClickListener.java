/*
 * Click listener for the navigation bar's left view. The debouncing base class drops clicks that
 * arrive in quick succession, and each accepted click finishes the activity.
 */
package co.norrorel.driverclient.modules.message.messagePage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageFinishClickListener extends DebouncingOnClickListener {
  final MessageActivityUnbinder unbinder;
  final MessageActivity activity;

  MessageFinishClickListener(MessageActivityUnbinder unbinder,
      MessageActivity activity) {
    this.unbinder = unbinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.finish();
  }
}
