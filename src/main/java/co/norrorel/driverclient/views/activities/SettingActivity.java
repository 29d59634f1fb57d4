/*
 * Runs the settings screen: onCreate inflates the layout, binds four views and the shared onClick
 * handler, and shows the version name from ActivityStack. onClick finishes on the back image,
 * opens ResetPwdActivity for the change-password row and starts an update check for the
 * check-update row; the version label has no case. An update check builds an AppUpdater with a
 * SettingUpdateCallback tied to this activity.
 */
package co.norrorel.driverclient.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.AppUpdater;
import co.norrorel.driverclient.utils.DialogUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;

    @OnClick({R.id.img_back, R.id.ll_change_pwd, R.id.tv_version, R.id.ll_check_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_change_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.ll_check_update:
            initPresenter();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Relies on ButterKnife.bind having filled tvVersion just above; before that call the
        // field is null.
        tvVersion.setText(ActivityStack.getVersionName());
    }

    /**
     * Each showProgressDialog call replaces this reference with a new dialog, so
     * dismissProgressDialog reaches only the most recent one; it stays null until the first show.
     */
    private ProgressDialog progressDialog;

    final void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        // Touches outside the dialog do not dismiss it, but the back key cancels it, which invokes
        // CheckUpdateCancelListener with this activity.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.update_checking));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new CheckUpdateCancelListener(this));
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        DialogUtils.dismiss(progressDialog);
    }
    /**
     * A fresh AppUpdater is created on each tap and checkUpdate is called at once; results go to
     * the SettingUpdateCallback built with this activity.
     */
    private void initPresenter() {
        AppUpdater appUpdater = AppUpdater.create(this, new SettingUpdateCallback(this));
        appUpdater.checkUpdate();
    }
}
