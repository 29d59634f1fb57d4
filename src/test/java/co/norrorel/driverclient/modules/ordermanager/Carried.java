package co.norrorel.driverclient.modules.ordermanager;

import org.json.JSONObject;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.request.driver.OrderRequests;

import static org.junit.Assert.assertTrue;

/** Test data made through the app's own requests: orders the session driver carried out, and his detail. */
public final class Carried {
    private Carried() {
    }

    /** A shipper posts an order for the session driver, who confirms it; its id. */
    public static int assigned() throws Exception {
        JSONObject posted = Stand.stub("/stub/order", "driverId", DriverSession.getDriverName(), "payType", "2");
        int id = posted.getJSONObject("content").getInt("id");
        Stand.Result<Boolean> ack = new Stand.Result<>();
        OrderRequests.acknowledgeDriver(id, ack);
        assertTrue(ack.get().ok);
        return id;
    }

    /** An order carried out and paid online by the shipper: finished (7), the driver's share credited. */
    public static int finished() throws Exception {
        int id = assigned();
        step(r -> OrderRequests.arriveStorage(id, r));
        step(r -> OrderRequests.pickupOrder(id, r));
        Stand.stub("/stub/pay", "orderId", String.valueOf(id));
        step(r -> OrderRequests.arriveDest(id, 1, r));
        step(r -> OrderRequests.receiveOrder(id, 12.5, 1, r));
        return id;
    }

    private static void step(java.util.function.Consumer<Stand.Result<Order>> call) {
        Stand.Result<Order> result = new Stand.Result<>();
        call.accept(result);
        assertTrue(result.get().ok);
    }

    /** The driver's detail as HomePresenter loads it into the session. */
    public static Driver detail() {
        Stand.Result<Driver> result = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(result);
        assertTrue(result.get().ok);
        DriverSession.setDriver(result.data);
        return result.data;
    }
}
