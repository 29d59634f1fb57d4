/*
 * Sends Umeng analytics events for push messages. Each method is one switch from an int code to a
 * fixed event name; channel codes 1, 2 and 3 pick the per-channel variant of the event named in
 * each case.
 */
package co.norrorel.driverclient.utils;

import co.norrorel.driverclient.App;

public class PushStats {

    /**
     * Unknown channels are dropped silently, unlike reportPushType, which reports unknown values.
     */
    public static void reportParseError(int channel) {
        switch (channel) {
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "JPUSH_PARSE_ERROR");
                break;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "GETUI_PARSE_ERROR");
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "ALI_PARSE_ERROR");
                break;
            default:
                break;
        }
    }

    public static void reportArriveLate(int channel) {
        switch (channel) {
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "JPUSH_ARRIVE_LATE");
                break;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "GETUI_ARRIVE_LATE");
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "ALI_ARRIVE_LATE");
                break;
            default:
                break;
        }
    }

    /**
     * Types 1 to 3 log their own events, the types listed with a bare break log nothing, and every
     * other value, including 5, logs UNKNOWN_PUSH_TYPE.
     */
    public static void reportPushType(int pushType) {
        switch (pushType) {
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "RECEIVE_NEW_ORDER_PUSH");
                break;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "GRAB_ORDER_OK");
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "GRAB_ORDER_FAILED");
                break;
            case 4:
            case 6:
            case 7:
            case 8:
            case 1001:
            case 1861:
                break;
            default:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "UNKNOWN_PUSH_TYPE");
                break;
        }
    }

    public static void reportNewPush(int channel) {
        // Logged on every call, unknown channels included, before the channel-specific event.
        com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "NEW_PUSH");
        switch (channel) {
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "JPUSH_ARRIVE");
                break;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "GETUI_ARRIVE");
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "ALI_ARRIVE");
                break;
            default:
                break;
        }
    }

}
