/*
 * Records which push engine first delivered each ack string and reports analytics events about it.
 * A repeated ack logs a failure event, engine codes 1, 2 and 3 each log their own event, and the
 * engine is then stored; getArriveFirstChannel returns it or -1. Both methods lock the class.
 */
package co.norrorel.driverclient.data;

import co.norrorel.driverclient.App;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ArriveFirstTracker {

    private static final HashMap<String, Integer> arriveFirstChannels = new HashMap<>();

    public synchronized static int getArriveFirstChannel(String ack) {
        if (arriveFirstChannels.containsKey(ack)) {
            return arriveFirstChannels.get(ack);
        } else {
            return -1;
        }
    }

    public synchronized static void recordArriveFirst(int engine, String ack) {
        if (arriveFirstChannels.containsKey(ack)) {
            MobclickAgent.onEvent(App.getInstance(), "SET_PUSH_ARRIVE_FIRST_FAILED");
        }
        switch (engine) {
            case 1:
                MobclickAgent.onEvent(App.getInstance(), "JPUSH_ARRIVE_FIRST");
                break;
            case 2:
                MobclickAgent.onEvent(App.getInstance(), "GETUI_ARRIVE_FIRST");
                break;
            case 3:
                MobclickAgent.onEvent(App.getInstance(), "ALI_ARRIVE_FIRST");
                break;
            default:
                break;
        }
        // Stored for any engine code and on repeats, so the latest call for an ack wins.
        arriveFirstChannels.put(ack, engine);
    }

}
