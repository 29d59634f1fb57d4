/*
 * Connects the driver app to three push services and turns their payloads into local
 * notifications. initPush starts Aliyun asynchronously and then JPush. bindPushAccount and
 * unbindPushAccount attach or detach the session's alias and tag on JPush, Getui and Aliyun. Each
 * delivered payload goes through handlePush, which confirms and counts it and lets only the first
 * copy of a task act. That copy either reacts at once or fetches the order or message for
 * OrderPushCallback or MessagePushCallback, which call back into the show methods here.
 * Notification ids are split by offset, so each kind can be replaced or cancelled per order.
 */
package co.norrorel.driverclient.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.ArriveFirstTracker;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.data.PendingOrderList;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.events.GradOrderFailedEvent;
import co.norrorel.driverclient.events.GradOrderOkayEvent;
import co.norrorel.driverclient.events.NewOrderPushEvent;
import co.norrorel.driverclient.events.OrderPaidEvent;
import co.norrorel.driverclient.models.AdInfo;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.modules.grab.GrabOrderActivity;
import co.norrorel.driverclient.modules.message.messagePage.MessageActivity;
import co.norrorel.driverclient.modules.pay.PayActivity;
import co.norrorel.driverclient.modules.portal.PortalActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrderActivity;
import co.norrorel.driverclient.request.driver.CommonRequests;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.request.driver.OrderRequests;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.LinkedHashSet;

import org.json.JSONObject;

/**
 * Push registration and notification helpers for JPush, Getui and Aliyun.
 */
public class PushHelper {
    /**
     * Called from the Aliyun init success callback. If getService yields null, registration is
     * skipped and only logged.
     */
    static void registerAliyunPush(Context context) {
        final CloudPushService pushService = AlibabaSDK.getService(CloudPushService.class);
        if (pushService != null) {
            pushService.register(context, new CloudRegisterCallback());
        } else {
            Log.i("AliyunApp", "CloudPushService is null");
        }
    }

