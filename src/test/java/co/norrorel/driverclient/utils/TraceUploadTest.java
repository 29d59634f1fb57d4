/*
 * Checks two parts of location handling against the test server. The first test feeds one GPS fix
 * through the location listener and saves it to the driver trace store. It then makes one upload
 * fail on a stubbed path, lets a second succeed, and reads the server's driver state to see what
 * arrived. The second test calls the error and network-available handlers while a settings screen
 * is open, then searches its layout for the title bar to check its visibility and text.
 */
package co.norrorel.driverclient.utils;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.database.DriverTraceStore;
import co.norrorel.driverclient.data.database.OrderTraceStore;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.views.activities.SettingActivity;
import co.norrorel.driverclient.views.views.common.TitleBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J31: a location fix is kept in the trace store and sent gzipped to /abc/trace; a failed upload keeps it for the next. */
@RunWith(RobolectricTestRunner.class)
public class TraceUploadTest {

    /**
     * Reads the server's record for the logged-in driver; the test uses its tracePoints count and
     * its lastLngAndLat text.
     */
    static JSONObject driver() throws Exception {
        return Stand.stub("/stub/state", "driverId", DriverSession.getDriverName()).getJSONObject("content");
    }

    @Test
    public void aFixIsStoredAndUploadedAndKeptWhenTheUploadFails() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(31.2235);
        fix.setLongitude(121.4453);
        // Passing the fix to the listener and then saving the last location leaves exactly one row
        // in the driver trace store, as checked next.
        LocationUtils.getLocationListener().onLocationChanged(fix);
        LocationUtils.saveLastLocation();
        assertEquals(1, DriverTraceStore.getAllDriverTraces().size());
        // an order still cached from an earlier test adds its own trace point
        int points = 1 + OrderTraceStore.getAllOrderTraces().size();

        // The fail stub makes requests to /abc/trace fail. The first upload therefore reports not
        // ok, the stored fix stays, and the server still counts 0 points.
        Stand.stub("/stub/fail", "path", "/abc/trace");
        Stand.Result<Boolean> failed = new Stand.Result<>();
        DriverRequests.uploadTrace(failed);
        assertFalse(failed.get().ok);
        assertEquals(1, DriverTraceStore.getAllDriverTraces().size());
        assertEquals(0, driver().getInt("tracePoints"));

        Stand.Result<Boolean> sent = new Stand.Result<>();
        DriverRequests.uploadTrace(sent);
        assertTrue(sent.get().ok);
        // the sent points are deleted after the listener has heard of the success
        Stand.await(() -> DriverTraceStore.getAllDriverTraces().isEmpty() && OrderTraceStore.getAllOrderTraces().isEmpty());
        // points is the driver fix plus every cached order trace, so with one cached order the
        // server must count 2. The position is written longitude first: 121.4453 and then 31.2235.
        assertEquals(points, driver().getInt("tracePoints"));
        assertEquals("121.4453,31.2235", driver().getString("lastLngAndLat"));
    }

    /** The network check: two failed uploads in a row show the bar on the open screen, the next success hides it. */
    @Test
    public void twoFailedChecksShowTheNetworkBarAndASuccessHidesIt() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A single IOException leaves no bar in the layout, so the lookup returns null. The second
        // one in a row adds the bar, visible.
        LocationUtils.handleError(new IOException("down"));
        assertNull(bar(screen.findViewById(android.R.id.content)));
        LocationUtils.handleError(new IOException("down"));
        TitleBarView bar = bar(screen.findViewById(android.R.id.content));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("无法连接到网络", bar.titleView.getText().toString());
        LocationUtils.onNetworkAvailable();
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * Depth-first search: returns the view itself if it is a TitleBarView, else the first match
     * among its children in order, or null for a leaf or a tree without one.
     */
    private static TitleBarView bar(View view) {
        if (view instanceof TitleBarView) {
            return (TitleBarView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a non-group view, so
        // the cast never runs on a leaf.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TitleBarView found = bar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
