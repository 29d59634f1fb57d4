package co.norrorel.driverclient.models;

import android.content.Intent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.views.activities.WebPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the home ad popup, published by the operator on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdPopupTest {

    private String link;

    /** The operator publishes an ad with an image file; the app asks for its daily count as at its start. */
    private void publish() throws Exception {
        String host = Stand.server().getHost();
        // a new process: nothing shown yet, the stores bound to this test's app
        AdInfo.showing = false;
        for (String store : new String[]{"adPrefs", "timerPrefs"}) {
            java.lang.reflect.Field f = AdInfo.class.getDeclaredField(store);
            f.setAccessible(true);
            f.set(null, null);
        }
        link = "http://" + host + "/u/html/ad-page.html";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        String b = "----ad", form = "";
        for (String[] kv : new String[][]{{"description", "新春活动"}, {"webUrl", link}, {"adNum", "3"}}) {
            form += "--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[0] + "\"\r\n\r\n" + kv[1] + "\r\n";
        }
        form += "--" + b + "\r\nContent-Disposition: form-data; name=\"img\"; filename=\"ad.png\"\r\nContent-Type: image/png\r\n\r\n";
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + "/stub/ad").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
            out.write(png.toByteArray());
            out.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
        }
        assertEquals(0, new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getInt("code"));
        AdInfo.requestAds();
        Stand.await(() -> AdInfo.getTimerPrefs().getInt(co.norrorel.driverclient.utils.DateUtils.getCurrentDate(), 0) == 3);
    }

    /** Opens the home screen and returns the ad popup it shows, or null. */
    private static ThemedDialog home() {
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ThemedDialog && d.isShowing()) {
                return (ThemedDialog) d;
            }
        }
        return null;
    }

    /**
     * Not logged in, the first home screen fetches the ad and caches its image but shows nothing,
     * nor does the next; once logged in, the popup shows once, with the image, which opens the link.
     */
    @Test
    public void popsUpOnceWhenLoggedInWithTheImageWhichOpensTheLink() throws Exception {
        publish();
        assertFalse(DriverSession.isLoggedIn());
        assertNull(home());
        Stand.await(() -> {
            AdInfo ad = AdInfo.loadCachedAd();
            File file = ad == null ? null : ImageLoader.getInstance().getDiskCache().get(ad.imgUrl);
            return file != null && file.exists();
        });
        assertNull("not logged in", home());

        Stand.loginNewDriver();
        ThemedDialog popup = home();
        assertTrue(popup != null && popup.isShowing());
        assertFalse(shadowOf(popup).isCancelable());
        ImageView image = (ImageView) popup.findViewById(R.id.imageAvatar);
        Stand.await(() -> image.getDrawable() != null);

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        image.performClick();
        assertFalse(popup.isShowing());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("extra.web.page.url"));
        assertNull("once per process", home());
    }
}
