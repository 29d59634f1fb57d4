/*
 * Drives the grab screen from a real order push by the local server. offered puts the driver on
 * duty through HomeTest, posts an order, waits for the app to start GrabOrderActivity and builds
 * it from that same intent, checking that it holds the posted order. orderId reads the order id
 * from the presenter, and order finds that order in the server state, so each test compares the
 * screen with what the server stored. Each test ends with DriverSession.stopDuty().
 */
package co.norrorel.driverclient.modules.grab;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.cloud.SpeechSynthesizer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.PendingOrderList;
import co.norrorel.driverclient.modules.home.HomeTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grab screen opened by an order push: grab won, grab lost, an assigned order confirmed. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderTest {

    /** The shipper posts an order (assigned to this driver or offered); its push opens the grab screen in the foreground. */
    private static GrabOrderActivity offered(boolean assigned) throws Exception {
        HomeTest.onDuty();
        // With a driverId the order is assigned to this driver; without one it is offered.
        JSONObject posted = assigned ? Stand.stub("/stub/order", "driverId", DriverSession.getDriverName()) : Stand.stub("/stub/order");
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda keep the intent it matched.
        Intent[] opened = new Intent[1];
        // Starts of other activities are taken off the queue and skipped until the grab screen's
        // intent appears.
        Stand.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && GrabOrderActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        GrabOrderActivity grab = Robolectric.buildActivity(GrabOrderActivity.class, opened[0]).setup().get();
        assertEquals(posted.getJSONObject("content").getInt("id"), orderId(grab));
        return grab;
    }

    private static int orderId(GrabOrderActivity grab) {
        // The id comes from the order the presenter holds.
        return ((GrabOrderPresenter) grab.presenter).order.getOrderId();
    }

    private static JSONObject order(int id) throws Exception {
        JSONArray orders = Stand.stub("/stub/state").getJSONObject("content").getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            // Throws if the server state does not list the order.
            if (orders.getJSONObject(i).getInt("id") == id) return orders.getJSONObject(i);
        }
        throw new AssertionError("no order " + id);
    }

    @Test
    public void grabIsWonByPush() throws Exception {
        GrabOrderActivity grab = offered(false);
        assertEquals(View.GONE, grab.mapView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the route is shown 500 ms after it arrives
        assertEquals(View.VISIBLE, grab.mapView.getVisibility());
        Button button = (Button) grab.findViewById(R.id.grab_button);
        button.performClick();
        Stand.await(() -> "恭喜您抢单成功".equals(Stand.toast()));
        // The spoken confirmation is read from the speech synthesizer's last call.
        assertEquals("您已抢单成功", SpeechSynthesizer.getLastSpokenText());
        assertTrue(grab.isFinishing());
        JSONObject order = order(orderId(grab));
        // A won grab is stored with orderStatus 2 and this driver's id.
        assertEquals(2, order.getInt("orderStatus"));
        assertEquals(DriverSession.getDriverName(), order.getString("driverId"));
        // The order no longer waits in the pending list once it is taken.
        assertTrue(PendingOrderList.getPendingOrders().isEmpty());
        DriverSession.stopDuty();
    }

    @Test
    public void grabIsLostToAnotherDriver() throws Exception {
        // A second driver is registered before the offer, so the order can be assigned to them.
        String phone = Stand.registerDriver(Stand.newPhone(), "secret1");
        GrabOrderActivity grab = offered(false);
        JSONArray drivers = Stand.stub("/stub/state").getJSONObject("content").getJSONArray("drivers");
        String other = null;
        for (int i = 0; i < drivers.length(); i++) {
            // The other driver is found by phone number because its driverId is known only to the
            // server.
            if (phone.equals(drivers.getJSONObject(i).getString("phone"))) other = drivers.getJSONObject(i).getString("driverId");
        }
        // Assigning the order to the other driver on the server produces the push that loses the
        // grab.
        Stand.stub("/stub/assign", "orderId", String.valueOf(orderId(grab)), "driverId", other);
        Stand.await(() -> "本单抢单失败".equals(Stand.toast()));
        // After the loss toast, the screen closes within 2.1 s of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(grab.isFinishing());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The loss is also posted as a notification whose id is 200000000 plus the order id; e.g.
        // order 42 gives 200000042.
        Stand.await(() -> shadowOf(notifications).getNotification(200000000 + orderId(grab)) != null);
        assertTrue(PendingOrderList.getPendingOrders().isEmpty());
        DriverSession.stopDuty();
    }

    @Test
    public void assignedOrderIsConfirmed() throws Exception {
        GrabOrderActivity grab = offered(true);
        // An assigned order changes the title and the button text, and the click confirms the
        // order rather than grabbing it.
        assertEquals("指派详情", ((TextView) grab.findViewById(R.id.title)).getText().toString());
        Button button = (Button) grab.findViewById(R.id.grab_button);
        assertEquals("确认订单", button.getText().toString());
        button.performClick();
        Stand.await(() -> "您已确认订单".equals(Stand.toast()));
        assertTrue(grab.isFinishing());
        // The confirmation is stored on the server as driverAck 2.
        assertEquals(2, order(orderId(grab)).getInt("driverAck"));
        DriverSession.stopDuty();
    }
}
