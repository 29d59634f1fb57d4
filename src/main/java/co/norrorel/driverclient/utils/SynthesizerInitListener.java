/*
 * An init callback used by initSynthesizer. onInit does nothing, because configureSynthesizer
 * already runs right after creation.
 */
package co.norrorel.driverclient.utils;

import com.iflytek.cloud.InitListener;

class SynthesizerInitListener implements InitListener {
    final VoiceHelper owner;

    SynthesizerInitListener(VoiceHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(int i) {
    }
}
