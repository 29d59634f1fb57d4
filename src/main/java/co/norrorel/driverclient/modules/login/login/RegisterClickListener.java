/*
 * Forwards clicks on the register button to LoginFragment.onClick. The ButterKnife debouncing base
 * class first drops rapid repeat clicks.
 */
package co.norrorel.driverclient.modules.login.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {
  final LoginFragmentBinding binding;

  final LoginFragment fragment;

  RegisterClickListener(LoginFragmentBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
