/*
 * An init callback for a synthesizer created lazily by speakText2. Once the engine reports init,
 * it applies the standard settings and speaks the text that caused the creation.
 */
package co.norrorel.driverclient.utils;

import com.iflytek.cloud.InitListener;

class SpeakOnInitListener implements InitListener {
    final VoiceHelper owner;
    final String text;

    SpeakOnInitListener(VoiceHelper owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onInit(int i) {
        owner.configureSynthesizer();
        owner.synthesizer.startSpeaking(text, owner);
    }
}
