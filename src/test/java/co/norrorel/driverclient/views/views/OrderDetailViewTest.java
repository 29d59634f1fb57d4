/*
 * Checks the fare shown for a picked-up order. It fetches the realtime price itself and requires
 * it to differ from the pre-price, so the check can tell the two apart. It then opens the shipping
 * screen and waits until the estimated price text equals that fare, formatted the same way.
 */
package co.norrorel.driverclient.views.views;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.shipping.ShippingOrderActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrders;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.utils.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** J32: on a cash order under way the fare shown is the stand-in's realtime price, fetched at once. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailViewTest {

    @Test
    public void showsTheRealtimeFareOfAnOrderUnderWay() throws Exception {
        Order order = ShippingOrders.pickedUp();
        assertEquals(12, order.getPayType());
        Stand.Result<Double> realtime = new Stand.Result<>();
        // Both distance arguments are 0. The result goes through StringUtils.formatDecimal, the
        // same formatting the shown text is compared in.
        OrderRequests.getRealtimePrice(order.getOrderId(), order.getVehicleType(), 0, 0, order.getCityCode(), realtime);
        String fare = StringUtils.formatDecimal(realtime.get().data);
        assertNotEquals(StringUtils.formatDecimal(order.getPrePrice()), fare);

        order.launchActivity(RuntimeEnvironment.getApplication());
        ShippingOrderActivity shipping = Robolectric.buildActivity(ShippingOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView shown = (TextView) shipping.findViewById(R.id.tv_estimated_price);
        // Waits until the shown text equals the fare instead of asserting at once, so a fetch
        // finishing after setup still passes.
        Stand.await(() -> fare.equals(shown.getText().toString()));
    }
}
