/*
 * Tests that the home screen offers a published update once and does not offer it again after a
 * quick restart. The update stub publishes a version code one above the app's, a home activity is
 * built and the test waits for one update dialog; then the activity goes through pause, stop,
 * restart and resume. updateDialogs counts, among every dialog shown so far, the alert dialogs
 * whose title starts with "检查到新版本:", so a second offer would raise the count to 2.
 */
package co.norrorel.driverclient.modules.home;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.utils.ActivityStack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J27: the home screen checks for an update on its first start, then at most once an hour. */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateCheckTest {

    private static long updateDialogs() {
        return ShadowAlertDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog
                && String.valueOf(shadowOf((android.app.AlertDialog) d).getTitle()).startsWith("检查到新版本:")).count();
    }

    @Test
    public void theFirstStartOffersAPublishedUpdate() {
        Stand.server();
        Stand.loginNewDriver();
        // A version code one above the installed one makes the update newer than the app; the
        // download link points at the same host the requests go to.
        Stand.stub("/stub/update", "versionCode", String.valueOf(ActivityStack.getVersionCode() + 1), "versionName", "9.9",
                "url", "http://" + Stand.server().getHost() + "/files/0/driver.apk");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Stand.await(() -> updateDialogs() == 1);

        // The restart comes well within the hour, so the check must not run again.
        home.pause().stop().restart().start().resume();
        // Advancing the looper one second and awaiting a condition that is always true lets any
        // delayed check and its response land before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Stand.await(() -> true);
        assertEquals(1, updateDialogs());
    }
}
