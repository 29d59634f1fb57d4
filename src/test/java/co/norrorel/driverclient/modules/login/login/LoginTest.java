/*
 * Robolectric tests for logging in from the app's start. openLogin builds MainActivity with nobody
 * logged in and starts the LoginActivity it launched; login types a phone and password and clicks
 * the button. The tests cover a successful login whose token the next request carries, the field
 * checks in order and the server's refusal, and a server switch command typed into the password
 * field.
 */
package co.norrorel.driverclient.modules.login.login;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.modules.login.Ui;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.views.activities.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: log in with phone and password, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nobody logged in, the home screen starts the login screen; Ui.start checks the
        // intent names LoginActivity before building it.
        return Ui.start(shadowOf(main).getNextStartedActivity(), LoginActivity.class);
    }

    private void login(LoginActivity login, String phone, String password) {
        Ui.type(login, R.id.phone, phone);
        Ui.type(login, R.id.pwd, password);
        Ui.click(login, R.id.btn_login);
    }

    @Test
    public void aDriverWhoIsNotLoggedInLogsInFromTheStartAndTheTokenIsSent() {
        Stand.server();
        String phone = Stand.registerDriver(Stand.newPhone(), "secret1");
        LoginActivity login = openLogin();
        // The password is padded with spaces and still accepted, so the screen trims it before
        // sending.
        login(login, phone, " secret1 ");
        // The login screen finishes after the server accepts, and the next activity it started is
        // the home screen.
        Stand.await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DriverSession.isLoggedIn());
        // The kept token is what the next request is answered for.
        Stand.Result<Driver> detail = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(detail);
        assertEquals(phone, detail.get().data.getPhone());
    }

    @Test
    public void theScreenChecksItsFieldsInOrderAndShowsTheServersRefusal() {
        Stand.server();
        String phone = Stand.registerDriver(Stand.newPhone(), "secret1");
        LoginActivity login = openLogin();
        // Each row is phone, password and expected toast, ordered so each row passes the checks
        // before it: empty phone, malformed phone, blank password, 5 and then 21 characters
        // (outside 6–20), and finally a well-formed wrong password that only the server refuses.
        String[][] cases = {
                {"", "", "电话号码不能为空"},
                {"12345678901", "secret1", "电话号码不正确"},
                {phone, "  ", "密码不能为空"},
                {phone, "12345", "密码长度在6-20之间"},
                {phone, "123456789012345678901", "密码长度在6-20之间"},
                {phone, "wrong12", "手机号或密码错误"},
        };
        for (String[] c : cases) {
            login(login, c[0], c[1]);
            Stand.await(() -> c[2].equals(Stand.toast()));
        }
        // None of the attempts started another screen or left a session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(DriverSession.isLoggedIn());
    }

    @Test
    public void aServerCommandTypedAsThePasswordSwitchesTheServerAndLogsNobodyIn() {
        String host = Stand.server().getHost();
        String phone = Stand.registerDriver(Stand.newPhone(), "secret1");
        // Requests are first pointed at port 1 on the local machine, so the later login only
        // succeeds if the typed command switched them back.
        ServerConfig.applyDebugCommand("sw#http#127.0.0.1:1#dev");
        LoginActivity login = openLogin();
        // The phone is empty, yet no phone error appears, because a password that is a server
        // command is handled before any field check.
        login(login, "", "sw#http#" + host + "#alpha");
        assertEquals("http://" + host + "\nalpha_", Stand.toast());
        assertEquals(host, ServerConfig.apiHost);
        assertEquals("alpha_", ServerConfig.apiPrefix);
        assertFalse(DriverSession.isLoggedIn());
        assertTrue(login.isFinishing());
        // The switched server is the one the next login reaches.
        Stand.Result<JSONObject> result = new Stand.Result<>();
        DriverRequests.login(phone, "secret1", result);
        assertTrue(result.get().ok);
    }
}