    /**
     * Does nothing unless a driver is logged in. Binds the same alias and a single tag on all
     * three services, so a push addressed by either can arrive over each channel, and handlePush
     * drops the later copies. An exception from any SDK is logged and swallowed, and the bindings
     * after that call are not made.
     */
    public static void bindPushAccount() {
        try {
            if (DriverSession.isLoggedIn()) {
                // For example, an API prefix "p_" and driver name "1380" give the alias "p_1380".
                String pushAlias = buildPushAlias();
                String tag = ActivityStack.getCurrentTag();

                // JPush takes tags as a Set. A one-element LinkedHashSet carries the single
                // current tag.
                final LinkedHashSet<String> tagSet = new LinkedHashSet<>();
                tagSet.add(tag);
                // The callback is null, so the result of this call is not observed.
                JPushInterface.setAliasAndTags(App.getInstance(), pushAlias, tagSet, null);

                // Getui takes tags as Tag objects, so the same tag string is wrapped in one.
                final Tag tagO = new Tag();
                tagO.setName(tag);

                PushManager.getInstance().bindAlias(App.getInstance(), pushAlias);
                PushManager.getInstance().setTag(App.getInstance(), new Tag[]{tagO});

                // Aliyun binding is skipped without error when its service is unavailable.
                final CloudPushService pushService = AlibabaSDK.getService(CloudPushService.class);
                if (pushService != null) {
                    pushService.bindAccount(pushAlias);
                    pushService.addTag(tag, null);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The API prefix and the driver name are joined with no separator.
     */
    private static String buildPushAlias() {
        return ServerConfig.apiPrefix + DriverSession.getDriverName();
    }

    /**
     * Runs whether or not a driver is logged in. The alias is rebuilt from the current session, so
     * the Getui unbind matches what was bound only while the prefix and driver name are unchanged;
     * call it before the session is cleared.
     */
    public static void unbindPushAccount() {
        try {
            String pushAlias = buildPushAlias();
            // JPush is given an empty alias rather than an unbind call. Only aliases and the
            // Aliyun account are released here, and the tags set by bindPushAccount stay.
            JPushInterface.setAlias(App.getInstance(), "", null);
            PushManager.getInstance().unBindAlias(App.getInstance(), pushAlias, true);

            CloudPushService pushService = AlibabaSDK.getService(CloudPushService.class);
            if (pushService != null) {
                pushService.unbindAccount();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Entry point for every delivered payload: the raw JSON text plus the pushId that delivered
     * it. Because the method is synchronized, calls run one at a time, so the first-arrival check
     * and its record cannot interleave for two copies of one task. Payloads are ignored while
     * logged out. A missing "type" or "taskId", or text that is not JSON, throws into the catch.
     */
    public static synchronized void handlePush(String message, int pushId) {

        try {
            if (DriverSession.isLoggedIn()) {
                JSONObject jsonObj = new JSONObject(message);

                int type = jsonObj.getInt("type");
                String taskId = jsonObj.getString("taskId");
                // orderId stays -1 when the key is absent. Type 6 carries its id in "msgId", and
                // that value travels in the same variable to confirmPush and loadMessage.
                int orderId = -1;
                if (type == 6) {
                    orderId = jsonObj.optInt("msgId", -1);
                } else {
                    orderId = jsonObj.optInt("orderId", -1);
                }

                // Confirmation and the new-push count run before the duplicate check, so every
                // copy of a task is confirmed and counted, whatever pushId delivered it.
                CommonRequests.confirmPush(type, orderId, pushId);
                PushStats.reportNewPush(pushId);
                // a task is handled only by the first push channel that delivers it
                if (ArriveFirstTracker.getArriveFirstChannel(taskId) == -1) {
                    com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "HANDLE_PUSH");
                    PushStats.reportPushType(type);
                    // Recording before the switch means any later copy of this taskId is reported
                    // as late, even if the handling below throws.
                    ArriveFirstTracker.recordArriveFirst(pushId, taskId);
                    // Types 1, 3, 4, 7, 8 and 9 fetch the full order and finish in
                    // OrderPushCallback. Types 2 and 3 also post grab events at once. Type 6
                    // fetches a message and 1001 refreshes ads. Any other type is recorded as
                    // handled but does nothing.
                    switch (type) {
                        case 1:
                            // A new order is fetched only while the driver is on duty. The task
                            // already counts as handled, so a later copy will not retry it.
                            if (DriverSession.isDutyOn()) {
                                loadOrder(orderId, type);
                            }
                            break;
                        case 2:
                            de.greenrobot.event.EventBus.getDefault().post(new GradOrderOkayEvent(orderId));
                            VoiceHelper.speakText("您已抢单成功");
                            break;
                        case 3:
                            de.greenrobot.event.EventBus.getDefault().post(new GradOrderFailedEvent(orderId));
                            loadOrder(orderId, type);
                            break;
                        case 4:
                            VoiceHelper.speakResource(R.string.txt_voice_payed);
                            // The cached copy, if present, is marked paid and saved before the
                            // detail request completes. OrderPushCallback then saves the fetched
                            // order again.
                            Order order = OrderCache.getOrder(orderId);
                            if (order != null) {
                                order.setPaid(true);
                                order.saveAndPostUpdate();
                            }
                            loadOrder(orderId, type);
                            break;
                        case 6:
                            loadMessage(orderId);
                            break;
                        case 7:
                            loadOrder(orderId, type);
                            break;
                        case 8:
                            loadOrder(orderId, type);
                            break;
                        case 9:
                            loadOrder(orderId, type);
                            break;
                        case 1001:
                            AdInfo.fetchAds(true);
                            break;
                    }
                } else {
                    // A copy whose taskId already has a recorded arrival is only counted as late.
                    PushStats.reportArriveLate(pushId);
                }
            }
        } catch (Exception e) {
            // Exceptions from the request, event or voice calls above also land here and are
            // reported as parse errors for this pushId.
            PushStats.reportParseError(pushId);
            LogUtils.logException(e);
        }
    }

    /**
     * Fetches the order detail and lets OrderPushCallback choose the notification by the same push
     * type. Nothing is requested while logged out.
     */
    public static void loadOrder(int orderId, int type) {
        if (DriverSession.isLoggedIn()) {
            OrderRequests.getOrderDetail(orderId, new OrderPushCallback(type));
        }
    }

    /**
     * Unlike loadOrder, it does not check the session. showMessageNotification checks it when the
     * reply arrives.
     */
    public static void loadMessage(int messageId) {
        DriverRequests.fetchMessageDetail(messageId, new MessagePushCallback());
    }

    /**
     * Acts only for a logged-in driver and an order whose status is 1; other statuses are dropped
     * silently. The order joins the pending list and a NewOrderPushEvent is posted first. If the
     * app is in front or its top activity is resumed, the order's screen opens directly, and the
     * notification is posted either way.
     */
    public static void showNewOrderNotification(Order order) {
        if (DriverSession.isLoggedIn() && order.getOrderStatus() == 1) {
            PendingOrderList.addOrderIfAbsent(order);
            de.greenrobot.event.EventBus.getDefault().post(new NewOrderPushEvent());
            com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "GOT_NEW_ORDER_PUSH");
            String title = App.getInstance().getString(R.string.title_push_new_order);
            String content = App.getInstance().getString(R.string.title_push_new_order);
            // Title and fallback content are the same string. When the order builds a non-empty
            // description, that description replaces the content and is spoken aloud.
            if (!TextUtils.isEmpty(order.buildDescription())) {
                content = order.buildDescription();
                VoiceHelper.speakText(content);
            }

            if (ActivityStack.isAppInForeground() || ActivityStack.isTopActivityResumed()) {
                order.launchActivity(App.getInstance());
            }

            // The action is set to the current time, so this Intent differs from earlier ones for
            // the same order. Together with the order id as request code, each call gets its own
            // one-shot PendingIntent carrying this order, instead of reusing an older one.
            Intent intent = new Intent(App.getInstance(), GrabOrderActivity.class);
            intent.putExtra("extra.order.Parcelable", order);
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            PendingIntent contentIntent = PendingIntent.getActivity(App.getInstance(), order.getOrderId(), intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            BigTextStyle style = new BigTextStyle();
            style.setBigContentTitle(title).setSummaryText(content).bigText(content);

            Notification notification = new NotificationCompat.Builder(App.getInstance())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setStyle(style)
                    .setTicker(title)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .build();
            NotificationManager notificationManager = (NotificationManager) App.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The notification id is the bare order id, which showGrabNotification also uses, so a
            // grab notice for the same order replaces this one.
            int orderId = order.getOrderId();
            notificationManager.notify(orderId, notification);

            // Removes the notification once TimerUtils runs the task after the 60000 delay, unless
            // it was already tapped away. Cancelling an id that is no longer shown has no effect.
            NewOrderCancelTask cancelTask = new NewOrderCancelTask(notificationManager, orderId);
            TimerUtils.scheduleDelayed(cancelTask, 60000L);
        }
    }

    /**
     * Acts only when the order has status 2 and its driver's user id equals the logged-in driver
     * name, so a grab won by someone else shows nothing. Otherwise it follows
     * showNewOrderNotification. Here, though, the order is added to the pending list after the
     * screen may open, and no NewOrderPushEvent is posted.
     */
    public static void showGrabNotification(Order order) {
        if (DriverSession.isLoggedIn() && order.getOrderStatus() == 2
                && DriverSession.getDriverName().equals(order.getDriver().getUserID())) {
            com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "GOT_ORDER_TO_CONFIRM_PUSH");
            String title = App.getInstance().getString(R.string.title_push_new_order);
            String content = App.getInstance().getString(R.string.title_push_new_order);
            if (!TextUtils.isEmpty(order.buildDescription())) {
                content = order.buildDescription();
                VoiceHelper.speakText(content);
            }

            if (ActivityStack.isAppInForeground() || ActivityStack.isTopActivityResumed()) {
                order.launchActivity(App.getInstance());
            }
            PendingOrderList.addOrderIfAbsent(order);

            Intent intent = new Intent(App.getInstance(), GrabOrderActivity.class);
            intent.putExtra("extra.order.Parcelable", order);
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            PendingIntent contentIntent = PendingIntent.getActivity(App.getInstance(), order.getOrderId(), intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            BigTextStyle style = new BigTextStyle();
            style.setBigContentTitle(title).setSummaryText(content).bigText(content);

            Notification notification = new NotificationCompat.Builder(App.getInstance())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setStyle(style)
                    .setTicker(title)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .build();
            NotificationManager notificationManager = (NotificationManager) App.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            int orderId = order.getOrderId();
            notificationManager.notify(orderId, notification);

            // Uses the same delayed cancel as the new-order notice, through
            // ConfirmOrderCancelTask.
            ConfirmOrderCancelTask cancelTask = new ConfirmOrderCancelTask(notificationManager, orderId);
            TimerUtils.scheduleDelayed(cancelTask, 60000L);
        }
    }

    /**
     * Cancels only the notification with the fixed id 99.
     */
    public static void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(99);
    }

    /**
     * Takes the exact id used at notify time, so for the offset kinds the caller must add the
     * offset itself.
     */
    public static void cancelNotification(int notifyId) {
        NotificationManager notificationManager = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    /**
     * Matches the id used by showPaidNotification and showCashConfirmNotification; for example,
     * order 42 gives 100000042. Both notices share that id, so this clears whichever is showing.
     */
    public static void cancelOrderNotification(int orderId) {
        NotificationManager notificationManager = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100000000 + orderId);
    }

    /**
     * Matches the id of showPriceAdjustNotification; for example, order 42 gives 300000042.
     */
    public static void cancelPriceNotification(int orderId) {
        NotificationManager notificationManager = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(300000000 + orderId);
    }

    /**
     * Posts without checking the session, under 200000000 plus the order id; for example, order 7
     * gives 200000007. A later failed grab for the same order replaces it.
     */
    public static void showGrabFailedNotification(Order order) {
        int pushId = 200000000 + order.getOrderId();
        // Tapping starts PortalActivity through a launcher-style MAIN intent in a new task, rather
        // than opening the order itself.
        ComponentName comp = new ComponentName(App.getInstance().getPackageName(),
                PortalActivity.class.getName());
        Intent pendingIntent = new Intent(Intent.ACTION_MAIN);
        pendingIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent.setComponent(comp);
        PendingIntent contentIntent = PendingIntent.getActivity(App.getInstance(), pushId,
                pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The route text runs from the shipper's consignee to the last entry of getConsignees().
        // An empty consignee list throws IndexOutOfBoundsException here, and nothing is posted.
        String title = "从"
                + order.getShipper().getPlace().getConsignee() + "到"
                + order.getConsignees().get(order.getConsignees().size() - 1).getPlace().getConsignee();
        String content = title + "的订单被其他司机抢走了，经常抢单有助于提高成单率";
        BigTextStyle style = new BigTextStyle();
        style.setBigContentTitle("抢单失败").setSummaryText(content).bigText(content);

        // DEFAULT_ALL adds the default sound to vibration and lights, unlike the new-order and
        // grab notices.
        Notification notification = new NotificationCompat.Builder(App.getInstance())
                .setContentTitle("抢单失败")
                .setContentText(content)
                .setTicker("抢单失败")
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(style)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        NotificationManager notificationManager = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(pushId, notification);
    }

    /**
     * Supplies the one small icon that every notification built here uses.
     */
    public static int getNotificationIcon() {
        return R.mipmap.ic_launcher_white;
    }

    /**
     * Posts OrderPaidEvent with the fetched order, then a title-only notification that opens
     * ShippingOrderActivity. It shares its id with showCashConfirmNotification, so one replaces
     * the other for the same order.
     */
    public static void showPaidNotification(Order order) {
        if (DriverSession.isLoggedIn()) {
            de.greenrobot.event.EventBus.getDefault().post(new OrderPaidEvent(order));
            int pushId = 100000000 + order.getOrderId();
            Intent intent = new Intent(App.getInstance(), ShippingOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra.order.Parcelable", order);
            PendingIntent contentIntent = PendingIntent.getActivity(App.getInstance(), pushId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(App.getInstance())
                    .setContentTitle("货主线上支付成功")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
            NotificationManager notificationManager = (NotificationManager) App.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(pushId, notification);
        }
    }

    /**
     * Posts OrderPaidEvent before the session check, so listeners get it even when logged out,
     * while the notification itself needs a login. Tapping opens PayActivity with the order
     * attached.
     */
    public static void showCashConfirmNotification(Order order) {
        de.greenrobot.event.EventBus.getDefault().post(new OrderPaidEvent(order));
        if (DriverSession.isLoggedIn()) {
            int pushId = 100000000 + order.getOrderId();
            Intent intent = new Intent(App.getInstance(), PayActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra.order.Parcelable", order);
            PendingIntent contentIntent = PendingIntent.getActivity(App.getInstance(), pushId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            String title = "请确认已收现金";
            // The amount is the bill's user fee run through StringUtils.formatDecimal.
            String content = "货主选择现金支付，请您"
                    + "确认已收现金" + StringUtils.formatDecimal(order.getBill().getUserFee()) + "元";

            BigTextStyle style = new BigTextStyle();
            style.setBigContentTitle(title).setSummaryText(content).bigText(content);

            Notification notification = new NotificationCompat.Builder(App.getInstance())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setStyle(style)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
            NotificationManager notificationManager = (NotificationManager) App.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(pushId, notification);
        }
    }

    /**
     * OrderPushCallback has already saved the fetched order before this runs. Tapping opens
     * ShippingOrderActivity, and cancelPriceNotification clears the notice by the same offset id.
     */
    public static void showPriceAdjustNotification(Order order) {
        if (DriverSession.isLoggedIn()) {
            int pushId = 300000000 + order.getOrderId();
            Intent intent = new Intent(App.getInstance(), ShippingOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra.order.Parcelable", order);
            PendingIntent contentIntent = PendingIntent.getActivity(App.getInstance(), pushId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            String title = "订单价格调整";
            // The displayed order number is the id plus 1000000; for example, id 42 reads as
            // 1000042.
            String content = "订单号：" + (1000000 + order.getOrderId()) + "，客户调整了额外服务费用";

            BigTextStyle style = new BigTextStyle();
            style.setBigContentTitle(title).setSummaryText(content).bigText(content);

            Notification notification = new NotificationCompat.Builder(App.getInstance())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setStyle(style)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
            NotificationManager notificationManager = (NotificationManager) App.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(pushId, notification);
        }
    }

    /**
     * The id is the hash of the current time in milliseconds as text, so successive messages
     * normally get separate notifications instead of replacing each other. The same value serves
     * as the PendingIntent request code.
     */
    public static void showMessageNotification(SystemMessage message) {
        if (DriverSession.isLoggedIn()) {
            int notifyId = String.valueOf(System.currentTimeMillis()).hashCode();
            String title = message.title;
            String content = message.summary;

            Intent intent = new Intent(App.getInstance(), MessageActivity.class);
            intent.putExtra("extra.message.transfer.type", 1);
            intent.putExtra("extra.message.Parcelable", message);
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            PendingIntent contentIntent = PendingIntent.getActivity(App.getInstance(), notifyId, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            BigTextStyle style = new BigTextStyle();
            style.setBigContentTitle(title).setSummaryText(content).bigText(content);

            Notification notification = new NotificationCompat.Builder(App.getInstance())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setStyle(style)
                    .setTicker(title)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .build();
            NotificationManager notificationManager = (NotificationManager) App.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notifyId, notification);
        }
    }

    /**
     * Debug mode is switched off before init, so it applies from the start.
     */
    private static void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(App.getInstance());
    }

    /**
     * asyncInit returns before the SDK is ready. AliyunInitCallback registers the Aliyun, MiPush
     * and HuaWei channels only when init succeeds.
     */
    private static void initAliyun() {
        AlibabaSDK.asyncInit(App.getInstance(), new AliyunInitCallback());
    }

    /**
     * JPush init runs right after the Aliyun init is started, without waiting for it to finish.
     */
    public static void initPush() {
        initAliyun();
        initJPush();
    }

    /**
     * Registration goes through Aliyun's MiPushRegister. It is called from AliyunInitCallback
     * after the Aliyun SDK reports success.
     */
    static void registerMiPush() {
        MiPushRegister.register(App.getInstance(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    /**
     * Uses Aliyun's HuaWeiRegister and is called at the same point as registerMiPush.
     */
    static void registerHuaWeiPush() {
        HuaWeiRegister.register(App.getInstance());
    }

}
