/*
 * Settings screen whose single click listener routes row taps to the version check, password
 * reset, account copy, invite, feedback and logout. The update flow runs checkUpdate, then
 * CityApi.checkVersion, then showUpdateDialog, then startUpdate. In startUpdate, a forced update
 * downloads inside a non-cancelable dialog, while an optional one starts SimpleDownloadService in
 * the background. The logout button is shown only when AppPrefs reports a login.
 */
package co.norrorel.driverclient.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.common.AppConfig;
import co.norrorel.driverclient.common.AppPrefs;
import co.norrorel.driverclient.dialogs.DownloadDialogBuilder;
import co.norrorel.driverclient.models.Account;
import co.norrorel.driverclient.models.VersionInfo;
import co.norrorel.driverclient.network.OnResponseListener;
import co.norrorel.driverclient.network.ResponseResult;
import co.norrorel.driverclient.network.VersionResult;
import co.norrorel.driverclient.network.api.CityApi;
import co.norrorel.driverclient.services.SimpleDownloadService;
import co.norrorel.driverclient.utils.ClipboardUtils;
import co.norrorel.driverclient.utils.StringUtils;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    TextView versionView;
    /**
     * Holds logout_button. It is hidden in onCreate when no one is logged in.
     */
    Button updateButton;

    /**
     * Has three outcomes. Null info toasts that no update was found. A version code not above the
     * installed one toasts that the newest version is installed. A higher code builds a dialog
     * whose positive button calls startUpdate. For example, installed code 12 with server code 13
     * shows the dialog, while 12 with 12 shows the toast.
     */
    private void showUpdateDialog(final VersionInfo info) {
        if (info != null) {
            if (info.getVersionCode() > App.getVersionCode()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("检查到新版本:" + info.getVersionName())
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startUpdate(info);
                            }
                        });
                String message = "";
                // A forced update gets a warning prefix, no negative button and a builder that
                // cannot be canceled, so the update button is the only way out.
                if (info.isForceUpdate()) {
                    message += "本次升级将影响到客户端正常使用，请立即下载并更新客户端\n\n";
                    builder.setCancelable(false);
                } else {
                    builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    });
                }
                // Release notes go after the optional warning. With neither, the dialog message is
                // empty.
                if (!StringUtils.isEmpty(info.getDescription())) {
                    message += "本次更新内容\n\n";
                    message += info.getDescription();
                }
                builder.setMessage(message);
                builder.show();
            } else {
                makeToast("您已安装最新版本");
            }
        } else {
            makeToast("未检测到更新");
        }
    }

    /**
     * Does nothing without a download URL. A forced update downloads in a dialog whose close
     * finishes this screen. An optional one starts the service and toasts.
     */
    private void startUpdate(VersionInfo info) {
        if (info == null || StringUtils.isEmpty(info.getDownloadUrl())) {
            return;
        }
        if (info.isForceUpdate()) {
            showDownloadDialog(info);
        } else {
            startDownloadService(info);
            showToast("开始下载");
        }
    }

    /**
     * Passes the URL under "url" and AppConfig.apkName under "name" to SimpleDownloadService.
     */
    private void startDownloadService(VersionInfo info) {
        try {
            Intent intent = new Intent(SettingActivity.this, SimpleDownloadService.class);
            intent.putExtra("url", info.getDownloadUrl());
            intent.putExtra("name", AppConfig.apkName);
            startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The close listener finishes SettingActivity, so leaving a forced download also leaves
     * settings.
     */
    private void showDownloadDialog(final VersionInfo info) {
        Dialog dialog = new DownloadDialogBuilder(this)
                .setVersionInfo(info)
                .setMessage("正在下载更新")
                .setCancelable(false)
                .setOnCloseListener(new DownloadDialogBuilder.OnCloseListener() {
                    @Override
                    public void onClose(Dialog downloadDialog) {
                        finish();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Back can cancel this dialog, and its cancel listener does nothing. The request keeps
     * running, and a response that arrives later still reaches showUpdateDialog.
     */
    private void checkUpdate() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.dialog_progress_title));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        progressDialog.show();
        CityApi.checkVersion(new OnResponseListener() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                progressDialog.dismiss();
                // Every failure shape goes to showUpdateDialog(null), so the user sees the "no
                // update found" toast rather than an error.
                if (responseResult == null || !responseResult.isSuccess()
                        || !(responseResult instanceof VersionResult)) {
                    showUpdateDialog(null);
                    return;
                }
                VersionResult result = (VersionResult) responseResult;
                showUpdateDialog(result.getVersionInfo());
            }
        });
    }

    private void onLogoutClicked() {
    }

    private void copyAccountInfo() {
        ClipboardUtils.copy(Account.getCurrent().getInfo());
    }

    private void openInviteShipper() {
        startActivity(new Intent(this, InviteShipperActivity.class));
    }

    private void openFeedback() {
        com.umeng.fb.a_2 fb = new com.umeng.fb.a_2(this);
        fb.d();
    }

    /**
     * The positive button opens LoginActivity and finishes this screen. The negative button passes
     * a null listener, so it only closes the dialog.
     */
    private void showLogoutConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_confirm_logout)
                .setPositiveButton(R.string.button_label_logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        finish();
                    }
                })
                .setNegativeButton(R.string.button_label_cancel, null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.norrorel.driverclient.R.layout.activity_setting);
        findViewById(co.norrorel.driverclient.R.id.back_button).setOnClickListener(this);
        findViewById(co.norrorel.driverclient.R.id.update_view).setOnClickListener(this);
        findViewById(co.norrorel.driverclient.R.id.about_view).setOnClickListener(this);
        findViewById(co.norrorel.driverclient.R.id.change_password_view).setOnClickListener(this);
        findViewById(co.norrorel.driverclient.R.id.copy_account_view).setOnClickListener(this);
        findViewById(co.norrorel.driverclient.R.id.feedback_view).setOnClickListener(this);
        findViewById(co.norrorel.driverclient.R.id.invite_shipper_view).setOnClickListener(this);
        updateButton = (Button) findViewById(co.norrorel.driverclient.R.id.logout_button);
        updateButton.setOnClickListener(this);
        versionView = (TextView) findViewById(co.norrorel.driverclient.R.id.version_view);
        versionView.setText(App.getVersionName());
        // Because the button is hidden here, its click case can only be reached while logged in.
        if (!AppPrefs.isLoggedIn()) {
            updateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Switches on the tapped view's id, and ids without a case do nothing. change_password_view
     * opens LoginActivity with extra.login.activity.to.reset.password set to true, and about_view
     * goes to onLogoutClicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.update_view:
                checkUpdate();
                break;
            case R.id.change_password_view:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("extra.login.activity.to.reset.password", true);
                startActivity(intent);
                break;
            case R.id.about_view:
                onLogoutClicked();
                break;
            case R.id.copy_account_view:
                copyAccountInfo();
                break;
            case R.id.logout_button:
                showLogoutConfirm();
                break;
            case R.id.invite_shipper_view:
                openInviteShipper();
                break;
            case R.id.feedback_view:
                openFeedback();
                break;
        }
    }
}
