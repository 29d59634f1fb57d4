/*
 * An UpdateListener that does nothing and never ignores a version. AppUpdater uses it when the
 * caller supplies no listener.
 */
package co.norrorel.driverclient.utils;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.AppVersion;

public class NoopUpdateListener implements UpdateListener {
    @Override
    public void showLoading() {

    }

    @Override
    public boolean shouldIgnore(@NonNull AppVersion data) {
        // Returning false means every newer version the server reports is offered.
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onUpToDate() {

    }
}
