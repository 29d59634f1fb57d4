/*
 * Hosts either a phone login fragment or a reset-password fragment in login_container, chosen by a
 * boolean extra on the launch intent or a new intent. It implements LoginCallback, so a fragment
 * can switch the screen to reset password. Back then returns to the login form, unless the
 * activity was opened in reset mode, where back leaves as usual.
 */
package co.norrorel.driverclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.fragments.BaseFragment;
import co.norrorel.driverclient.fragments.PhoneLoginFragment;
import co.norrorel.driverclient.fragments.ResetPasswordFragment;
import co.norrorel.driverclient.interfaces.LoginCallback;

public class LoginActivity extends BaseActivity
        implements LoginCallback {

    TextView titleText;

    /**
     * True only when the intent asked for reset mode; it decides whether back returns to login or
     * exits.
     */
    boolean resetPasswordMode = false;

    BaseFragment currentFragment;

    private void handleIntent(Intent intent) {
        resetPasswordMode = intent != null && intent.getBooleanExtra("extra.login.activity.to.reset.password", false);
        if (resetPasswordMode) {
            showResetPasswordFragment();
        } else {
            showLoginFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // A reset form reached from the login form goes back to it; a reset form opened directly
        // by intent closes normally.
        if (!resetPasswordMode && (currentFragment instanceof ResetPasswordFragment)) {
            showLoginFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        titleText = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.back_btn).setOnClickListener(new LoginBackListener(this));

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void showResetPasswordFragment() {
        // Each switch creates a new fragment and records it in currentFragment, which
        // onBackPressed checks.
        currentFragment = ResetPasswordFragment.newInstance();
        f().a().b(R.id.login_container, currentFragment).b();
        titleText.setText(R.string.title_activity_reset_password);
    }

    public void showLoginFragment() {
        currentFragment = PhoneLoginFragment.newInstance();
        f().a().b(R.id.login_container, currentFragment).b();
        titleText.setText(R.string.label_login);
    }
}
