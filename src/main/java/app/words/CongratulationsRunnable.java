/*
 * Runs after a question is answered and picks one of three paths from the activity's score. At the
 * five milestone scores it hides the main layout and shows a celebration overlay with its own
 * animation, message and score. Its button then gets a ResumeClickListener, which continues the
 * test. At other scores that appear in scoreThresholds it shows the interstitial ad if one is
 * loaded. In every other case it moves straight on to the next question.
 */
package app.words;

import android.view.View;

import com.briribex.easy.english.R;
import com.briribex.easy.english.TestActivity;

public class CongratulationsRunnable implements Runnable {

    public final TestActivity activity;

    public CongratulationsRunnable(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Milestone scores show the celebration screen instead of the next question
        if (activity.score == 100 || activity.score == 290 || activity.score == 480 || activity.score == 700 || activity.score == 1500) {
            activity.testLottieLayout.setVisibility(View.VISIBLE);
            activity.mainLayout.setVisibility(View.INVISIBLE);
            if (activity.score == 100) {
                activity.testAnimation.setAnimation(R.raw.congratulations3);
                activity.testLottieText.setText("\u0689\u06cc\u0631 \u0639\u0627\u0644\u06d0\u060c \u062a\u0627\u0633\u0648 \u0689\u06cc\u0631 \u069a\u0647 \u0627\u0633\u062a\u0639\u062f\u0627\u062f \u0644\u0631\u064a.");
            } else if (activity.score == 290) {
                activity.testAnimation.setAnimation(R.raw.congratulations2);
                activity.testLottieText.setText("\u0689\u06cc\u0631 \u067e\u0647 \u0632\u0693\u0647 \u067e\u0648\u0631\u064a.");
            } else if (activity.score == 480) {
                activity.testAnimation.setAnimation(R.raw.congratulations1);
                activity.testLottieText.setText("\u062d\u06cc\u0631\u0627\u0646\u0648\u0646\u06a9\u06d0!!! \u062a\u0627\u0633\u0648 \u0689\u06cc\u0631 \u0644\u0648\u0693 \u0631\u0627\u063a\u0644\u0627\u0633\u062a.");
            } else if (activity.score == 700) {
                activity.testAnimation.setAnimation(R.raw.congratulations4);
                activity.testLottieText.setText("\u062a\u0627\u0633\u0648 \u062f \u0647\u063a\u0648 \u0689\u06cc\u0631 \u06a9\u0645 \u062e\u0644\u06a9\u0648 \u0685\u062e\u0647 \u06cc\u0627\u0633\u062a\u060c \u0686\u06d0 \u0648\u062a\u0648\u0627\u0646\u06cc\u062f\u0644\u0627\u0633\u062a \u062a\u0631 \u062f\u064a \u0645\u0631\u062d\u0644\u064a \u0631\u0627\u0648\u0631\u0633\u06cc\u0696\u064a\u060c \u0645\u0628\u0627\u0631\u06a9..");
            } else if (activity.score == 1500) {
                activity.testAnimation.setAnimation(R.raw.congratulations5);
                activity.testLottieText.setText("\u0628\u0627\u0648\u0631 \u0646\u0647 \u06a9\u06cc\u062f\u0648\u0646\u06a9\u06d0!!! \u062a\u0627\u0633\u0648 \u062f \u0647\u063a\u0648 \u06ab\u0648\u062a\u0648 \u067e\u0647 \u0634\u0645\u0627\u0631 \u062e\u0644\u06a9\u0648 \u0685\u062e\u0647 \u06cc\u0627\u0633\u062a \u0686\u06d0 \u0648\u062a\u0648\u0627\u0646\u06cc\u062f\u0644\u0627\u064a \u062a\u0631\u067c\u0648\u0644\u0648 \u0644\u0648\u0693\u0647 \u0646\u0645\u0631\u0647 \u062e\u067e\u0644 \u06a9\u0693\u064a. \u0645\u0628\u0627\u0631\u06a9 \u062f\u064a \u0648\u064a \u062a\u0627\u0633\u0648 \u062a\u0647. ");
            }
            // The overlay's score label and its button are set after the branch, so every
            // milestone shares them.
            activity.testLottieScoreText.setText(Integer.toString(activity.score));
            activity.testAnimation.playAnimation();
            // nextQuestion is not called on this path, so the test waits until the overlay button
            // is pressed.
            activity.lottieButton.setOnClickListener(new ResumeClickListener(activity));
        } else if ((activity.scoreThresholds.contains(activity.score)) & activity.interstitialAd.isAdLoaded()) {
            // On the ad path nextQuestion is not called here either.
            activity.interstitialAd.show();
        } else {
            activity.nextQuestion();
        }
    }

}
