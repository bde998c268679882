/*
 * Keeps one process-wide TextToSpeech engine in a static field. setupVoice must run before speak,
 * because speak uses the field directly, and each setup call replaces the engine.
 */
package com.speech.voice.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.words.TtsInitListener;

/**
 * Holds the one text-to-speech engine; TtsInitListener sets its language once it is ready.
 */
public class VoiceHelper {

    public static TextToSpeech tts;

    public static void setupVoice(Context context, boolean americanVoice) {
        tts = new TextToSpeech(context, new TtsInitListener(americanVoice, context));
    }

    public static void speak(String text) {
        // QUEUE_FLUSH drops anything still being spoken, so only the latest text is heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
