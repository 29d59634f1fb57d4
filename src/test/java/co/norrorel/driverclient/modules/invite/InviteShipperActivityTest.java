/*
 * Robolectric test for the invite-shipper screen. It logs in a driver, stores his detail in the
 * session and registers a second driver who names him as recommender; the screen then shows the
 * counts, the invite code and a QR code. Clicks follow in order: copy the code, try WeChat before
 * it is installed, install WeChat and QQ, then share to a chat, to Moments and to QQ. Every shared
 * link is the driver's share URL with clientFrom, inviteCode and a channel parameter that differs
 * per target.
 */
package co.norrorel.driverclient.modules.invite;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.driver.DriverRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: invite counts, the QR code of the share link, copying the code, sharing to WeChat, Moments and QQ. */
@RunWith(RobolectricTestRunner.class)
public class InviteShipperActivityTest {

    /**
     * Registering a package info with the shadow package manager is enough for the app to see that
     * package as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A shipper-side driver registers with the inviter's phone as his recommender. */
    private static void registerInvitedBy(String inviterPhone) {
        // Runs the register flow in order: send a code, validate it with the code the server last
        // issued for that phone, then register with the registerId returned by validation and the
        // inviter's phone as recommender.
        String phone = Stand.newPhone();
        Stand.Result<Boolean> sent = new Stand.Result<>();
        DriverRequests.sendValidateCode(phone, sent);
        sent.get();
        Stand.Result<JSONObject> validated = new Stand.Result<>();
        DriverRequests.validateCode(phone, "secret1", Stand.server().lastValidateCode(phone), validated);
        Stand.Result<Boolean> registered = new Stand.Result<>();
        DriverRequests.register("李四", phone, "secret1", "110101199001011235", "北京", "110100", "京A12346", "1",
                "", "", "", "", validated.get().data.optString("registerId"), inviterPhone, "朝阳区", registered);
        assertTrue(registered.get().ok);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row with the bitmap width as stride, the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The PURE_BARCODE hint tells ZXing the image holds nothing but the code, so it reads it
        // directly without searching for finder patterns.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static SendMessageToWX.Req lastWeChat() {
        // Returns the most recent WeChat request, so each share check reads the request its own
        // click sent.
        List<SendMessageToWX.Req> sent = WXAPIFactory.getSentRequests();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void showsCountsAndQrCodeCopiesAndShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Stand.server();
        String phone = Stand.loginNewDriver();
        // The drawer keeps the driver's detail in the session before it opens this screen.
        Stand.Result<Driver> detail = new Stand.Result<>();
        DriverRequests.fetchDriverDetail(detail);
        Driver driver = detail.get().data;
        // The invite code and share URL checked below come from this stored driver.
        DriverSession.setDriver(driver);
        registerInvitedBy(phone);

        InviteShipperActivity invite = Robolectric.buildActivity(InviteShipperActivity.class).setup().get();
        TextView all = (TextView) invite.findViewById(R.id.tv_hygy_all);
        // The counts arrive asynchronously; a total of 1 counts the one driver registered with
        // this driver as recommender.
        Stand.await(() -> "1".equals(all.getText().toString()));
        assertEquals("0", ((TextView) invite.findViewById(R.id.tv_hygy_success)).getText().toString());
        assertEquals(driver.getInviteCode(), ((TextView) invite.findViewById(R.id.tv_bm)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qrcode_bg)).getDrawable()).getBitmap();
        // The QR bitmap is 640 px wide, and decoding it gives the share link with channel=qr.
        assertEquals(640, qr.getWidth());
        String link = driver.getShareUrl() + "clientFrom=Android&inviteCode=" + driver.getInviteCode();
        assertEquals(link + "&channel=qr", decode(qr));

        invite.findViewById(R.id.tv_fzbm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("复制成功", Stand.toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the invite code itself, not the link, on the clipboard.
        assertEquals(driver.getInviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite.findViewById(R.id.ll_wechat).performClick();
        ShadowLooper.idleMainLooper();
        // Before the WeChat package is installed, the share click only shows the not-installed
        // toast.
        assertEquals(app.getString(R.string.txt_wechat_not_installed), Stand.toast());

        install(WXAPIFactory.WECHAT_PACKAGE);
        install(Tencent.QQ_PACKAGE);
        invite.findViewById(R.id.ll_wechat).performClick();
        ShadowLooper.idleMainLooper();
        // The WeChat button sends to a chat (WXSceneSession) with channel=wx; the Moments button
        // below sends to the timeline with channel=wf.
        assertEquals(SendMessageToWX.Req.WXSceneSession, lastWeChat().scene);
        assertEquals(link + "&channel=wx", ((com.tencent.mm.sdk.openapi.WXWebpageObject) lastWeChat().message.mediaObject).webpageUrl);
        invite.findViewById(R.id.ll_wx_pyq).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastWeChat().scene);
        assertEquals(link + "&channel=wf", ((com.tencent.mm.sdk.openapi.WXWebpageObject) lastWeChat().message.mediaObject).webpageUrl);
        assertEquals("领初冬红包，推荐好友拿大礼！", lastWeChat().message.title);
        invite.findViewById(R.id.ll_qq).performClick();
        ShadowLooper.idleMainLooper();
        List<Bundle> qq = Tencent.getSharedBundles();
        // The QQ share is read from the last bundle handed to Tencent; its targetUrl carries
        // channel=qq.
        assertEquals(link + "&channel=qq", qq.get(qq.size() - 1).getString("targetUrl"));
    }
}
