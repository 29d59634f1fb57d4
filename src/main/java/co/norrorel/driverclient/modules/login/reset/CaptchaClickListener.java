/*
 * Forwards clicks on the captcha button to ResetPasswordFragment.onClick, passing the view so its
 * id selects the action. The ButterKnife debouncing base class drops rapid repeats.
 */
package co.norrorel.driverclient.modules.login.reset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CaptchaClickListener extends DebouncingOnClickListener {
  final ResetPasswordFragmentBinding binding;

  final ResetPasswordFragment fragment;

  CaptchaClickListener(ResetPasswordFragmentBinding binding, ResetPasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
