/*
 * Starts a new round from the popup. The question order is reshuffled and the position goes back
 * to the start, while score and level stay as they are.
 */
package app.words;

import android.view.View;

import com.briribex.easy.english.TestActivity;

public class NextRoundClickListener implements View.OnClickListener {

    public final TestActivity activity;

    public NextRoundClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shuffledIds = activity.makeShuffledIds();
        activity.questionIndex = 0;
        activity.nextQuestion();
        activity.popupWindow.dismiss();
    }
}
