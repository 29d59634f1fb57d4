/*
 * Builds orders for the shipping tests at a chosen stage. grabbed logs a new driver in, has the
 * server create an order with two stops for him and acknowledges it. pickedUp and delivered then
 * push the order further through OrderRequests. Each request's success is asserted before its
 * Order is returned. stub and server talk HTTP to the server directly, using the host grabbed
 * stores, so they need grabbed to have run first.
 */
package co.norrorel.driverclient.modules.shipping;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.OrderRequests;

import static org.junit.Assert.assertTrue;

/** Test support: an order with two stops for a new logged-in driver, moved along through the app's requests. */
public final class ShippingOrders {
    /**
     * Each stop's lngAndLat puts longitude before latitude; the tests expect exactly these two
     * stops, in this order.
     */
    static final String STOPS = "[{\"consignee\":\"李四\",\"consigneePhone\":\"13700000001\",\"consigneeAddress\":\"徐家汇\",\"lngAndLat\":\"121.4365,31.1885\"},"
            + "{\"consignee\":\"王五\",\"consigneePhone\":\"13700000002\",\"consigneeAddress\":\"静安寺\",\"lngAndLat\":\"121.4453,31.2235\"}]";

    /**
     * Static, so it keeps the last host grabbed read until the next call to grabbed overwrites it.
     */
    private static String host;

    private ShippingOrders() {
    }

    /** Assigned to the driver by the shipper and confirmed by him (status 2); extra: /stub/order params. */
    public static Order grabbed(String... extra) {
        host = Stand.server().getHost();
        Stand.loginNewDriver();
        // the stand-in keeps the first value of a repeated parameter: extra before the defaults
        String[] kv = Arrays.copyOf(extra, extra.length + 4);
        kv[extra.length] = "driverId";
        kv[extra.length + 1] = DriverSession.getDriverName();
        kv[extra.length + 2] = "consignees";
        kv[extra.length + 3] = STOPS;
        try {
            int orderId = Stand.stub("/stub/order", kv).getJSONObject("content").getInt("id");
            Stand.Result<Boolean> ack = new Stand.Result<>();
            OrderRequests.acknowledgeDriver(orderId, ack);
            assertTrue(ack.get().ok);
            return detail(orderId);
        } catch (Exception e) {
            // Checked failures are wrapped so that callers need not declare them.
            throw new IllegalStateException(e);
        }
    }

    /** Arrived, loaded and left (status 4). */
    public static Order pickedUp(String... extra) {
        Order order = grabbed(extra);
        ok(new Stand.Result<Order>(), r -> OrderRequests.arriveStorage(order.getOrderId(), r));
        // The Order returned is the one in pickupOrder's answer.
        return ok(new Stand.Result<Order>(), r -> OrderRequests.pickupOrder(order.getOrderId(), r));
    }

    /** Both stops delivered (status 6, or 7 when already paid). */
    public static Order delivered(String... extra) {
        Order order = pickedUp(extra);
        // Stops are numbered from 1; each is arrived at and then received, and a fresh detail is
        // fetched at the end.
        for (int stop = 1; stop <= 2; stop++) {
            final int index = stop;
            ok(new Stand.Result<Order>(), r -> OrderRequests.arriveDest(order.getOrderId(), index, r));
            ok(new Stand.Result<Order>(), r -> OrderRequests.receiveOrder(order.getOrderId(), 12.5, index, r));
        }
        return detail(order.getOrderId());
    }

    public static Order detail(int orderId) {
        return ok(new Stand.Result<Order>(), r -> OrderRequests.getOrderDetail(orderId, r));
    }

    /**
     * The call must fill the result it is given; its data is returned only after ok is asserted.
     */
    private static Order ok(Stand.Result<Order> result, java.util.function.Consumer<Stand.Result<Order>> call) {
        call.accept(result);
        assertTrue(result.get().ok);
        return result.data;
    }

    /**
     * What another party does, as Stand.stub but without re-applying the server setting (which
     * closes every open screen).
     */
    public static JSONObject stub(String path, String... keysAndValues) {
        try {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // The first pair gets "?" and the rest "&"; only values are URL-encoded, keys go
                // as given. All parameters travel in the query of a POST.
                query.append(i == 0 ? "?" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + path + query).openConnection();
            connection.setRequestMethod("POST");
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The order as the stand-in server holds it. */
    public static JSONObject server(int orderId) {
        try {
            // Without a driverId the state lists orders, searched by id; an absent id ends in
            // AssertionError.
            JSONArray orders = stub("/stub/state").getJSONObject("content").getJSONArray("orders");
            for (int i = 0; i < orders.length(); i++) {
                if (orders.getJSONObject(i).getInt("id") == orderId) {
                    return orders.getJSONObject(i);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no order " + orderId);
    }
}
