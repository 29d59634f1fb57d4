/*
 * Sends clicks on the password-visibility toggle to LoginFragment.onClick. The ButterKnife
 * debouncing base class filters out rapid repeat clicks.
 */
package co.norrorel.driverclient.modules.login.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToggleClickListener extends DebouncingOnClickListener {
  final LoginFragmentBinding binding;

  final LoginFragment fragment;

  ToggleClickListener(LoginFragmentBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
