/*
 * Shares a web page link to QQ or WeChat. Each call builds its own SDK instance from a fixed app
 * id, fills in the title, description and target URL, and sends the request. QQ results go to
 * QqShareListener. The WeChat methods first check that the app is installed and show a toast
 * otherwise. The two WeChat methods differ only in the target scene.
 */
package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import co.norrorel.driverclient.R;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class ShareHelper {
    /**
     * Decodes the app thumbnail resource again on each call. It is the thumb image for both WeChat
     * shares.
     */
    public static Bitmap loadThumbnail(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_thumbnail);
    }

    public static String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public static void shareToQq(Activity context, String shareUrl, String title, String description) {
        Bundle params = new Bundle();
        // The QQ preview image is a fixed remote URL, not the local thumbnail.
        params.putString("imageUrl", "http://m.sharehost.example/u/img/bonus-share.jpg");
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", shareUrl);
        // A new Tencent instance is created for every share.
        com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", context);
        tencent.shareToQQ(context, params, new QqShareListener());
    }

    public static void shareToWeChatFriend(Context context, String shareUrl, String title, String description, Bitmap thumbnail) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareHelper.getAppId(), false);
        if (api.isWXAppInstalled()) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl;
            WXMediaMessage wxMsg = new WXMediaMessage(webPage);
            wxMsg.title = title;
            wxMsg.description = description;
            wxMsg.setThumbImage(ShareHelper.loadThumbnail(context));
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            // The transaction is the current time in milliseconds, so requests sent in different
            // milliseconds carry distinct identifiers.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = wxMsg;
            // WXSceneSession sends to a chat. shareToWeChatTimeline is the same except for the
            // scene.
            request.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(request);
        } else {
            // Nothing is sent when WeChat is missing; a toast is shown instead.
            ToastUtil.showResource(R.string.txt_wechat_not_installed);
        }
    }

    public static void shareToWeChatTimeline(Context context, String shareUrl, String title, String description, Bitmap thumbnail) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareHelper.getAppId(), false);
        if (api.isWXAppInstalled()) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl;
            WXMediaMessage wxMsg = new WXMediaMessage(webPage);
            wxMsg.title = title;
            wxMsg.description = description;
            wxMsg.setThumbImage(ShareHelper.loadThumbnail(context));
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = wxMsg;
            // The timeline scene is the only difference from shareToWeChatFriend.
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(request);
        } else {
            ToastUtil.showResource(R.string.txt_wechat_not_installed);
        }
    }
}
