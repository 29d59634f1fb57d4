/*
 * Startup screen that checks runtime permissions before moving on to MainActivity. On API 23 and
 * above, onCreate requests the permissions when any is missing. Once all are granted, either at
 * once or in onRequestPermissionsResult, initPresenter posts LaunchMainRunnable to run three
 * seconds later. A denied permission shows a dialog whose two buttons either open the app's
 * settings or close the screen, and both finish the activity. Back presses are ignored, and
 * onDestroy drops the pending launch.
 */
package co.norrorel.driverclient.modules.portal;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.views.activities.BaseActivity;

// 应用启动的主界面
public class PortalActivity extends BaseActivity {

  /**
   * Created on the main thread along with the activity, so posted runnables run on the UI thread.
   */
  private final Handler launchHandler = new Handler();

  private void initPresenter() {
    // Only LaunchMainRunnable opens MainActivity, so every granted path must reach this call.
    launchHandler.postDelayed(new LaunchMainRunnable(this), 3000L);
  }

  private void requestPermissionsIfNeeded() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (hasMissingPermissions()) {// 申请权限
        ActivityCompat.requestPermissions(this, getRequiredPermissions(), 1050);
      } else {
        initPresenter();
      }
    } else {
      initPresenter();
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private boolean hasMissingPermissions() {

    boolean isMissingPermission = false;

    String[] requiredPermissions = getRequiredPermissions();
    for (String permission : requiredPermissions) {

      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        // 只要检测到有未授权的就停止遍历，返回true
        isMissingPermission = true;
        break;
      }
    }

    return isMissingPermission;
  }

	/**
	 * 获取所需的权限列表。
	 */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private String[] getRequiredPermissions() {
    // Five permissions; the check and the request both use this list, so an entry added here is
    // covered by both.
    return new String[]{
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE,
            permission.READ_PHONE_STATE};
  }

  private void showPermissionDeniedDialog() {
    new AlertDialog.Builder(this).setTitle("提示").setMessage("您拒绝了星途货运的权限请求，应用将无法正常工作")
            .setPositiveButton("去设置", new OpenSettingsListener(this))
            .setNegativeButton("取消", new FinishDialogListener(this))
            .create().show();
  }

  final void openAppSettings() {
    try {
      Intent intent = new Intent(
              Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
              Uri.parse("package:" + getPackageName()));
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } catch (Exception e) {
      // Failures are only logged, so OpenSettingsListener still finishes the activity afterwards.
      LogUtils.logException(e);
    }
  }

  @Override
  public void onBackPressed() {
    // Do nothing.
  }

  @Override
  protected void onDestroy() {
    // Removes the pending LaunchMainRunnable so MainActivity is not opened after this screen is
    // destroyed.
    launchHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_portal);
    setToolbarVisible(false);
    setFullScreen(true);

    requestPermissionsIfNeeded();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The request code is not checked. An empty grantResults leaves the flag true, so the launch
    // is scheduled; the first denial shows the dialog and stops the scan.
    boolean isAllPermissionGranted = true;

    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        isAllPermissionGranted = false;
        showPermissionDeniedDialog();
        break;
      }
    }

    if (isAllPermissionGranted) {
      initPresenter();
    }
  }
}
