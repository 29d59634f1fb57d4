/*
 * Opens the app's web pages against the test server and checks what they load. loadedPage takes
 * the last url a WebView was asked to load and fetches it directly, since the shadow WebView
 * renders nothing; title reads the screen's title text. The tests open the daily tasks page and
 * the task records it links to, then the help page, whose url must carry the token and driver id.
 * Finally they check that a non-http url makes the page screen finish.
 */
package co.norrorel.driverclient.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.UrlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 daily tasks and task records, J24 the help page: web pages opened with the driver's token appended. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** What the WebView would show: the page its url gets from the server. */
    private static String loadedPage(Activity activity, int webViewId) throws Exception {
        // The url is fetched with java.net.URL, so it must be absolute and reachable from the test
        // JVM. The body is decoded as UTF-8 to match the Chinese text asserted.
        String url = shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void dailyTasksAndTaskRecordsShowTheDriversPages() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        // UrlUtils builds the full url from a relative path. The start call leaves the activity in
        // the application's started queue, read next.
        DailyTaskActivity.start(UrlUtils.buildHttpUrl("/u/html/daily-task.html"), "每日任务", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DailyTaskActivity tasks = Robolectric.buildActivity(DailyTaskActivity.class, intent).setup().get();
        assertEquals("每日任务", title(tasks));
        // A new driver's task page must show the counter at 0/3.
        assertTrue(loadedPage(tasks, R.id.web_view).contains("完成3单: 0/3"));

        // The title bar action starts the records screen, which is built from the intent the tasks
        // screen started.
        tasks.findViewById(R.id.tv_action).performClick();
        WebPageActivity records = Robolectric.buildActivity(WebPageActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        assertEquals("任务记录", title(records));
        // The two screens use different WebView ids, web_view and webview, so each lookup must use
        // its own.
        assertTrue(loadedPage(records, R.id.webview).contains("<th>完单</th>"));
    }

    @Test
    public void theHelpPageOpensAndAPageThatIsNotHttpCloses() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        WebPageActivity.start(UrlUtils.buildHttpUrl("/u/html/driver-help.html"), "司机须知", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebPageActivity help = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals("司机须知", title(help));
        String page = loadedPage(help, R.id.webview);
        assertTrue(page.contains("<h1>司机须知</h1>"));
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        // Token and driverId are appended to the url; the trailing "&" shows another parameter
        // follows the driver id.
        assertTrue(url.contains("token="));
        assertTrue(url.contains("driverId=" + DriverSession.getDriverName() + "&"));

        // Reusing the intent with an ftp url under the same extra key must make the screen finish
        // during setup.
        intent.putExtra("extra.web.page.url", "ftp://" + Stand.server().getHost() + "/u/html/driver-help.html");
        assertTrue(Robolectric.buildActivity(WebPageActivity.class, intent).setup().get().isFinishing());
    }
}
