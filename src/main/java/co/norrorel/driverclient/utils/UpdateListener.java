/*
 * The hooks AppUpdater calls during a check: show and hide loading, veto a version through
 * shouldIgnore, and report up-to-date or cancelled.
 */
package co.norrorel.driverclient.utils;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.AppVersion;

public interface UpdateListener {
    void showLoading();
    boolean shouldIgnore(@NonNull AppVersion data);
    void hideLoading();
    void onCancelled();
    void onUpToDate();
}
