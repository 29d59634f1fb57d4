/*
 * Login screen that hosts a LoginFragment in fl_container. It serves as the ActionCallback whose
 * onAction opens ResetPwdActivity. Swipe-back is turned off, and finish is routed through
 * finishActivity.
 */
package co.norrorel.driverclient.views.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.modules.login.login.LoginFragment;
import co.norrorel.driverclient.views.activities.callbacks.ActionCallback;

/**
 * 登陆 Activity
 */
public class LoginActivity extends BaseActivity implements ActionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Using replace rather than add means that when the activity is re-created, the new
        // LoginFragment takes the container instead of stacking on top of the old one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, LoginFragment.newInstance())
                .commit();
    }

    @Override
    public void finish() {
        // Every finish() call on this activity, from any caller, goes through finishActivity.
        finishActivity();
    }

    @OnClick({R.id.tv_title})
    public void onClick() {
    }

    /**
     * 进入 ResetPwdActivity
     *
     */
    @Override
    public void onAction() {
        Intent intent = new Intent(this, ResetPwdActivity.class);
        startActivity(intent);
    }
}
