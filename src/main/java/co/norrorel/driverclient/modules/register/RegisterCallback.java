/*
 * Handles the registration request started by RegisterFragment.submitRegister, dismissing the
 * dialog first. A non-empty registerId in the response JSON is saved to RegisterForm.validateCode,
 * and the attached StateCallback is told to show the vehicle detail step. A failure, or an empty
 * registerId, goes to handleRegisterError.
 */
package co.norrorel.driverclient.modules.register;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.DialogUtils;

import org.json.JSONObject;

class RegisterCallback extends ProgressListenerAdapter<JSONObject> {

    final RegisterFragment fragment;
    final ProgressDialog dialog;

    RegisterCallback(RegisterFragment f, ProgressDialog dialog) {

        this.fragment = f;
        this.dialog = dialog;

    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<JSONObject> r) {
        DialogUtils.dismiss(dialog);
        fragment.handleRegisterError(r);
    }

    @Override
    public void onSuccess(@NonNull JSONObject json, @NonNull Response<JSONObject> r) {
        DialogUtils.dismiss(dialog);
        // optString returns an empty string when the key is absent, so a missing registerId takes
        // the error branch.
        String registed = json.optString("registerId");
        if (!TextUtils.isEmpty(registed)) {
            RegisterForm.validateCode = registed;

            if (this.fragment.listener != null) {


                fragment.listener.showVehicleDetail();
            }
        } else
            fragment.handleRegisterError(r);
    }
}
