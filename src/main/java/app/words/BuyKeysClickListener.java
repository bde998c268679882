/*
 * Handles the buy button in the test's popup by spending keyCost keys from the stored "Keys" count
 * to skip to the next question, or shows a toast when there are too few keys.
 */
package app.words;

import android.view.View;
import android.widget.Toast;

import com.briribex.easy.english.TestActivity;

public class BuyKeysClickListener implements View.OnClickListener {

    public final TestActivity activity;

    public BuyKeysClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing "Keys" value counts as 50. Example: 50 keys with keyCost 20 leaves 30 stored,
        // the label shows "30x", and the popup closes.
        int keys = activity.scorePrefs.getInt("Keys", 50);
        if (keys >= activity.keyCost) {
            activity.prefsEditor.putInt("Keys", activity.scorePrefs.getInt("Keys", 50) - activity.keyCost);
            activity.prefsEditor.apply();
            activity.nextQuestion();
            activity.keyNumberText.setText(Integer.toString(activity.scorePrefs.getInt("Keys", 50)) + "x");
            activity.popupWindow.dismiss();
        } else {
            Toast.makeText(activity, "\u062a\u0627\u0633\u0648 \u06a9\u0627\u0641\u064a \u06ab\u06cc\u0644\u06cd \u0646\u0647 \u0644\u0631\u064a.", Toast.LENGTH_SHORT).show();
        }
    }
}
