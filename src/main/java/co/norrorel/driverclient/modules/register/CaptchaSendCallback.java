/*
 * Receives the result of the captcha-send request started by RegisterFragment. Both outcomes first
 * dismiss the progress dialog the fragment showed. Success then starts the fragment's countdown
 * through onCaptchaSent, and failure hands the response to handleCaptchaError.
 */
package co.norrorel.driverclient.modules.register;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.DialogUtils;

class CaptchaSendCallback extends ProgressListenerAdapter<Boolean> {

    final RegisterFragment fragment;
    final ProgressDialog dialog;

    CaptchaSendCallback(RegisterFragment f, ProgressDialog dialog) {

        this.fragment = f;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(@NonNull Boolean response, @NonNull Response<Boolean> r) {

        DialogUtils.dismiss(dialog);
        fragment.onCaptchaSent();
    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<Boolean> r) {
        DialogUtils.dismiss(dialog);
        fragment.handleCaptchaError(r);
    }
}
