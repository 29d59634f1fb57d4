/*
 * Robolectric tests drive MainActivity through the Stand helpers. onDuty logs in a new driver,
 * clears duty and the pending-order list, builds the activity and clicks the main button until its
 * label flips; four of the six tests start from it. Assertions read the screen title, the current
 * fragment, the last spoken text, the shown dialogs and the server's driver record returned by
 * state(). Duty and pending orders live in static DriverSession and PendingOrderList state that
 * outlasts one activity, so tests that end still on duty call DriverSession.stopDuty.
 */
package co.norrorel.driverclient.modules.home;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.SpeechSynthesizer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.PendingOrderList;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.DateUtils;
import net.nashlegend.anypref.AnyPref;
import co.norrorel.driverclient.modules.home.messages.MessageListFragment2;
import co.norrorel.driverclient.modules.home.orders.OrderListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: on and off duty, the order list filled by push, the off-duty message cards, the prompts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The stand-in server's view of the logged-in driver. */
    public static JSONObject state() {
        // Posts the driver name to the state stub and keeps only its content object, so each call
        // reads the server's record as it is at that moment; callers read isOnDuty and pushAcks
        // from it.
        return Stand.stub("/stub/state", "driverId", DriverSession.getDriverName()).optJSONObject("content");
    }

    /** A logged-in driver opens the home screen and goes on duty with its button. */
    public static MainActivity onDuty() {
        Stand.server();
        Stand.loginNewDriver();
        // Clearing duty and the static pending list first makes the new activity start off duty
        // with no orders left from an earlier test, so the click below turns duty on rather than
        // off.
        DriverSession.stopDuty();
        PendingOrderList.getPendingOrders().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button button = (Button) main.findViewById(R.id.btn_main_action);
        button.performClick();
        // The label changes only after the duty request has been answered, so the helper waits for
        // it rather than returning straight after the click.
        Stand.await(() -> "停止接单".equals(button.getText().toString()));
        return main;
    }


    private static int rows(ListView list) {
        // The adapter count includes header and footer views, so both are subtracted to count data
        // rows only; with one header, an adapter count of 3 gives 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void goesOnAndOffDutyCountingTheHours() throws Exception {
        MainActivity main = onDuty();
        // half an hour on duty earlier today
        AnyPref.getPrefs("TimerTrack_" + DriverSession.getDriverName()).putLong(DateUtils.getCurrentDate(), 30 * 60 * 1000L);
        assertEquals("接单中", text(main, R.id.tv_title));
        assertTrue(main.currentFragment instanceof OrderListFragment);
        assertEquals("开始接单", SpeechSynthesizer.getLastSpokenText());
        assertEquals(1, state().getInt("isOnDuty"));

        // A click while on duty does not stop at once: it opens a confirmation dialog, and only
        // its positive button sends the stop.
        main.findViewById(R.id.btn_main_action).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要停止接单吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stand.await(() -> "开始接单".equals(text(main, R.id.btn_main_action)));
        assertEquals("休息中", text(main, R.id.tv_title));
        assertTrue(main.currentFragment instanceof MessageListFragment2);
        assertEquals("停止接单", SpeechSynthesizer.getLastSpokenText());
        assertEquals(0, state().getInt("isOnDuty"));
        // The 1,800,000 ms stored earlier today shows as 0.5, the hours on duty today.
        assertEquals("0.5", text(main, R.id.tv_duration));
    }

    @Test
    public void dutyIsRestoredFromTheLockFileAfterARestart() throws Exception {
        onDuty();
        // Reflection clears the private static dutyOn flag, so the new activity below can only
        // show on duty if it reads duty from stored state rather than from memory.
        Field flag = DriverSession.class.getDeclaredField("dutyOn");
        flag.setAccessible(true);
        flag.setBoolean(null, false); // the in-memory flag is lost with the process
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("接单中", text(main, R.id.tv_title));
        assertTrue(main.currentFragment instanceof OrderListFragment);
        // Ends duty so no stored on-duty state carries into later tests.
        DriverSession.stopDuty();
    }

    @Test
    public void orderPushesFillTheListAndUnconfirmedOrdersExpire() throws Exception {
        MainActivity main = onDuty();
        // Each call to the order stub pushes one order; only the first id is kept, for the
        // notification check.
        int a = Stand.stub("/stub/order").getJSONObject("content").getInt("id");
        Stand.stub("/stub/order");
        ListView list = (ListView) main.findViewById(R.id.order_list_view);
        Stand.await(() -> rows(list) == 2);
        // The notification is looked up by the order's id, so each pushed order is posted under
        // its own id.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(a));
        assertTrue(SpeechSynthesizer.getLastSpokenText().contains("开始抢单"));
        // Waiting for two acks shows the client reported receiving each of the two pushes.
        Stand.await(() -> state().optInt("pushAcks") == 2);

        for (Order offered : PendingOrderList.getPendingOrders()) {
            // 61000 ms is one second past a minute, so the next push finds both earlier orders out
            // of date and drops them, leaving only order c.
            offered.setTimestamp(offered.getTimestamp() - 61000); // a minute has passed unconfirmed
        }
        int c = Stand.stub("/stub/order").getJSONObject("content").getInt("id");
        Stand.await(() -> rows(list) == 1);
        assertEquals(c, PendingOrderList.getPendingOrders().get(0).getOrderId());
        DriverSession.stopDuty();
    }

    @Test
    public void offDutyShowsTheTwoLatestUnreadMessages() {
        Stand.server();
        Stand.loginNewDriver();
        DriverSession.stopDuty();
        // Three unread messages are posted before the activity exists, so the off-duty message
        // list loads all three at start and must keep only two.
        for (int i = 1; i <= 3; i++) {
            Stand.stub("/stub/message", "driverId", DriverSession.getDriverName(), "title", "通知" + i, "content", "内容" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.currentFragment instanceof MessageListFragment2);
        ListView list = (ListView) main.findViewById(R.id.message_list);
        Stand.await(() -> list.getAdapter() != null && rows(list) == 2);
    }

    @Test
    public void mockLocationIsRefused() {
        Stand.server();
        Stand.loginNewDriver();
        // The setting is written before the activity is built because the check runs while the
        // activity sets up.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("禁止位置模拟", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be dismissed with back, so its negative button is the only way out,
        // and that closes the activity.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's effect is posted to the main looper, so it is run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gpsOffPromptsTheDriverOnDuty() {
        // GPS is switched off before going on duty, so the on-duty location check finds it
        // disabled.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = onDuty();
        // The prompt appears only after a delay; advancing the main looper 600 ms runs the delayed
        // task that shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS未打开，无法定位，将影响工作状态", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the system location settings screen, seen here as the next
        // started intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next.getAction());
        DriverSession.stopDuty();
    }
}
