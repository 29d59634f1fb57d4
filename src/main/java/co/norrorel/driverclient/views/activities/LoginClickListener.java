/*
 * Debouncing listener set up by LoginActivityUnbinder. Each accepted click calls the no-argument
 * LoginActivity.onClick, so the clicked view is not passed on.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final LoginActivityUnbinder unbinder;
    final LoginActivity target;

    LoginClickListener(LoginActivityUnbinder loginActivityUnbinder, LoginActivity loginActivity) {
        this.unbinder = loginActivityUnbinder;
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick();
    }
}
