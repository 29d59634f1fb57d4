/*
 * Robolectric tests for the reset-password screen, opened from the login screen's forgot button.
 * One test sends a code, waits for the countdown, resets the password with the code the server
 * last issued and checks that only the new password logs in. Another covers the send button: local
 * phone checks, a failed send that leaves it usable, and a countdown driven to its end through the
 * presenter's tick. The last checks save's field errors in order and that a server command in the
 * password field switches the server and closes the screen.
 */
package co.norrorel.driverclient.modules.login.reset;

import android.widget.Button;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.modules.login.Ui;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.views.activities.LoginActivity;
import co.norrorel.driverclient.views.activities.ResetPwdActivity;
import stub.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: forgot password, reset with the SMS code, log in again. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private ResetPwdActivity openReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot button starts ResetPwdActivity, which Ui.start checks and builds.
        Ui.click(login, R.id.btn_forget);
        return Ui.start(shadowOf(login).getNextStartedActivity(), ResetPwdActivity.class);
    }

    /**
     * Logs in through the request layer directly, returning whether the server accepted, without
     * touching any screen.
     */
    private boolean login(String phone, String password) {
        Stand.Result<JSONObject> result = new Stand.Result<>();
        DriverRequests.login(phone, password, result);
        return result.get().ok;
    }

    @Test
    public void aDriverResetsThePasswordWithTheTextedCodeAndLogsInWithTheNewOne() {
        ApiServer server = Stand.server();
        String phone = Stand.registerDriver(Stand.newPhone(), "secret1");
        ResetPwdActivity reset = openReset();
        Button captcha = (Button) reset.findViewById(R.id.btn_captcha);
        Ui.type(reset, R.id.phone, phone);
        Ui.click(reset, R.id.btn_captcha);
        // The countdown starts only after the send succeeds, and the button stays disabled while
        // it runs.
        Stand.await(() -> Ui.seconds(captcha) > 0);
        assertFalse(captcha.isEnabled());
        Ui.type(reset, R.id.pwd, "secret2");
        // The server keeps the last code it issued per phone, so the test enters that code as a
        // driver would from the SMS.
        Ui.type(reset, R.id.captcha, server.lastValidateCode(phone));
        Ui.click(reset, R.id.btn_save);
        Stand.await(reset::isFinishing);
        assertEquals("重置成功，请重新登录", Stand.toast());
        // The old password is refused and the new one accepted.
        assertFalse(login(phone, "secret1"));
        assertTrue(login(phone, "secret2"));
    }

    @Test
    public void theCountdownRunsOnlyAfterASuccessfulSendAndGivesTheButtonBack() {
        Stand.server();
        ResetPwdActivity reset = openReset();
        Button captcha = (Button) reset.findViewById(R.id.btn_captcha);
        Ui.click(reset, R.id.btn_captcha);
        // Both phone errors appear right after the click, with no await, because they are checked
        // before any request is made.
        assertEquals("电话号码不能为空", Stand.toast());
        Ui.type(reset, R.id.phone, "1380000");
        Ui.click(reset, R.id.btn_captcha);
        assertEquals("电话号码不正确", Stand.toast());
        // A send that fails leaves the button usable.
        Ui.type(reset, R.id.phone, Stand.newPhone());
        // Nothing listens on port 1, so the send fails with a network error and the countdown must
        // not start.
        ServerConfig.applyDebugCommand("sw#http#127.0.0.1:1#dev");
        Ui.click(reset, R.id.btn_captcha);
        Stand.await(() -> "无法连接到网络".equals(Stand.toast()));
        assertTrue(captcha.isEnabled());
        assertEquals("获取验证码", captcha.getText().toString());

        // After Stand.server() the next send succeeds and the countdown starts.
        Stand.server();
        Ui.click(reset, R.id.btn_captcha);
        Stand.await(() -> Ui.seconds(captcha) > 0);
        int first = Ui.seconds(captcha);
        // The first value shown is at most 59, and a later wait sees it drop, so the countdown is
        // running.
        assertTrue(first <= 59);
        Stand.await(() -> Ui.seconds(captcha) < first);
        assertFalse(captcha.isEnabled());
        ResetPasswordPresenter presenter = (ResetPasswordPresenter) ((ResetPasswordFragment) reset.getSupportFragmentManager()
                .findFragmentById(R.id.cl_container)).presenter;
        // Ticking by hand until the count is 1 skips real waiting; from 59 that is 58 ticks, and
        // the button stays disabled through all of them.
        while (presenter.countdown > 1) {
            presenter.tick();
        }
        assertFalse(captcha.isEnabled());
        // The last tick ends the countdown, enables the button again and restores its label.
        presenter.tick();
        assertTrue(captcha.isEnabled());
        assertEquals("获取验证码", captcha.getText().toString());
    }

    @Test
    public void saveChecksItsFieldsInOrderAndRefusesAWrongCode() {
        String host = Stand.server().getHost();
        String phone = Stand.registerDriver(Stand.newPhone(), "secret1");
        ResetPwdActivity reset = openReset();
        // Rows are phone, password, code and expected toast, in the order save checks them: empty
        // phone, a phone starting with 2, empty password, a 5-character password, a code of only a
        // space, and a code the server rejects.
        String[][] cases = {
                {"", "", "", "电话号码不能为空"},
                {"23800001234", "", "", "电话号码不正确"},
                {phone, "", "", "密码不能为空"},
                {phone, "12345", "", "密码长度在6-20之间"},
                {phone, "secret2", " ", "验证码不能为空"},
                {phone, "secret2", "000000x", "验证码错误"},
        };
        for (String[] c : cases) {
            Ui.type(reset, R.id.phone, c[0]);
            Ui.type(reset, R.id.pwd, c[1]);
            Ui.type(reset, R.id.captcha, c[2]);
            Ui.click(reset, R.id.btn_save);
            Stand.await(() -> c[3].equals(Stand.toast()));
        }
        // None of the failed saves closed the screen or changed the password, so the old one still
        // logs in.
        assertFalse(reset.isFinishing());
        assertTrue(login(phone, "secret1"));
        // A server command in the password field is consumed before any check; the switch closes the screens.
        Ui.type(reset, R.id.phone, "");
        // The phone is empty, yet the command is accepted, because save handles it before the
        // phone check; its toast shows the switched host and "dev_".
        Ui.type(reset, R.id.pwd, "sw#http#" + host + "#dev");
        Ui.click(reset, R.id.btn_save);
        assertEquals("http://" + host + "\ndev_", Stand.toast());
        assertTrue(reset.isFinishing());
    }
}
