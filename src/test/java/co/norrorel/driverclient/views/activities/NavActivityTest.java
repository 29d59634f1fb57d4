/*
 * Follows an order from the shipping screen into navigation. It opens the grabbed order's
 * activity, waits for the place list to fill and taps the last row's navigation button. It checks
 * that the started intent targets NavActivity and carries the stop as a Parcelable. It then builds
 * NavActivity from that intent and checks the route-planning dialog and the spoken guidance.
 */
package co.norrorel.driverclient.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.models.Address;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.shipping.ShippingOrderActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: a stop's navigation button plans the route to it and guides the driver there. */
@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {

    @Test
    public void theNavButtonOfAStopNavigatesToIt() throws Exception {
        Order order = ShippingOrders.grabbed();
        order.launchActivity(RuntimeEnvironment.getApplication());
        ShippingOrderActivity shipping = Robolectric.buildActivity(ShippingOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waiting for three rows makes sure both stops are listed before the click; index 2 is the
        // last of them.
        Stand.await(() -> ((ViewGroup) shipping.findViewById(R.id.ll_place_list)).getChildCount() == 3);
        // the shipper, then the two stops: the second stop's button
        ((ViewGroup) shipping.findViewById(R.id.ll_place_list)).getChildAt(2).findViewById(R.id.tv_nav_to).performClick();
        Intent intent = shadowOf(shipping).getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), intent.getComponent().getClassName());
        // The extra key must match the one NavActivity reads. The consignee name shows the passed
        // place is the second stop, not the shipper.
        Address place = intent.getParcelableExtra("extra.place.Parcelable");
        assertEquals("静安寺", place.getConsignee());

        NavActivity nav = Robolectric.buildActivity(NavActivity.class, intent).setup().get();
        // setup() idles the looper, so the route is already planned: the dialog was shown, then dismissed
        ProgressDialog planning = nav.progressDialog;
        // The latest dialog being the activity's own progressDialog shows planning opened it here.
        // Dismissed, with the activity not finishing, shows the dialog closed while the screen
        // stayed open.
        assertEquals(planning, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(planning).hasBeenDismissed());
        assertFalse(nav.isFinishing());
        // Checks only that the arrival phrase is among the texts spoken so far, wherever it falls
        // in the list.
        Stand.await(() -> SpeechSynthesizer.getSpokenTexts().contains("到达目的地"));
    }
}
