/*
 * Shows the driver's invite code and a QR code of an invite link, with buttons to copy the code
 * and to share the link through ShareUtil's shareToMoments and shareToFriends. onResume rebuilds
 * the link from the invite code in AppPrefs each time the screen returns, so a code saved
 * meanwhile, for example by DriverInfoActivity, appears without a restart. The QR code and each
 * share target append their own channel parameter, and the copy and share actions also log
 * MobclickAgent events.
 */
package co.norrorel.driverclient.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.analytics.MobclickAgent;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.AppPrefs;
import co.norrorel.driverclient.network.InviteApi;
import co.norrorel.driverclient.utils.ShareUtil;

import java.util.HashMap;
import java.util.Map;

public class InviteShipperActivity extends BaseActivity implements View.OnClickListener {

    ImageView qrImageView;
    TextView inviteCodeText;

    String inviteCode = "";
    String inviteUrl = "";

    // <editor-fold desc="Function">

    private Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(x, y) == false) {
                    pixels[y * width + x] = 0xffffffff;
                } else {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }

        // RGB_565 has no alpha channel, which is enough for black and white at 2 bytes per pixel
        // instead of 4.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns null when encoding throws WriterException, and refreshView passes that null straight
     * to the ImageView.
     */
    private Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;

        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 fixes the text encoding, level M sets the error correction, and a margin of 0
            // leaves no quiet zone inside the 640 by 640 size.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 640, 640, hints);

            bitmap = toBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private void loadInviteInfo() {
        // InviteApi.buildUrl gets a fixed path plus the stored code; the QR code and the share
        // actions each append their own channel parameter to the result.
        inviteUrl = InviteApi.buildUrl("/u/html/bonus.html?clientFrom=Android&inviteCode=" + AppPrefs.getInviteCode());
        inviteCode = AppPrefs.getInviteCode();
        refreshView();
    }

    private void refreshView() {
        inviteCodeText.setText(inviteCode);

        // The QR bitmap is rebuilt on every call, and loadInviteInfo makes that call from each
        // onResume.
        Bitmap qrBitmap = createQrBitmap(inviteUrl + "&channel=qr");
        qrImageView.setImageBitmap(qrBitmap);
    }

    private void copyInviteCode() {
        MobclickAgent.onEvent(this, "COPY_INVITE_CODE");
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds only the code, not the link.
        ClipData clipData = ClipData.newPlainText(null, inviteCode);
        clipboardManager.setPrimaryClip(clipData);
        showToast("复制成功");
    }

    @Override
    public void onClick(View view) {
        // Four views share this listener; clicks from any other id do nothing.
        switch (view.getId()) {
            case R.id.copy_shortcut:
                copyInviteCode();
                break;
            case R.id.share_to_moments:
                MobclickAgent.onEvent(this, "SHARE_QR_CODE_MOMENTS");
                // Both share calls pass null as the last argument and differ only in the channel
                // suffix and the target method.
                ShareUtil.shareToMoments(this,
                        inviteUrl + "&channel=wf",
                        "蓝鸟送您大红包",
                        "商户注册即可获得50元优惠券",
                        null);
                break;
            case R.id.share_to_friends:
                MobclickAgent.onEvent(this, "SHARE_QR_CODE_WX_FRIENDS");
                ShareUtil.shareToFriends(this,
                        inviteUrl + "&channel=wx",
                        "蓝鸟送您大红包",
                        "商户注册即可获得50元优惠券",
                        null);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    // </editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only binds views and listeners; the content is filled in onResume, so it reflects the
        // latest stored invite code.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shipper);

        qrImageView = (ImageView) findViewById(R.id.qr_png);
        inviteCodeText = (TextView) findViewById(R.id.invite_code_text);

        findViewById(R.id.copy_shortcut).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.share_to_moments).setOnClickListener(this);
        findViewById(R.id.share_to_friends).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInviteInfo();
    }
}
