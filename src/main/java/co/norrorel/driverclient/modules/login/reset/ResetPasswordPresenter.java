/*
 * Validates the reset-password form and drives the captcha countdown. sendCaptcha checks the phone
 * and sends the code request. Only when SendCaptchaCallback reports success does onCaptchaClicked
 * start a 60-second countdown, whose CountdownTask calls tick on each run. stopCountdown, also
 * reached from onPause, re-enables the button and cancels the timer.
 */
package co.norrorel.driverclient.modules.login.reset;

import android.text.TextUtils;

import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.utils.TimerUtils;
import co.norrorel.presenter.base.FragmentPresenter;

import java.util.Timer;

public class ResetPasswordPresenter extends FragmentPresenter<ResetPasswordView> {
    Timer countdownTimer;
    /**
     * Seconds left; each startCountdown resets it to 60.
     */
    int countdown = 60;

    public ResetPasswordPresenter(ResetPasswordView view) {
        super(view);
    }

    /**
     * Starting from 60, the first tick shows 59. The sixtieth tick brings countdown to 0 and stops
     * the countdown instead of showing 0.
     */
    final void tick() {
        --countdown;

        if (countdown <= 0) {
            stopCountdown();
        } else {
            view.showCountdown(countdown);
        }
    }

    public void sendCaptcha(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            view.showMessage("电话号码不能为空");
        } else if (!StringUtils.isPhoneNumber(phoneNum)) {
            view.showMessage("电话号码不正确");
        } else {
            view.showLoading();

            DriverRequests.sendValidateCode(phoneNum, new SendCaptchaCallback(this));
        }
    }

    public void resetPassword(String phone, String password, String captcha) {
        // A password that ServerConfig accepts as a debug command ends the call with no validation
        // and no request.
        if (ServerConfig.applyDebugCommand(password)) {
            return;
        }

        // Checks run in order and only the first failure shows a tip. The captcha is checked last,
        // after the password.
        if (TextUtils.isEmpty(phone)) {
            view.showTip("电话号码不能为空");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            view.showTip("电话号码不正确");
        } else if (TextUtils.isEmpty(password)) {
            view.showTip("密码不能为空");
        } else if (!StringUtils.isValidPassword(password)) {
            view.showTip("密码长度在6-20之间");
        } else if (TextUtils.isEmpty(captcha)) {
            view.showTip("验证码不能为空");
        } else {
            view.showLoading();

            DriverRequests.setPassword(phone, password, captcha, new ResetPasswordCallback(this));
        }
    }

    public void onCaptchaClicked() {
        startCountdown();
    }

    public void startCountdown() {
        view.disableCaptchaButton();

        countdown = 60;

        final int[] counter = {0};
        countdownTimer = TimerUtils.scheduleCounted(new CountdownTask(this, counter), 60, 0L, 1000);
    }

    public void stopCountdown() {
        view.enableCaptchaButton();

        TimerUtils.cancelTimer(countdownTimer);
    }

    @Override
    public void onPause() {
        stopCountdown();
    }
}
