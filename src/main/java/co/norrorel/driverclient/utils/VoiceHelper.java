/*
 * Speaks text through a speech synthesizer from one shared instance, and also acts as a navigation
 * listener that turns route events and guidance text into speech. init registers the app id and
 * creates the synthesizer. The static speak methods and the navigation callbacks all go through
 * speakText2. The canSpeak flag is cleared when speech begins and set again on completion or by
 * allowSpeak. Together with isSpeaking, it decides whether the current speech is stopped before
 * new text starts.
 */
package co.norrorel.driverclient.utils;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.StringRes;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

public class VoiceHelper implements AMapNaviListener, SynthesizerListener {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static VoiceHelper instance;
    SpeechSynthesizer synthesizer;
    /**
     * False from onSpeakBegin until onCompleted or allowSpeak. speakText2 reads it to decide
     * whether to stop the current speech.
     */
    boolean canSpeak = true;

    /**
     * The app id from string resources must be registered with SpeechUtility before a synthesizer
     * is created, so this runs before initSynthesizer.
     */
    public static void init() {
        SpeechUtility.createUtility(App.getInstance(), "appid=" + App.getInstance().getString(R.string.app_id));
        getInstance().initSynthesizer();
    }
    public static void speakResource(@StringRes int resource) {
        getInstance().speakResource2(resource);
    }
    public static void speakText(String text) {
        getInstance().speakText2(text);
    }

    public static VoiceHelper getInstance() {
        if (instance == null) {
            instance = new VoiceHelper();
        }
        return instance;
    }

    /**
     * Called from initSynthesizer and from SpeakOnInitListener, so a synthesizer made by either
     * path gets the same engine, voice, speed, volume, pitch, timeout and audio settings.
     */
    final void configureSynthesizer() {
        synthesizer.setParameter("params", null);
        //设置使用云端引擎
        synthesizer.setParameter("engine_type", "cloud");
        //设置发音人
        synthesizer.setParameter("voice_name", "xiaoyan");
        //设置语速
        synthesizer.setParameter("speed", "50");
        //设置音量
        synthesizer.setParameter("volume", "50");
        //设置语调
        synthesizer.setParameter("pitch", "50");
        //设置超时
        synthesizer.setParameter("timeout", "5000");
        //设置音频流类型
        synthesizer.setParameter("stream_type", "3");
        //设置播放合成音频打断音乐播放
        synthesizer.setParameter("request_audio_focus", "true");
        // 设置音频保存格式
        synthesizer.setParameter("audio_format", "wav");
        // 设置音频保存路径
        synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    public void speakResource2(@StringRes int resId) {
        speakText2(App.getInstance().getString(resId));
    }

    public void speakText2(String text) {
        // While a phone call is active, the text is dropped and nothing changes.
        if (!DeviceUtils.isInCall()) {
            // If speech is running or canSpeak is false, the current speech is stopped, so the
            // newest text replaces the one playing.
            if (!canSpeak || (synthesizer != null && synthesizer.isSpeaking())) {
                if (synthesizer != null) {
                    synthesizer.stopSpeaking();
                }
            }

            // With no synthesizer yet, one is created here, and the text is spoken from
            // SpeakOnInitListener once init reports.
            if (synthesizer == null) {
                synthesizer = SpeechSynthesizer.createSynthesizer(App.getInstance(), new SpeakOnInitListener(this, text));
            } else {
                synthesizer.startSpeaking(text, this);
            }
        }
    }

    /**
     * configureSynthesizer runs right after creation and does not wait for
     * SynthesizerInitListener's callback.
     */
    public void initSynthesizer() {
        synthesizer = SpeechSynthesizer.createSynthesizer(App.getInstance(), new SynthesizerInitListener(this));
        configureSynthesizer();
    }

    /**
     * The navigation callbacks with empty bodies exist to satisfy the listener interface. Only
     * guidance text, arrival, emulator end, route success or failure, yaw and jam events produce
     * speech.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {//播报导航声音
        // The guidance text from navigation is spoken as given.
        speakText2(s);
    }

    @Override
    public void onEndEmulatorNavi() {
        speakText2("导航结束");
    }

    @Override
    public void onArriveDestination() {
        speakText2("到达目的地");
    }

    @Override
    public void onCalculateRouteSuccess() {
        speakText2("路径计算就绪");
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        speakText2("路径计算失败，请检查网络或输入参数");
    }

    @Override
    public void onReCalculateRouteForYaw() {
        speakText2("您已偏航");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        speakText2("前方路线拥堵，路线重新规划");
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onSpeakBegin() {
        // Marks speech as in progress, so the next speakText2 stops it before starting new text.
        canSpeak = false;
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onCompleted(SpeechError error) {
        // Called when speech finishes, with or without an error, and clears the in-progress mark.
        canSpeak = true;
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    /**
     * Stops current speech but leaves canSpeak as it is.
     */
    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }

    /**
     * Sets canSpeak back to true directly, without waiting for onCompleted.
     */
    public void allowSpeak() {
        canSpeak = true;
    }
}
