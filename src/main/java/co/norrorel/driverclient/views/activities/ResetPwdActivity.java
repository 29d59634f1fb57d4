/*
 * Hosts the password-reset screen: onCreate inflates the layout, binds the click handler through
 * ButterKnife, and places a new ResetPasswordFragment in the cl_container view. The back image
 * finishes the activity, while title taps reach onClick but fall to the default branch.
 */
package co.norrorel.driverclient.views.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.modules.login.reset.ResetPasswordFragment;

public class ResetPwdActivity extends BaseActivity {

    @OnClick({R.id.img_back, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must follow setContentView, because binding looks up img_back and tv_title in the
        // inflated layout and fails if either is absent.
        ButterKnife.bind(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.cl_container,
            ResetPasswordFragment.newInstance()).commit();
    }

}
