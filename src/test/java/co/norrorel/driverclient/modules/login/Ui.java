package co.norrorel.driverclient.modules.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the login, reset and register screens: start, type, click, read the toast. */
public final class Ui {
    private Ui() {
    }

    /** Starts the activity an intent names, as the system would. */
    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and runs the main looper, which also lets ButterKnife's debounced clicks through again. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seconds a counting-down button shows, or -1 while it shows its label. */
    public static int seconds(TextView button) {
        String text = button.getText().toString();
        return text.matches("\\d+") ? Integer.parseInt(text) : -1;
    }

}
