/*
 * Checks what a finished order shows. The first test ends a delivered order on the server, reopens
 * it and follows its detail link to the payment screen. It then compares each shown fee with the
 * server's bill, formatted with two decimals and a yuan suffix. The second test checks fee parsing
 * without extra-fee keys, and that rounding and decimal formatting keep a dot under the German
 * locale, restoring the default locale afterwards.
 */
package co.norrorel.driverclient.views.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.models.FeeDetail;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.models.OrderFeeDetail;
import co.norrorel.driverclient.modules.paymentsnapshot.PaymentSnapshotActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrders;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.utils.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: a finished order opens its snapshot, whose "查看明细" shows the stand-in's fees. */
@RunWith(RobolectricTestRunner.class)
public class OrderSnapshotActivityTest {

    /**
     * Reads a TextView's text by id; the cast throws if the id names a view of another type.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aFinishedOrderShowsItsFeeBreakdown() throws Exception {
        Order delivered = ShippingOrders.delivered();
        Stand.Result<Order> ended = new Stand.Result<>();
        OrderRequests.endOrder(delivered.getOrderId(), ended);
        assertTrue(ended.get().ok);
        // The order is fetched again after ending it, and launching it must start
        // OrderSnapshotActivity, as checked next.
        Order order = ShippingOrders.detail(delivered.getOrderId());
        order.launchActivity(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderSnapshotActivity.class.getName(), intent.getComponent().getClassName());
        OrderSnapshotActivity snapshot = Robolectric.buildActivity(OrderSnapshotActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup before the pay type text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收货人支付", text(snapshot, R.id.tv_pay_type));

        // the fast-click guard keeps the last click time of earlier tests, whose clock started where this one did
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofDays(1));
        snapshot.findViewById(R.id.tv_check_detail).performClick();
        Intent detail = shadowOf(snapshot).getNextStartedActivity();
        assertEquals(PaymentSnapshotActivity.class.getName(), detail.getComponent().getClassName());
        PaymentSnapshotActivity payment = Robolectric.buildActivity(PaymentSnapshotActivity.class, detail).setup().get();
        JSONObject bill = ShippingOrders.server(order.getOrderId()).getJSONObject("bill");
        // Waits until the starting fee differs from "0.00元", so the comparisons below run on the
        // filled screen.
        Stand.await(() -> !"0.00元".equals(text(payment, R.id.tv_price_startup)));
        assertEquals(String.format("%.2f元", bill.getDouble("startingFee")), text(payment, R.id.tv_price_startup));
        assertEquals(String.format("%.2f元", bill.getDouble("distanceFee")), text(payment, R.id.tv_price_distance));
        // The info row shows twice the bill's infoFee, negated: with infoFee 5 it must read
        // "-10.00元".
        assertEquals(String.format("%.2f元", -2 * bill.getDouble("infoFee")), text(payment, R.id.tv_price_info));
        // rows with zero are hidden
        assertEquals(View.GONE, ((View) payment.findViewById(R.id.tv_price_night).getParent()).getVisibility());
    }

    /** A bill without the extra-fee keys adds no extra fee; amounts keep their decimals under a decimal-comma locale. */
    @Test
    public void missingExtraFeesAddNothingAndAmountsKeepTheirDecimalsUnderACommaLocale() throws Exception {
        // Both fee models report 0 extra fee for a bill holding only orderFee, so absent keys
        // count as zero.
        assertEquals(0.0, FeeDetail.fromJson(new JSONObject("{\"orderFee\":30}")).getExtraFeeTotal(), 0);
        assertEquals(0.0, OrderFeeDetail.fromJson(new JSONObject("{\"orderFee\":30}")).getExtraFeeTotal(), 0);
        Locale locale = Locale.getDefault();
        // Under Locale.GERMANY a locale-aware format would write "12,50", but the asserts require
        // 3.14 and "12.50". The finally restores the saved locale so later tests keep their
        // default.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(3.14, StringUtils.round(3.14159, 2), 0);
            assertEquals("12.50", StringUtils.formatDecimal(12.5));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
