/*
 * Handles the send-code request, and both outcomes hide the loading dialog. Success starts the
 * captcha countdown through the presenter, so the button is disabled only once sending has
 * succeeded. Failure shows the server's message, or a fixed send-failed tip.
 */
package co.norrorel.driverclient.modules.login.reset;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class SendCaptchaCallback extends ProgressListenerAdapter<Boolean> {
  final ResetPasswordPresenter presenter;

  SendCaptchaCallback(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(@NonNull Boolean data, @NonNull Response<Boolean> response) {
    presenter.view.hideLoading();
    presenter.onCaptchaClicked();
  }

  @Override public void onFailure(Throwable throwable, @NonNull Response<Boolean> response) {
    presenter.view.hideLoading();

    if (TextUtils.isEmpty(response.message)) {
      presenter.view.showTip("发送验证码失败");
    } else {
      presenter.view.showTip(response.message);
    }
  }
}
