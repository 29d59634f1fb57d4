/*
 * UpdateListener for SettingActivity's update check. It shows and dismisses the activity's
 * progress dialog as loading starts and ends, does nothing on cancellation, and shows an info
 * toast when the app is already current.
 */
package co.norrorel.driverclient.views.activities;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.AppVersion;
import co.norrorel.driverclient.utils.UpdateListener;

class SettingUpdateCallback implements UpdateListener {
    final SettingActivity activity;

    SettingUpdateCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void showLoading() {
        this.activity.showProgressDialog();
    }

    @Override
    public boolean shouldIgnore(@NonNull AppVersion version) {
        // Always false, so no offered version is skipped during this check.
        return false;
    }

    @Override
    public void hideLoading() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onUpToDate() {
        this.activity.showInfo("您已安装最新版本");
    }
}
