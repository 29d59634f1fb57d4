/*
 * Builds the share URL and invite code from DriverSession when the activity starts. It renders
 * that URL, tagged channel=qr, as a 640x640 QR bitmap for the view and requests the invite counts.
 * The share methods tag the same URL with qq, wf or wx and pass the shared title and body to
 * ShareHelper, and copyInviteCode puts the code on the clipboard. Until onStartWithIntent runs,
 * the URL and code are empty strings.
 */
package co.norrorel.driverclient.modules.invite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.ShareHelper;
import co.norrorel.presenter.base.ActivityPresenter;

public class InvitePresenter extends ActivityPresenter<InviteView> {

    String inviteCode = "";
    String shareUrl = "";
    /**
     * Title and body sent with all three share methods.
     */
    String shareTitle = "领初冬红包，推荐好友拿大礼！";
    String shareContent = "邀请商户，蓝鲸物流送TA一张优惠好礼，直接抵扣减免运费。";

    public InvitePresenter(InviteView view) {
        super(view);
    }

    /**
     * Despite the names, y walks columns and x walks rows; index x * width + y is row-major, as
     * setPixels with stride width expects, and black and white need no alpha, hence RGB_565.
     */
    private Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                int color = matrix.get(y, x) ? Color.BLACK : Color.WHITE;
                pixels[x * width + y] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns null when encoding throws WriterException, and that null reaches the view; margin 0
     * removes the quiet border, and the utf-8 hint covers non-ASCII content.
     */
    private Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            HashMap<EncodeHintType, Object> params = new HashMap<>();
            params.put(EncodeHintType.CHARACTER_SET, "utf-8");
            params.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            params.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 640, 640, params);
            bitmap = toBitmap(matrix);
        } catch (WriterException e) {
            LogUtils.logError(e);
        }
        return bitmap;
    }

    private void loadQrCode() {
        String content = shareUrl + "&channel=qr";
        Bitmap bitmap = createQrBitmap(content);
        view.showQrCode(inviteCode, bitmap);
    }

    @Override
    public void onStart() {

    }

    public void shareQq(Activity activity) {
        String url = shareUrl + "&channel=qq";
        ShareHelper.shareToQq(activity, url, shareTitle, shareContent);
    }

    @Override
    public void onStartWithIntent(Intent intent, @Nullable Bundle savedInstanceState) {
        // The two parts are joined with no separator added, and the vehicle id serves both as the
        // URL's invite code and the displayed code.
        shareUrl = DriverSession.getCompanyName() + "clientFrom=Android&inviteCode=" + DriverSession.getVehicleId();
        inviteCode = DriverSession.getVehicleId();

        loadQrCode();
        // The QR code is shown before the counts request is sent; InviteCountCallback fills in the
        // counts later.
        DriverRequests.fetchInviteInfo(new InviteCountCallback(this));
    }

    public void copyInviteCode() {
        ClipboardManager cmb = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries a null label with the plain-text invite code.
        cmb.setPrimaryClip(ClipData.newPlainText(null, inviteCode));
        view.showInfo("复制成功");
    }

    public void shareMoments() {
        String url = shareUrl + "&channel=wf";
        ShareHelper.shareToWeChatTimeline(App.getInstance(), url, shareTitle, shareContent, null);
    }

    public void shareWeChat() {
        String url = shareUrl + "&channel=wx";
        ShareHelper.shareToWeChatFriend(App.getInstance(), url, shareTitle, shareContent, null);
    }
}
