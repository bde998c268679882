/*
 * Receives the result of setting up the shared text-to-speech engine. On success it sets the
 * engine to US or UK English, as chosen at construction. On failure it shows a toast.
 */
package app.words;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.speech.voice.tts.VoiceHelper;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final boolean americanEnglish;
    public final Context context;

    public TtsInitListener(boolean americanEnglish, Context context) {
        this.americanEnglish = americanEnglish;
        this.context = context;
    }

    @Override
    public void onInit(int status) {
        // Any status other than ERROR is treated as success.
        if (status != TextToSpeech.ERROR) {
            VoiceHelper.tts.setLanguage(americanEnglish ? Locale.US : Locale.UK);
        } else {
            Toast.makeText(context, "Error occur while preparing Audio", Toast.LENGTH_SHORT).show();
        }
    }
}
