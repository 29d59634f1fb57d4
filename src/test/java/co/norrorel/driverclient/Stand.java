package co.norrorel.driverclient;

import android.os.Looper;
import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.driver.DriverRequests;
import stub.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: one API stand-in server for the test run, the app pointed at it through its own
 * server setting, waiting on the main looper, and a driver registered and logged in through the
 * app's requests.
 */
public final class Stand {
    private static ApiServer server;
    private static int phones = 0;

    private Stand() {
    }

    /** Starts the stand-in server once and points the app at it with the app's own sw# command. */
    public static ApiServer server() {
        try {
            if (server == null) {
                server = new ApiServer().start(0);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("push.server", "http://" + server.getHost());
        clicksEnabled();
        ServerConfig.applyDebugCommand("sw#http#" + server.getHost() + "#dev");
        return server;
    }

    /**
     * Each test starts with clicks let through: butterknife's debounce and the app's fast-click
     * guard keep static state from one test to the next in the same sandbox.
     */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field last = co.norrorel.driverclient.utils.DialogUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A listener that keeps the answer; {@link #get()} waits for it. */
    public static final class Result<T> extends ProgressListenerAdapter<T> {
        public T data;
        public Response<T> response;
        public boolean ok;
        private boolean done;

        @Override
        public void onSuccess(@NonNull T data, @NonNull Response<T> response) {
            this.data = data;
            this.response = response;
            this.ok = true;
            this.done = true;
        }

        @Override
        public void onFailure(Throwable throwable, @NonNull Response<T> response) {
            this.response = response;
            this.done = true;
        }

        public Result<T> get() {
            await(() -> done);
            return this;
        }
    }

    /** The text of the app's latest toast, which ToastUtil shows in its own view. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.toastTextView)).getText().toString();
    }

    /** What another party does: a form POST to one of the stand-in's /stub/ endpoints. */
    public static JSONObject stub(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            if (server == null) {
                server();
            }
            // The server is already running and the app pointed at it; no sw# command closes the screens here.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.getHost() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                in.transferTo(body);
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone number the app accepts that no earlier test used. */
    public static String newPhone() {
        return String.format("1380000%04d", ++phones);
    }

    /** Registers a driver through the app's requests, with the code the stand-in would text. */
    public static String registerDriver(String phone, String password) {
        server();
        Result<Boolean> sent = new Result<>();
        DriverRequests.sendValidateCode(phone, sent);
        if (!sent.get().ok) {
            throw new AssertionError("sendValidateCode failed");
        }
        Result<JSONObject> validated = new Result<>();
        DriverRequests.validateCode(phone, password, server.lastValidateCode(phone), validated);
        String registerId = validated.get().data.optString("registerId");
        Result<Boolean> registered = new Result<>();
        DriverRequests.register("张三", phone, password, "110101199001011234", "北京", "110100", "京A12345", "1",
                "", "", "", "", registerId, "", "朝阳区", registered);
        if (!registered.get().ok) {
            throw new AssertionError("register failed");
        }
        return phone;
    }

    /** Logs a new driver in as LoginCallback does: the driver and the token go into the session. */
    public static String loginNewDriver() {
        String phone = registerDriver(newPhone(), "secret1");
        Result<JSONObject> login = new Result<>();
        DriverRequests.login(phone, "secret1", login);
        JSONObject data = login.get().data;
        Driver driver = new Driver();
        driver.setUserID(data.optString("driverId"));
        DriverSession.setDriver(driver);
        DriverSession.saveToken(data.optString("token"));
        return phone;
    }
}
