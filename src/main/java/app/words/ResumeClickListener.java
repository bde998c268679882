/*
 * Closes the milestone celebration overlay that CongratulationsRunnable opened, shows the main
 * layout again and moves to the next question.
 */
package app.words;

import android.view.View;

import com.briribex.easy.english.TestActivity;

public class ResumeClickListener implements View.OnClickListener {

    public final TestActivity activity;

    public ResumeClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.testLottieLayout.setVisibility(View.INVISIBLE);
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.nextQuestion();
    }
}
