package co.norrorel.driverclient.views.activities;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.AppVersion;
import co.norrorel.driverclient.utils.UpdateListener;

/**
 * Update-check hooks for the settings screen: a progress dialog while checking, a toast when no
 * newer version exists.
 */
class SettingUpdateCallback implements UpdateListener {
    final SettingActivity activity;

    SettingUpdateCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void a() {
        this.activity.showProgressDialog();
    }

    @Override
    public boolean a(@NonNull AppVersion version) {
        return false;
    }

    @Override
    public void b() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        this.activity.showInfo("您已安装最新版本");
    }
}
