/*
 * Drives ShippingOrderActivity through Robolectric and checks, after each tap of the work button,
 * both the presenter's copy of the order and the server's record of it. open starts the screen
 * from the intent that Order.launchActivity fires. step taps the work button, confirms the
 * distance dialog when asked to, and waits for the next status. work reads the button's label, and
 * fixAt feeds a location fix to the app's listener. Each test builds its order with
 * ShippingOrders, so it starts from a newly logged-in driver and a fresh two-stop order.
 */
package co.norrorel.driverclient.modules.shipping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;

import com.iflytek.cloud.SpeechSynthesizer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.pay.PayActivity;
import co.norrorel.driverclient.request.driver.OrderRequests;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: a driver carries a grabbed order with two stops from the shipper to the last consignee. */
@RunWith(RobolectricTestRunner.class)
public class ShippingOrderActivityTest {

    /**
     * Goes through Order.launchActivity rather than a hand-made intent, so the activity gets the
     * extras the app itself sets; the assert fails if the order routes to another screen, and
     * setup() runs the activity through to resumed.
     */
    static ShippingOrderActivity open(Order order) {
        order.launchActivity(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShippingOrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShippingOrderActivity.class, intent).setup().get();
    }

    /**
     * The tests read the presenter's order to see what the screen believes, so the cast requires
     * the activity's presenter to be a ShippingPresenter.
     */
    static ShippingPresenter presenter(ShippingOrderActivity activity) {
        return (ShippingPresenter) activity.presenter;
    }

    /** Clicks the work button and, when the 500 m check asks, confirms; then waits for the next status. */
    static void step(ShippingOrderActivity activity, int nextStatus, boolean confirm) {
        // Clearing the shadow first means getLatestAlertDialog below can only return a dialog
        // raised by this click, not one left over from an earlier step.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.button_worker).performClick();
        // With confirm false no dialog is touched, so the click alone must move the order to
        // nextStatus.
        if (confirm) {
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // The request answers asynchronously, so the status is polled rather than read right after
        // the click.
        Stand.await(() -> presenter(activity).order.getOrderStatus() == nextStatus);
    }

    static String work(ShippingOrderActivity activity) {
        return ((Button) activity.findViewById(R.id.button_worker)).getText().toString();
    }

    @Test
    public void carriesTheOrderFromArrivalToDelivery() throws Exception {
        Order order = ShippingOrders.grabbed();
        ShippingOrderActivity activity = open(order);
        // The label is read only once the loaded detail has filled in the consignees.
        Stand.await(() -> presenter(activity).order.getConsignees() != null);
        assertEquals("已到达发货点", work(activity));
        // Arrival at the shipper is expected to raise the distance dialog here; the spoken prompt
        // is then read back through SpeechSynthesizer's last text.
        step(activity, 3, true);
        assertEquals("您已到达发货地", SpeechSynthesizer.getLastSpokenText());

        // the cargo photo: the camera writes the file it was given, the frame's confirm queues it and loads
        activity.findViewById(R.id.button_worker).performClick();
        // At status 3 the work button starts image capture for a result, and EXTRA_OUTPUT names
        // the file the app will read, so the test writes a 64 by 48 JPEG there as a camera would.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The result carries no data intent, so the app must take the photo from the output file;
        // idling the main looper lets the posted frame dialog show.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog frame = ShadowDialog.getLatestDialog();
        assertTrue(frame.isShowing());
        frame.findViewById(R.id.btn_confirm).performClick();
        Stand.await(() -> presenter(activity).order.getOrderStatus() == 4);
        assertTrue(ShadowToast.showedCustomToast("正在后台上传图片中……", R.id.toastTextView));
        Stand.await(() -> ShippingOrders.server(order.getOrderId()).optBoolean("uploaded"));

        // Status 4 with stop 1 open: arriving asks for confirmation, unloading stop 1 returns the
        // order to 4 without a dialog, and that consignee's state becomes 2.
        assertEquals("到达徐家汇", work(activity));
        step(activity, 5, true);
        assertEquals("卸货完成，继续配送", work(activity));
        step(activity, 4, false);
        assertEquals(2, presenter(activity).order.getConsignees().get(0).getState());
        assertEquals("到达目的地", work(activity));
        // The last stop repeats the confirmed arrival, after which the label changes for the final
        // unloading.
        step(activity, 5, true);
        assertEquals("您已到达最终目的地", SpeechSynthesizer.getLastSpokenText());
        assertEquals("卸货完成，结束配送", work(activity));
        // the consignee pays cash: the pay screen takes over
        activity.findViewById(R.id.button_worker).performClick();
        Stand.await(activity::isFinishing);
        assertEquals(6, ShippingOrders.server(order.getOrderId()).getInt("orderStatus"));
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The 500 m check: arriving more than 500 m from the shipper asks first; within 500 m it goes straight on. */
    @Test
    public void asksOnlyWhenMoreThan500mFromTheShipper() throws Exception {
        Order order = ShippingOrders.grabbed();
        com.amap.api.services.core.LatLonPoint shipper = order.getShipper().getPlace().getLatLng();
        // The fix is given before the screen opens, so the arrival click already measures from
        // this point.
        fixAt(shipper.getLatitude() + 0.006, shipper.getLongitude()); // about 670 m north
        ShippingOrderActivity activity = open(order);
        Stand.await(() -> presenter(activity).order.getConsignees() != null);
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.button_worker).performClick();
        android.app.AlertDialog asked = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(asked);
        // Declining the dialog must leave the server's order at status 2; idling lets the
        // dismissal run.
        asked.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShippingOrders.server(order.getOrderId()).getInt("orderStatus"));

        fixAt(shipper.getLatitude() + 0.004, shipper.getLongitude()); // about 445 m north
        // step with confirm false passes only if this click reaches status 3 with no confirmation,
        // which shows the dialog is skipped within 500 m.
        step(activity, 3, false);
    }

