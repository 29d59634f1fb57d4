/*
 * Completes a registration submission. Both outcomes first dismiss the progress dialog. A true
 * result then notifies the fragment's listener, while a false result or a failure is shown through
 * showRegisterResult.
 */
package co.norrorel.driverclient.modules.register;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.DialogUtils;

class RegisterSubmitCallback extends ProgressListenerAdapter<Boolean> {

    final InputDriverDetailFragment fragment;
    final ProgressDialog progressDialog;

    RegisterSubmitCallback(InputDriverDetailFragment fragment,
                           ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(@NonNull Boolean data, @NonNull Response<Boolean> response) {
        DialogUtils.dismiss(progressDialog);
        // A call can succeed and still carry false; that case is treated like a rejected
        // registration and its response is shown.
        if (data) {
            // When no listener is set, a successful registration produces no further action here.
            if (fragment.listener != null) {
                fragment.listener.onRegisterSuccess();
            }
        } else {
            fragment.showRegisterResult(response);
        }
    }

    @Override
    public void onFailure(Throwable t, @NonNull Response<Boolean> response) {
        DialogUtils.dismiss(progressDialog);
        fragment.showRegisterResult(response);
    }
}
