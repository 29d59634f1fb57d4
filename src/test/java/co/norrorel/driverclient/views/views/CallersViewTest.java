/*
 * Checks the call controls on the shipping screen. dialled takes the next activity the application
 * started, requires a dial intent and returns the number from its data. The test grabs an order
 * with a shipper phone and two stops, one of whose phone is just "1". It waits for the callers
 * view to load, taps call, then opens the popup and taps its second row.
 */
package co.norrorel.driverclient.views.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.shipping.ShippingOrderActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J14: the call button dials the shipper; the popup lists the stops with a phone and dials the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class CallersViewTest {

    static String dialled() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // getSchemeSpecificPart drops the scheme, so "tel:13900000009" gives "13900000009".
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void callsTheShipperOrTheStopPicked() throws Exception {
        Order order = ShippingOrders.grabbed("shipperPhone", "13900000009", "consignees",
                "[{\"consignee\":\"李四\",\"consigneePhone\":\"13700000001\",\"lngAndLat\":\"121.4365,31.1885\"},"
                        + "{\"consignee\":\"王五\",\"consigneePhone\":\"1\",\"lngAndLat\":\"121.4453,31.2235\"}]");
        order.launchActivity(RuntimeEnvironment.getApplication());
        ShippingOrderActivity shipping = Robolectric.buildActivity(ShippingOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waits until the view's person field is set, so the call button has a number before it is
        // clicked.
        Stand.await(() -> ((CallersView) shipping.findViewById(R.id.ll_callers)).person != null);
        shipping.findViewById(R.id.caller).performClick();
        assertEquals("13900000009", dialled());

        // Idling runs pending main-looper work before the popup is opened.
        shadowOf(Looper.getMainLooper()).idle();
        shipping.findViewById(R.id.popup).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView stops = (ListView) list.findViewById(R.id.gv_order_list);
        // the shipper, the stop with a phone, customer service
        assertEquals(3, stops.getAdapter().getCount());
        // Position 1 is the stop with phone 13700000001; the count of 3 shows the stop whose phone
        // is "1" is not listed.
        shadowOf(stops).performItemClick(1);
        assertEquals("13700000001", dialled());
    }
}
