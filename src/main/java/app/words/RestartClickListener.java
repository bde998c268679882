package app.words;

import android.view.View;

import com.briribex.easy.english.TestActivity;

/**
 * Full reset: new question order, score 0, win keys cleared and hidden, level 1, then the popup
 * closes.
 */
public class RestartClickListener implements View.OnClickListener {

    public final TestActivity activity;

    public RestartClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shuffledIds = activity.makeShuffledIds();
        activity.questionIndex = 0;
        activity.score = 0;
        // Runs after score is set to 0 but before winKeyCount and level are reset.
        activity.nextQuestion();
        activity.winKeyCount = 0;
        activity.winKeyLayout.setVisibility(View.INVISIBLE);
        activity.level = 1;
        activity.popupWindow.dismiss();
    }
}
