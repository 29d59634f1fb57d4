/*
 * Screen operations that ResetPasswordPresenter drives, including control of the captcha-button
 * countdown. showTip and showMessage come from the inherited ToastView.
 */
package co.norrorel.driverclient.modules.login.reset;

import co.norrorel.driverclient.views.contracts.ToastView;

public interface ResetPasswordView extends ToastView {
    void showLoading();

    void showCountdown(int seconds);

    void hideLoading();

    void disableCaptchaButton();

    void enableCaptchaButton();

    void navigateToLogin();
}
