/*
 * Drives the app's push handling under Robolectric: the test server pushes a message or a price
 * adjustment, and the tests read what was posted through the shadow NotificationManager. Each test
 * starts the server and logs in a new driver first. It then initializes the push channel or
 * channels before stubbing anything, so every push has a receiver. The second test delivers one
 * payload on both channels and expects just one extra notification.
 */
package co.norrorel.driverclient.utils;

import android.app.Notification;
import android.app.NotificationManager;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushServiceStandIn;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.modules.home.HomeTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pushes other than orders, through both push channels' receivers to PushHelper.handlePush. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    /**
     * Reads from the shadow of the application's NotificationManager, so each call sees what has
     * been posted so far in the current test.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    /**
     * String.valueOf turns a missing title into the text "null" instead of throwing, so a wrong
     * notification fails as an assertion mismatch.
     */
    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void messageAndPriceChangePushesPostTheirNotifications() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication()); // as the home screen does
        Stand.stub("/stub/message", "driverId", DriverSession.getDriverName(), "title", "结算通知", "content", "本周五结算");
        Stand.await(() -> notifications().size() == 1);
        assertEquals("结算通知", title(notifications().getAllNotifications().get(0)));

        // The adjustment notification is looked up by the order id offset by 300000000: for order
        // id 7 the test waits on notification 300000007.
        int id = Stand.stub("/stub/order", "driverId", DriverSession.getDriverName()).getJSONObject("content").getInt("id");
        Stand.stub("/stub/adjust", "orderId", String.valueOf(id), "upstairsNum", "3");
        Stand.await(() -> notifications().getNotification(300000000 + id) != null);
        assertEquals("订单价格调整", title(notifications().getNotification(300000000 + id)));
    }

    @Test
    public void aTaskIsHandledOnlyByTheFirstChannelThatDeliversIt() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        AlibabaSDK.asyncInit(RuntimeEnvironment.getApplication(), null);
        Stand.await(() -> AlibabaSDK.getService(CloudPushServiceStandIn.class) != null);
        PushHelper.registerAliyunPush(RuntimeEnvironment.getApplication());
        int msg = Stand.stub("/stub/message", "driverId", DriverSession.getDriverName(), "title", "通知", "content", "内容")
                .getJSONObject("content").getInt("id");
        Stand.await(() -> notifications().size() == 1);

        // The taskId is built from the message id, so message 5 gives "twice-5". The same bytes go
        // out once per channel, and a count of 2 rather than 3 shows the second delivery was
        // dropped.
        String payload = "{\"type\":6,\"taskId\":\"twice-" + msg + "\",\"msgId\":" + msg + "}";
        PushManager.getInstance().deliverPayload(payload.getBytes("UTF-8"), "t", "m");
        AlibabaSDK.getService(CloudPushServiceStandIn.class).deliverMessage("m", null, payload);
        Stand.await(() -> notifications().size() == 2);
        // The final count is taken only after the server reports 3 push acknowledgements, so a
        // late extra notification would already be visible.
        Stand.await(() -> HomeTest.state().optInt("pushAcks") == 3);
        assertEquals(2, notifications().size());
    }
}
