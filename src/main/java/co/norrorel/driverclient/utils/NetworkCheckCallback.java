/*
 * Receives the outcome of the trace-upload probe from LocationUtils.checkNetworkAvailable: success
 * resets the failure count, failure goes to handleError. The Boolean payload is not read.
 */
package co.norrorel.driverclient.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

final class NetworkCheckCallback extends ProgressListenerAdapter<Boolean> {

    @Override
    public void onSuccess(@NonNull Boolean isOnline, @NonNull Response<Boolean> response) {
        LocationUtils.onNetworkAvailable();
    }

    @Override
    public void onFailure(@Nullable Throwable t, @NonNull Response<Boolean> response) {
        LocationUtils.handleError(t);
    }
}
