package co.norrorel.driverclient.request;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.events.MessageEvent;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.b.ProgressRequestBody;
import co.norrorel.driverclient.modules.bankpicker.BankPickerActivity;
import co.norrorel.driverclient.request.driver.DriverRequests;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The request layer against the API stand-in: RequestBuilder, RequestExecutor, HttpRequestBuilder, the
 * interceptors and ResponseParser, through the app's own requests.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /** A subscriber for the MessageEvent that a 50003 posts. */
    public static class MessageCatcher {
        public String message;

        public void onEvent(MessageEvent event) {
            message = event.message;
        }
    }

    /** The stand-in answers the app's next call(s) to path with the given code/status (/stub/fail). */
    private static void failNext(String path, String... codeEtc) {
        String[] args = new String[2 + codeEtc.length];
        args[0] = "path";
        args[1] = path;
        System.arraycopy(codeEtc, 0, args, 2, codeEtc.length);
        Stand.stub("/stub/fail", args);
    }

    @Test
    public void successEnvelopeFillsTheModel_andTheTokenGoesOnlyOnceLoggedIn() {
        String phone = Stand.loginNewDriver();
        Stand.Result<Driver> detail = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(detail);
        assertTrue(detail.get().ok);
        assertEquals(phone, detail.data.getPhone());
        assertEquals(0, detail.response.code);
        assertEquals(ResultCode.OK, detail.response.error);

        // Logged out: no token is sent, the server refuses, and nothing is shown for it.
        DriverSession.saveToken("");
        int toasts = ShadowToast.shownToastCount();
        Stand.Result<Driver> refused = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(refused);
        assertFalse(refused.get().ok);
        assertEquals(40004, refused.response.code);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void failuresAreRetriedUpToTheSetCountAfterTheSetDelay_butNotClientErrors() {
        Stand.loginNewDriver();
        // fetchDriverDetail: two retries, 1000 ms apart.
        failNext("/driver/detail", "status", "500", "times", "2");
        long start = System.currentTimeMillis();
        Stand.Result<Driver> twice = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(twice);
        assertTrue(twice.get().ok);
        assertTrue(System.currentTimeMillis() - start >= 2000);

        failNext("/driver/detail", "code", "50000", "times", "3");
        Stand.Result<Driver> thrice = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(thrice);
        assertFalse(thrice.get().ok);
        assertEquals(50000, thrice.response.code);

        failNext("/driver/detail", "status", "404");
        Stand.Result<Driver> notFound = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(notFound);
        assertFalse(notFound.get().ok);
        assertEquals(404, notFound.response.statusCode);
    }

    @Test
    public void invalidSessionClosesTheScreensWithoutRetry() {
        Stand.loginNewDriver();
        failNext("/driver/detail", "code", "40004");
        BankPickerActivity screen = Robolectric.buildActivity(BankPickerActivity.class).setup().get();
        Stand.Result<Driver> detail = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(detail);
        assertFalse(detail.get().ok);
        assertEquals(40004, detail.response.code);
        assertEquals("登录无效，请重新登录……", Stand.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oldVersionAndMaintenanceAreShown() {
        Stand.loginNewDriver();
        // Set before the screen opens: Stand's server switch closes the open screens.
        failNext("/msg/d/checkUnread", "code", "40002", "times", "2");
        failNext("/driver/detail", "code", "50003", "message", "维护中");
        BankPickerActivity screen = Robolectric.buildActivity(BankPickerActivity.class).setup().get();
        Stand.Result<Double> old = new Stand.Result<>();
        DriverRequests.checkUnreadCount(old);
        assertEquals(40002, old.get().response.code);
        assertEquals("当前应用版本过低,请升级到最新版本", Stand.toast());
        assertFalse(screen.isFinishing());

        // Maintenance: shown over the resumed screen, posted as a MessageEvent, and not retried.
        MessageCatcher catcher = new MessageCatcher();
        EventBus.getDefault().register(catcher);
        try {
            Stand.Result<Driver> detail = new Stand.Result<>();
            DriverRequests.fetchDriverDetail(detail);
            assertFalse(detail.get().ok);
            assertEquals(50003, detail.response.code);
            assertEquals("维护中", Stand.toast());
            assertEquals("维护中", catcher.message);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }

        // Logged out, an old version is not shown.
        DriverSession.saveToken("");
        int toasts = ShadowToast.shownToastCount();
        Stand.Result<Double> loggedOut = new Stand.Result<>();
        DriverRequests.checkUnreadCount(loggedOut);
        assertEquals(40002, loggedOut.get().response.code);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void traceUploadGoesOutGzipped() throws Exception {
        Stand.loginNewDriver();
        // The app's own gzip client, built as its first gzip request would, with a look at what it sends.
        OkHttpClient gzip = new RequestBuilder<Boolean>().setGzip(true).build().getClient();
        final String[] sent = new String[2];
        Interceptor wire = chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            sent[0] = chain.request().header("Content-Encoding");
            sent[1] = body.snapshot(2).hex();
            // The app's buffered body is written once, so the bytes read here go on in its place.
            return chain.proceed(chain.request().newBuilder()
                    .method("POST", RequestBody.create(chain.request().body().contentType(), body.readByteString())).build());
        };
        HttpClientManager.putClient("defaultClientrequestWithGzip", gzip.newBuilder().addNetworkInterceptor(wire).build());
        Stand.Result<Boolean> upload = new Stand.Result<>();
        try {
            DriverRequests.uploadTrace(upload);
            // The stand-in read the token and points from the gzip body.
            assertTrue(upload.get().ok);
        } finally {
            HttpClientManager.putClient("defaultClientrequestWithGzip", gzip);
        }
        assertEquals("gzip", sent[0]);
        assertEquals("1f8b", sent[1]);
        assertEquals(1, Stand.stub("/stub/state", "driverId", DriverSession.getDriverName())
                .getJSONObject("content").getInt("traceUploads"));
    }

    @Test
    public void anUploadBodyWrittenAgainGoesWholeToTheNewSink() throws Exception {
        // As on a redirected upload, or behind an interceptor that reads the body first.
        RequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("image/jpeg"), "photo"), null);
        Buffer first = new Buffer();
        Buffer second = new Buffer();
        body.writeTo(first);
        body.writeTo(second);
        assertEquals("photo", second.readUtf8());
    }
}
