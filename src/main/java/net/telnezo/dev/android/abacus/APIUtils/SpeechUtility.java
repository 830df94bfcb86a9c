package net.telnezo.dev.android.abacus.APIUtils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads problems aloud in Chinese with the pitch and rate of ReadingUtil. One engine serves every
 * screen: Stop only silences it, so the next screen can speak again.
 */
public class SpeechUtility {

    private static TextToSpeech tts;
    private static Context owner;

    public static void init(Context context) {
        if (tts == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            tts = new TextToSpeech(owner, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        tts.setLanguage(Locale.CHINA);
                    }
                }
            });
        }
        tts.setPitch(ReadingUtil.pitch);
        tts.setSpeechRate(ReadingUtil.speechRate);
    }

    public static void play(String text) {
        speak(text, TextToSpeech.QUEUE_FLUSH);
    }

    /**
     * The prompt that opens the answer window.
     */
    public static void play() {
        speak("请答题", TextToSpeech.QUEUE_FLUSH);
    }

    /**
     * Queues the text after what is being said.
     */
    public static void plays(String text) {
        speak(text, TextToSpeech.QUEUE_ADD);
    }

    public static void Stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    private static void speak(String text, int mode) {
        if (tts != null) {
            tts.speak(text, mode, null);
        }
    }
}