    /** A stop delivered twice: once stop 1 is received, another receive for it is refused and moves nothing. */
    @Test
    public void aStopIsNotDeliveredTwice() throws Exception {
        Order order = ShippingOrders.pickedUp();
        Stand.Result<Order> arrived = new Stand.Result<>();
        // Stop 1 is marked arrived by a direct request before the screen opens, so the screen
        // starts at status 5.
        OrderRequests.arriveDest(order.getOrderId(), 1, arrived);
        assertTrue(arrived.get().ok);
        ShippingOrderActivity activity = open(order);
        Stand.await(() -> presenter(activity).order.getOrderStatus() == 5);
        step(activity, 4, false);
        assertEquals("到达目的地", work(activity));

        // the same stop again, as a second tap whose request goes out after the first answer
        OrderRequests.receiveOrder(order.getOrderId(), 12.5, 1, new FinishOrderCallback(presenter(activity)));
        Stand.await(() -> ShadowToast.showedCustomToast("订单当前不能确认收货", R.id.toastTextView)); // 40005
        // The server is checked as well as the screen: status stays 4, stop 1 stays received (2)
        // and stop 2 untouched (0).
        JSONObject server = ShippingOrders.server(order.getOrderId());
        assertEquals(4, server.getInt("orderStatus"));
        JSONArray stops = server.getJSONArray("orderConsignees");
        assertEquals(2, stops.getJSONObject(0).getInt("state"));
        assertEquals(0, stops.getJSONObject(1).getInt("state"));
        assertEquals(4, presenter(activity).order.getOrderStatus());
        assertEquals("到达目的地", work(activity));

        // another order of the driver saved meanwhile leaves this screen on its own order
        JSONObject other = Stand.stub("/stub/order", "driverId", DriverSession.getDriverName(), "consignees", ShippingOrders.STOPS);
        // The other order is created and only fetched, never acknowledged, before its update is
        // posted.
        ShippingOrders.detail(other.getJSONObject("content").getInt("id")).saveAndPostUpdate();
        assertEquals(order.getOrderId(), presenter(activity).order.getOrderId());
    }

    /**
     * Builds an AMapLocation with error code 0 and hands it straight to the listener LocationUtils
     * exposes, so the app takes the point as the current position.
     */
    static void fixAt(double lat, double lng) {
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        co.norrorel.driverclient.utils.LocationUtils.getLocationListener().onLocationChanged(fix);
    }
}
