/*
 * Covers how the profile and the session end. The first test fetches the driver's detail from the
 * local server and passes it to the profile in the extra.driver.Parcelable extra. It then confirms
 * the quit dialog and checks that the session, the local driver and the server token are all
 * cleared. The second makes the server fail /driver/onDuty with code 40004 and expects a toast and
 * the login screen. The third shows that a driver passed in without a login gets no quit button.
 */
package co.norrorel.driverclient.modules.driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.modules.login.Ui;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.views.activities.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the profile's quit button logs the driver out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void quitOnTheProfileLogsOutOnTheServerAndOpensLogin() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        // The id is kept because the session's driver is replaced after logout, and the server is
        // later asked about the old id.
        String driverId = DriverSession.getDriver().getUserID();
        // Stand.Result collects the request's reply, and get() yields it for the intent below.
        Stand.Result<Driver> detail = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverProfileActivity.class)
                .putExtra("extra.driver.Parcelable", detail.get().data);
        DriverProfileActivity profile = Robolectric.buildActivity(DriverProfileActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, profile.quitButton.getVisibility());

        Ui.click(profile, R.id.quit_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Matching the message with the string resource shows that the dialog is the quit
        // confirmation.
        assertEquals(profile.getString(R.string.driver_account_quit_confirm_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stand.await(profile::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DriverSession.isLoggedIn());
        // Logout replaces the session's driver, so its user id differs from the one that logged
        // out.
        assertNotEquals(driverId, DriverSession.getDriver().getUserID());
        // The token is cleared asynchronously, so the test waits until the server's state shows it
        // as null.
        Stand.await(() -> Stand.stub("/stub/state", "driverId", driverId).optJSONObject("content").isNull("token"));
    }

    @Test
    public void aSessionTheServerEndsLeadsToLogin() {
        Stand.server();
        Stand.loginNewDriver();
        // The driver starts off duty, so clicking the main action sends /driver/onDuty, the call
        // that fails below.
        DriverSession.stopDuty();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server is told to answer /driver/onDuty with code 40004, which the app handles as an
        // ended session.
        Stand.stub("/stub/fail", "path", "/driver/onDuty", "code", "40004");
        main.findViewById(R.id.btn_main_action).performClick();
        Stand.await(main::isFinishing);
        // The toast is read after the activity finishes, so it is the session-ended message.
        assertEquals("登录无效，请重新登录……", Stand.toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DriverSession.isLoggedIn());

        // Launching again: the splash opens the home screen, which sends a logged-out driver to login.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProfileWithoutASessionHasNoQuitButton() {
        Driver driver = new Driver();
        // Only a user id is set, and no login happens, so DriverSession has no session.
        driver.setUserID("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverProfileActivity.class)
                .putExtra("extra.driver.Parcelable", driver);
        DriverProfileActivity profile = Robolectric.buildActivity(DriverProfileActivity.class, intent).setup().get();
        assertEquals(View.GONE, profile.quitButton.getVisibility());
        // Unlike a profile opened with no driver at all, this one stays open.
        assertFalse(profile.isFinishing());
    }
}
