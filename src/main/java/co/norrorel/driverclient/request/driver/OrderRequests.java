/*
 * Issues the order calls a driver makes: listing, grabbing or receiving, arriving, picking up,
 * ending and paying, plus the price and bill previews. Every method copies its arguments into a
 * fresh HashMap of string parameters, hands it to RequestBuilder with method code 1, and reports
 * the parsed result to the caller's ProgressListenerAdapter; none returns a value or keeps state.
 * The parser chosen fixes the result type: OrderResponseParser for one order,
 * OrderListResponseParser for a page, BooleanResponseParser and DoubleResponseParser for yes/no
 * and price answers. Retries are set only in listPendingOrders, getTrialBill and getOrderDetail.
 */
package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.c.BooleanResponseParser;
import co.norrorel.driverclient.request.c.DoubleResponseParser;
import co.norrorel.driverclient.request.c.OrderListResponseParser;
import co.norrorel.driverclient.request.c.OrderResponseParser;
import co.norrorel.driverclient.utils.LocationUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderRequests {
    public static void receiveOrder(int orderId, double distanceKm, int consigneeIndex, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        // The distance is formatted by String.valueOf(double), so 3.5 is sent as "3.5" and 2 as
        // "2.0". Values of 10^7 or more switch to exponent form, for example "1.0E7".
        params.put("distance", String.valueOf(distanceKm));
        params.put("consigneeIndex", String.valueOf(consigneeIndex));
        // Both this path and the arriveDest path carry the "V2.4.0" suffix, and both send
        // consigneeIndex.
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/receive/V2.4.0"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    /**
     * Grabbing only yields a Boolean, whereas receiveOrder returns the full Order.
     */
    public static void grabOrder(int orderId, double distanceKm, LatLonPoint location, ProgressListenerAdapter<Boolean> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("distance", String.valueOf(distanceKm));
        // The point is turned into a string by LocationUtils.formatPointReversed and sent under
        // the "lngAndLat" key.
        params.put("lngAndLat", LocationUtils.formatPointReversed(location));
        new RequestBuilder<Boolean>()
                .setUrl(UrlUtils.buildUrl("/order/grabOrder"))
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    public static void getRealtimePrice(int orderId, int vehicleType, double distanceKm, long elapsedSeconds, String cityCode, ProgressListenerAdapter<Double> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("distance", String.valueOf(distanceKm));
        params.put("vehicleType", String.valueOf(vehicleType));
        // The elapsed time goes out under the server's "waitSecond" key.
        params.put("waitSecond", String.valueOf(elapsedSeconds));
        // String.valueOf on a String reference yields "null" for a null cityCode, so the parameter
        // is sent with that text rather than left out.
        params.put("cityCode", String.valueOf(cityCode));
        new RequestBuilder<Double>()
                .setUrl(UrlUtils.buildUrl("/order/realtimePrice"))
                .setCallback(new DoubleResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    /**
     * Reports arrival at one consignee's destination, identified by consigneeIndex, and returns
     * the updated Order.
     */
    public static void arriveDest(int orderId, int consigneeIndex, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("consigneeIndex", String.valueOf(consigneeIndex));
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/arrive/dest/V2.4.0"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    public static void acknowledgeDriver(int orderId, ProgressListenerAdapter<Boolean> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        // The driver id is taken from DriverSession at call time, not passed in by the caller.
        params.put("driverId", DriverSession.getDriverName());
        new RequestBuilder<Boolean>()
                .setUrl(UrlUtils.buildUrl("/order/driverAck"))
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    public static void listPendingOrders(int pageNo, int pageSize, ProgressListenerAdapter<ArrayList<Order>> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The key is spelled "pageNO" with a capital O. pageNo is passed unchanged, so whether
        // paging starts at 0 or 1 is for the caller and server to agree.
        params.put("pageNO", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        new RequestBuilder<ArrayList<Order>>()
                .setUrl(UrlUtils.buildUrl("/order/d/uw/list"))
                .setCallback(new OrderListResponseParser())
                .setListener(listener)
                .setParams(params)
                .setRetry(2, 1000)
                .setMethod(1)
                .execute();
    }

    /**
     * Returns an Order carrying the previewed bill, retried with (2, 100).
     */
    public static void getTrialBill(int orderId, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/trialDriverBill"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setRetry(2, 100)
                .setMethod(1)
                .execute();
    }

    /**
     * Same parameters as listPendingOrders but a different path, and no retry is set.
     */
    public static void getHistoryOrders(int pageNo, int pageSize, ProgressListenerAdapter<ArrayList<Order>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNO", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        new RequestBuilder<ArrayList<Order>>()
                .setUrl(UrlUtils.buildUrl("/order/d/h/list"))
                .setCallback(new OrderListResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    /**
     * Same retry setting (2, 100) as getTrialBill.
     */
    public static void getOrderDetail(int orderId, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/d/detail"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setRetry(2, 100)
                .setMethod(1)
                .execute();
    }

    /**
     * Single-parameter call whose reply is the updated Order.
     */
    public static void arriveStorage(int orderId, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/arrive/storage"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    public static void pickupOrder(int orderId, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        // The payload is always sent as "0", whatever the order holds.
        params.put("payload", "0");
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/pickup"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    /**
     * endOrder and payOrder differ only in their path; both send just orderId.
     */
    public static void endOrder(int orderId, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/end"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }

    public static void payOrder(int orderId, ProgressListenerAdapter<Order> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        new RequestBuilder<Order>()
                .setUrl(UrlUtils.buildUrl("/order/pay"))
                .setCallback(new OrderResponseParser())
                .setListener(listener)
                .setParams(params)
                .setMethod(1)
                .execute();
    }
}
