package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechSynthesizer, which is not served. It makes
 * no sound: the init listener hears onInit(0) on the main looper, as with the SDK, and each
 * startSpeaking keeps its text (read by tests through getSpokenTexts / getLastSpokenText) and
 * then reports onSpeakBegin, onSpeakProgress(100) and onCompleted(null) to its listener on the
 * main looper. stopSpeaking ends the current utterance without a completion callback.
 */
public class SpeechSynthesizer {
    private static final List<String> spokenTexts = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int utterance;
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final SpeechSynthesizer created = new SpeechSynthesizer();
        if (listener != null) {
            created.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return created;
    }

    /** The stand-in makes no sound, so the voice parameters change nothing. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = false;
        utterance++;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        synchronized (spokenTexts) {
            spokenTexts.add(text);
        }
        final int id = ++utterance;
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id != utterance) {
                    return;
                }
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onSpeakProgress(100, 0, text == null ? 0 : text.length());
                }
                speaking = false;
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    /** Every text the app has asked to speak, oldest first. */
    public static List<String> getSpokenTexts() {
        synchronized (spokenTexts) {
            return new ArrayList<>(spokenTexts);
        }
    }

    public static String getLastSpokenText() {
        synchronized (spokenTexts) {
            return spokenTexts.isEmpty() ? null : spokenTexts.get(spokenTexts.size() - 1);
        }
    }
}
