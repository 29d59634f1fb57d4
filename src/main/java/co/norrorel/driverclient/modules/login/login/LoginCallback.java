/*
 * Handles the reply to the login request for the presenter. Both outcomes first hide the loading
 * dialog. Then it either stores the returned driver id and token and lets the presenter finish the
 * login, or shows an error tip through reportError.
 */
package co.norrorel.driverclient.modules.login.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import org.json.JSONObject;

class LoginCallback extends ProgressListenerAdapter<JSONObject> {
  final LoginPresenter presenter;

  LoginCallback(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onFailure(Throwable throwable, @NonNull Response<JSONObject> response) {
    presenter.view.hideLoading();
    LoginPresenter.reportError(presenter, response);
  }

  @Override public void onSuccess(@NonNull JSONObject data, @NonNull Response<JSONObject> response) {
    presenter.view.hideLoading();

    // optString gives an empty string for a missing key, so a reply that lacks either field takes
    // the error branch below.
    String token = data.optString("token");
    String driverId = data.optString("driverId");

    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(driverId)) {
      Driver driver = new Driver();
      driver.setUserID(driverId);

      DriverSession.setDriver(driver);
      DriverSession.saveToken(token);
      presenter.onLoginSuccess();
    } else {
      LoginPresenter.reportError(presenter, response);
    }
  }
}
