/*
 * Debounced click listener created by RegisterFragmentBinder; each accepted click passes the view
 * to RegisterFragment.onClick, which switches on its id.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListenerB extends DebouncingOnClickListener {
  final RegisterFragmentBinder binder;
  final RegisterFragment fragment;

  RegisterClickListenerB(RegisterFragmentBinder binder,
      RegisterFragment target) {
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
