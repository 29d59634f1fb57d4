/*
 * Tests the payment screen for both payers. Orders come from ShippingOrders helpers, which build
 * an order in a given state and can read the server's copy back. order.launchActivity starts the
 * screen that fits the order's state from the application context, so the intent is read from the
 * application's shadow and the activity is built from it by hand.
 */
package co.norrorel.driverclient.modules.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrderActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrders;
import co.norrorel.driverclient.utils.PushHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: the consignee pays cash and the driver ends the order; the shipper pays online while the driver waits. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Activities started from the application context are recorded on the application's shadow,
     * not on any activity's shadow.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theConsigneesCashEndsTheOrderAndGoesHome() throws Exception {
        Order order = ShippingOrders.delivered();
        // For a delivered order, launchActivity opens PayActivity, as the next assertion checks.
        order.launchActivity(RuntimeEnvironment.getApplication());
        Intent intent = started();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Button pay = (Button) activity.findViewById(R.id.pay);
        assertEquals("收款", pay.getText().toString());
        pay.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog's positive button is what sends the cash collection.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both the server's order status 7, finished, and the custom completion toast.
        Stand.await(() -> ShippingOrders.server(order.getOrderId()).optInt("orderStatus") == 7
                && ShadowToast.showedCustomToast("订单已完成", R.id.toastTextView));
        // Right after the toast the screen is still open. Going home happens only after the 2
        // seconds advanced on the next line.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShipperPaysOnlineFromTheAutoPaySwitch() throws Exception {
        // payType "2" makes the shipper pay online, the same value Carried uses for orders the
        // shipper pays for.
        Order order = ShippingOrders.pickedUp("payType", "2");
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        PushHelper.bindPushAccount();
        order.launchActivity(RuntimeEnvironment.getApplication());
        ShippingOrderActivity shipping = Robolectric.buildActivity(ShippingOrderActivity.class, started()).setup().get();
        View autoPay = shipping.findViewById(R.id.switch_auto_pay);
        // The auto-pay switch is hidden until it becomes visible after the screen loads, so the
        // test waits before clicking it.
        Stand.await(() -> autoPay.getVisibility() == View.VISIBLE);
        autoPay.performClick();
        Intent intent = shadowOf(shipping).getNextStartedActivity();
        // This boolean extra tells PayActivity to wait for the shipper's payment instead of
        // collecting it.
        assertTrue(intent.getBooleanExtra("extra.driver.auto.pay", false));
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView waiting = (TextView) activity.findViewById(R.id.waiting_for_pay);
        // The waiting label appears once the screen has started waiting for the payment.
        Stand.await(() -> waiting.getVisibility() == View.VISIBLE);
        assertEquals("刷新中……", waiting.getText().toString());

        // Posting the payment to the stub server plays the shipper paying online while the screen
        // waits.
        ShippingOrders.stub("/stub/pay", "orderId", String.valueOf(order.getOrderId()));
        // The screen finishes itself once it learns of the payment. The server then shows
        // payStatus 1.
        Stand.await(activity::isFinishing);
        assertEquals(1, ShippingOrders.server(order.getOrderId()).getInt("payStatus"));
    }
}
