/*
 * Reacts to the set-password request, and both outcomes first hide the loading dialog. Success
 * shows a confirmation and returns to login. Failure shows the server's message, or a fixed
 * reset-failed tip when the message is empty.
 */
package co.norrorel.driverclient.modules.login.reset;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class ResetPasswordCallback extends ProgressListenerAdapter<Boolean> {
  final ResetPasswordPresenter presenter;

  ResetPasswordCallback(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(@NonNull Boolean data, @NonNull Response<Boolean> response) {
    presenter.view.hideLoading();
    presenter.view.showMessage("重置成功，请重新登录");
    // navigateToLogin finishes the host activity through ActivityStack.
    presenter.view.navigateToLogin();
  }

  @Override public void onFailure(Throwable throwable, @NonNull Response<Boolean> response) {
    presenter.view.hideLoading();

    if (TextUtils.isEmpty(response.message)) {
      presenter.view.showTip("重置密码失败");
    } else {
      presenter.view.showTip(response.message);
    }
  }
}
