/*
 * Validates login input from the LoginView and starts the login request. It reacts to the outcome
 * through LoginCallback, which calls back into onLoginSuccess or the error path. Register and
 * forgot-password clicks go straight back to the view, as navigation or as a listener
 * notification.
 */
package co.norrorel.driverclient.modules.login.login;

import android.text.TextUtils;

import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.utils.PushHelper;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.presenter.base.FragmentPresenter;

public class LoginPresenter extends FragmentPresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    // Gives the login callback access to the private error handler
    static void reportError(LoginPresenter presenter, Response response) {
        presenter.showError(response);
    }

    private void showError(Response response) {
        // A response with no message gets the fixed "login failed" tip; otherwise the server's own
        // text is shown.
        if (TextUtils.isEmpty(response.message)) {
            view.showTip("登录失败");
        } else {
            view.showTip(response.message);
        }
    }

    final void onLoginSuccess() {
        PushHelper.bindPushAccount();
        view.navigateToMain();
    }

    public void login(String phone, String password) {
        // When ServerConfig accepts the password as a debug command, the method stops here with no
        // tip and no request.
        if (ServerConfig.applyDebugCommand(password)) {
            return;
        }

        // Checks run in order and only the first failure is shown. An empty phone and an empty
        // password together yield just the empty-phone tip.
        if (TextUtils.isEmpty(phone)) {
            view.showTip("电话号码不能为空");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            view.showTip("电话号码不正确");
        } else if (TextUtils.isEmpty(password)) {
            view.showTip("密码不能为空");
        } else if (!StringUtils.isValidPassword(password)) {
            view.showTip("密码长度在6-20之间");
        } else {
            view.showLoading();
            DriverRequests.login(phone, password, new LoginCallback(this));
        }
    }

    public void onRegisterClicked() {
        view.navigateToRegister();
    }

    public void onLoginCancelled() {
        view.notifyListener();
    }
}
