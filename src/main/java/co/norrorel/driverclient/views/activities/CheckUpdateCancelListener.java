/*
 * Cancel handler for a SettingActivity dialog. Cancelling the dialog asks HttpClientManager to
 * cancel the requests registered under the tag CHECK_FOR_UPDATE.
 */
package co.norrorel.driverclient.views.activities;

import android.content.DialogInterface;

import co.norrorel.driverclient.request.HttpClientManager;

class CheckUpdateCancelListener implements DialogInterface.OnCancelListener {
    final SettingActivity activity;

    CheckUpdateCancelListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        HttpClientManager.cancelByTag((Object) "CHECK_FOR_UPDATE");
    }
}
