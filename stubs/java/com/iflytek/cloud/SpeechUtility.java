package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechUtility, which is not served: the app
 * registers with its parameters ("appid=..."), which the stand-in, needing no account, accepts.
 */
public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
