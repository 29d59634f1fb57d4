/*
 * Checks the app's start sequence under Robolectric. launch resolves and sets up the manifest's
 * launcher activity, and answer replies to the permission request that activity made. Each test
 * then moves the main looper's clock to see what the splash does next. A full grant leads to the
 * home screen after about three seconds and finishes the splash, while a refusal leaves a dialog
 * showing and starts nothing.
 */
package co.norrorel.driverclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import co.norrorel.driverclient.modules.home.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher opens the splash, which asks for the permissions and then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() throws Exception {
        // Fails early unless Robolectric created the application as App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        return controller.get();
    }

    /**
     * Every permission is granted except the last one, which gets result; e.g. with three
     * permissions and DENIED the array is {GRANTED, GRANTED, DENIED}.
     */
    private void answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The splash must ask with request code 1050, and the callback below passes that same code
        // back.
        assertEquals(1050, request.requestCode);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        results[results.length - 1] = result;
        // Only a full grant updates the application's granted set, so after a refusal the
        // activity's own permission checks still fail.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The system's permission screen is the one activity started so far.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // The callback is called directly because under Robolectric no permission screen runs to
        // deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void grantedPermissionsOpenTheHomeScreenAfterTheSplash() throws Exception {
        Activity portal = launch();
        answer(portal, PackageManager.PERMISSION_GRANTED);
        // The two idle steps bracket the delay: nothing has started at 2.9 s and the home screen
        // has at 3.1 s, so the timer lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(portal).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(portal).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing removes the splash from the back stack.
        assertTrue(portal.isFinishing());
    }

    @Test
    public void aRefusedPermissionShowsTheDialogAndStartsNoTimer() throws Exception {
        Activity portal = launch();
        answer(portal, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Ten simulated seconds, far past the 3.1 s the granted path needs, show that no timer was
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(portal).getNextStartedActivity());
    }
}
