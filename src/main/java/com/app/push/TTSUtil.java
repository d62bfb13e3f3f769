/*
 * Keeps one process-wide Android TextToSpeech engine behind a lazily created singleton. init must
 * run first and creates the engine only once; its asynchronous onInit callback then selects
 * Chinese with fixed pitch and rate when that language is available. Until init has run, speakText
 * does nothing and isSpeaking returns false.
 */
package com.app.push;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.app.Logger;

import java.util.HashMap;
import java.util.Locale;

public class TTSUtil {
    private static final String TAG = "SpeechUtil";

    private TextToSpeech mTTS;

    private TTSUtil() {
    }

    public static TTSUtil getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public void init(Context context) throws Exception {
        if (mTTS == null) {
            mTTS = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // This runs later on the engine's callback. On any status other than SUCCESS
                    // the engine keeps its default language and settings, and nothing is logged.
                    if (status == TextToSpeech.SUCCESS) {
                        // 设置使用中文语音朗读
                        int result = mTTS.setLanguage(Locale.CHINA);
                        // 判断是否支持中文
                        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                            mTTS.setPitch(0.8F);//设置音调
                            mTTS.setSpeechRate(1.0F);//设置速度
                        } else {
                            Logger.e(TAG, "数据丢失或不支持");
                        }
                    }
                }
            });
        }
    }

    public void speakText(String text) {
        if (mTTS == null) return;
        HashMap<String, String> map = new HashMap<>();
        // Each utterance is appended with QUEUE_ADD, so it plays after anything already queued,
        // and this params map routes it to the music audio stream.
        map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));

        //流播放
        mTTS.speak(text, TextToSpeech.QUEUE_ADD, map);
    }

    public boolean isSpeaking() {
        if (mTTS == null) return false;
        return mTTS.isSpeaking();
    }

    public void cancel() {
        if (mTTS == null) return;
        mTTS.stop();
        mTTS.shutdown();
    }

    /**
     * The JVM initialises the holder class on the first getInstance call, which creates INSTANCE
     * exactly once without explicit locking.
     */
    private static class SingletonInstance {
        private static final TTSUtil INSTANCE = new TTSUtil();
    }

}
