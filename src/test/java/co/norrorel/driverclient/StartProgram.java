/*
 * Runs the whole app once under Robolectric and prints what it shows. start gets the launcher
 * intent from the package manager, launch builds that activity through its full lifecycle, and any
 * pending permission request is answered as granted. The main looper is then advanced one second
 * at a time for five rounds. In each round, every activity started with an explicit component is
 * launched in turn, so control follows the app's own navigation, and print walks each new window
 * depth first.
 */
package co.norrorel.driverclient;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the API stand-in server on 127.0.0.1, then the app from its manifest's
 * launcher under Robolectric as its host, which grants the permissions a user grants, runs the
 * looper and prints the screen that is then visible. Run it as the README says; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Stand.server() runs first, so the local server is up before the launched activities make
        // any request, and its host is printed.
        System.out.println("API stand-in server on " + Stand.server().getHost());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        // Only the last request is answered; if the launcher asked for nothing, the branch is
        // skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Granting on the application shadow comes before the callback, so permission checks
            // made inside onRequestPermissionsResult already see the permissions as held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // One result per requested permission, all granted; e.g. three permissions give
            // {GRANTED, GRANTED, GRANTED}.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        print(activity);
        // Five one-second rounds give delayed posts up to five seconds of simulated time to fire,
        // and each round drains every start made meanwhile.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // Intents without a component are taken off the queue but not launched, because
                // launch needs a class name.
                if (next.getComponent() != null) {
                    activity = launch(next);
                    print(activity);
                }
            }
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // A class that is not an Activity subclass fails here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and visible, so the views exist by the time they
        // are printed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own resource package (top byte 0x7f) are turned into entry names,
        // so framework ids print no name.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with no named id and no text prints nothing itself, but its children are still
        // visited at a deeper indent.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        // Each level of recursion adds two spaces, so the indent shows the depth.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
