/*
 * Hands clicks on the login button to LoginFragment.onClick. The ButterKnife debouncing base class
 * filters out rapid repeat clicks before doClick runs.
 */
package co.norrorel.driverclient.modules.login.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final LoginFragmentBinding binding;

  final LoginFragment fragment;

  LoginClickListener(LoginFragmentBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
