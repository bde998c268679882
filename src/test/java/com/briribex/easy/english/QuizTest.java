/*
 * Plays TestActivity, the word quiz, under Robolectric with its real layouts, database and
 * listeners. The tests cover the welcome popup, long runs of answers, restarting the question
 * order, scoring and the high score, keys won and spent, the result popup, the countdown, closing
 * the screen, milestone celebrations, ads and back. start seeds the stored high score before
 * building the screen and keeps the screen in a. choice reads the right Pashto from the database
 * and checks all four buttons before returning one. Time advances only through idle, so each test
 * idles past the delays the screen posts before checking what they do.
 */
package com.briribex.easy.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import app.words.DatabaseManager;
import app.words.RewardedAdListener;

/** The quiz (jobs 13 to 17): TestActivity with its real layouts, database and listeners. */
public class QuizTest extends AppTestBase {

    private TestActivity a;
    private final List<String> shown = new ArrayList<>();

    /**
     * The Score preferences hold both the high score, under General, and the key count, under
     * Keys.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Score", Context.MODE_PRIVATE);
    }

    /** Starts the quiz; a high score of 5 or more skips the welcome popup. */
    private TestActivity start(int highScore) {
        // A high score of 0 writes nothing, so the preference stays unset.
        if (highScore > 0) prefs().edit().putInt("General", highScore).commit();
        return a = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Button[] buttons() {
        return new Button[]{a.answerButtonA, a.answerButtonB, a.answerButtonC, a.answerButtonD};
    }

    /** The Pashto stored for the English word on screen, read straight from the database. */
    private String answer() {
        // Looks the word up by the English text on screen; if several rows share that English, the
        // first one is used.
        try (Cursor c = DatabaseManager.instance.database.rawQuery(
                "select Pashto from words where English = ?", new String[]{a.questionText.getText().toString()})) {
            assertTrue("word on screen is in the database", c.moveToFirst());
            return c.getString(0);
        }
    }

    /** Checks the question on screen and returns its one right (or, when !right, a wrong) button. */
    private Button choice(boolean right) {
        // When right is false, the last wrong button in A-to-D order is returned. Every button
        // must be enabled, the four texts must differ, and exactly one must equal the stored
        // answer.
        String answer = answer();
        Set<String> texts = new HashSet<>();
        Button pick = null;
        int matches = 0;
        for (Button b : buttons()) {
            assertTrue(b.isEnabled());
            texts.add(b.getText().toString());
            boolean ok = answer.equals(b.getText().toString());
            if (ok) matches++;
            if (ok == right) pick = b;
        }
        assertEquals("four different choices", 4, texts.size());
        assertEquals("exactly one right choice", 1, matches);
        return pick;
    }

    private View pop(int id) {
        return a.popupWindow.getContentView().findViewById(id);
    }

    private String text(View popupView) {
        return ((TextView) popupView).getText().toString();
    }

    @Test
    public void welcomeThenManyQuestionsInARow() {
        start(0);
        // With no high score stored, the top score shows 540 and the key count shows 50x.
        assertEquals("540", a.topScoreText.getText().toString());
        assertEquals("50x", a.keyNumberText.getText().toString());
        // The welcome popup is posted, so it does not exist until 200 ms have passed.
        assertNull(a.popupWindow);
        idle(200);
        assertTrue(a.popupWindow.isShowing());
        assertEquals("Welcome To Word's Test", text(pop(R.id.popHeading_welcome)));
        pop(R.id.continueBTN_welcome).performClick();
        assertFalse(a.popupWindow.isShowing());
        // 53 right answers in a row (all but the last word): 159+ wrong-answer draws, each must stay
        // inside the word table, or getWord throws.
        for (int i = 1; i <= 53; i++) {
            assertFalse(a.questionText.getText().toString().isEmpty());
            choice(true).performClick();
            // Each right answer adds 10, so after the i-th answer the score is i times 10; after
            // 53 answers it is 530.
            assertEquals(i * 10, a.score);
            // After 2000 ms the next question is on screen. A celebration, if one is showing, is
            // dismissed so the run can go on.
            idle(2000);
            if (a.testLottieLayout.getVisibility() == View.VISIBLE) a.lottieButton.performClick();
            for (int id : new int[]{a.wrongAnswer1, a.wrongAnswer2, a.wrongAnswer3}) {
                assertTrue(id >= 0 && id < a.wordCount);
            }
        }
        // 53 answers from the first question leave the index at 54.
        assertEquals(54, a.questionIndex);
    }

    /** Answers the questions on screen right, n times, going on past each celebration. */
    private void answerRight(int n) {
        for (int i = 0; i < n; i++) {
            choice(true).performClick();
            idle(2000);
            if (a.testLottieLayout.getVisibility() == View.VISIBLE) a.lottieButton.performClick();
        }
    }

    @Test
    public void questionOrderThatRunsOutStartsANewOne() {
        start(40);
        // Answering every id in the order once wraps it. The new order is placed at its first id,
        // so the index reads 1, and the score keeps running: 30 ids give 300.
        int size = a.shuffledIds.size();
        answerRight(size);
        assertEquals("a new order at its first id", 1, a.questionIndex);
        assertEquals(size * 10, a.score);
        assertEquals(String.valueOf(size * 10), a.scoreText.getText().toString());
        // Here choice only checks that the new question is well formed; nothing is clicked.
        choice(true);
        // The same at the end of the second order, reached through a wrong answer and continue.
        answerRight(size - 1);
        choice(false).performClick();
        // The result popup for the wrong answer appears after 2200 ms. Continue closes it, the
        // same wrap back to index 1 happens, and the score stays at (2 × size − 1) × 10.
        idle(2200);
        pop(R.id.continueBTN).performClick();
        assertFalse(a.popupWindow.isShowing());
        assertEquals(1, a.questionIndex);
        assertEquals((2 * size - 1) * 10, a.score);
        choice(true);
    }

    @Test
    public void rightAnswersScoreKeepHighScoreAndWinKeys() {
        start(20);
        choice(true).performClick();
        assertEquals(10, a.score);
        // The stored high score of 20 stays in place until the score passes it; at 30 it is raised
        // to 30.
        assertEquals("high score never lowered", 20, prefs().getInt("General", 0));
        assertFalse(prefs().contains("Keys"));
        idle(2000);
        assertEquals("10", a.scoreText.getText().toString());
        choice(true).performClick();
        idle(2000);
        assertEquals(View.INVISIBLE, a.winKeyLayout.getVisibility());
        choice(true).performClick();
        assertEquals(30, prefs().getInt("General", 0));
        // The third right answer wins one key: the 50 shown when nothing is stored becomes 51, and
        // the win badge reads 1x.
        assertEquals(51, prefs().getInt("Keys", 0));
        assertEquals(View.VISIBLE, a.winKeyLayout.getVisibility());
        assertEquals("1x", a.winKeyNumText.getText().toString());
        assertEquals("51x", a.keyNumberText.getText().toString());
        idle(2000);
        choice(false).performClick();
        // A wrong answer leaves the score unchanged.
        assertEquals(30, a.score);
        idle(2100);
        // The result popup waits 2200 ms: there is none at 2100 ms, and it is showing at 2200 ms.
        assertNull("no result popup before 2.2 s", a.popupWindow);
        idle(100);
        assertTrue(a.popupWindow.isShowing());
        assertEquals("30", text(pop(R.id.scorePOPTxt)));
    }

    @Test
    public void resultPopupHeadingByScoreAndCostLadder() {
        start(5);
        // score, high score, heading, continue cost
        Object[][] rows = {{20, 100, "Really??", 50}, {40, 100, "Try Again", 100}, {250, 300, "Try Again", 160},
                {260, 300, "Awesome", 225}, {100, 100, "Awesome", 300}, {30, 10, "Awesome", 300}, {0, 10, "Really??", 300}};
        // Each row sets the score and high score directly and calls showFailPopup. The heading
        // depends on those two values, as the rows show. The continue cost climbs 50, 100, 160,
        // 225, 300 each time the popup is shown again, then stays at 300.
        for (Object[] row : rows) {
            a.score = (Integer) row[0];
            prefs().edit().putInt("General", (Integer) row[1]).commit();
            a.showFailPopup();
            idle(2200);
            assertEquals(row[2], text(pop(R.id.popHeading)));
            assertEquals("Countinue Spending " + row[3] + " Keys", text(pop(R.id.continueBTN)));
        }
    }

    @Test
    public void continueSpendsKeysOrToastsAndRestartResetsLadder() {
        // 120 keys are stored before start, so the first continue at 50 is affordable and the next
        // one at 100 is not.
        prefs().edit().putInt("Keys", 120).commit();
        start(5);
        a.score = 70;
        // A win-key count and a visible badge are set up first, so that restart's reset of both
        // can be checked.
        a.winKeyCount = 2;
        a.winKeyLayout.setVisibility(View.VISIBLE);
        choice(false).performClick();
        idle(2200);
        assertEquals("Countinue Spending 50 Keys", text(pop(R.id.continueBTN)));
        // Paying 50 leaves 70 keys, closes the popup and moves on to question 2, with the timer
        // shown again.
        pop(R.id.continueBTN).performClick();
        assertEquals(70, prefs().getInt("Keys", 0));
        assertEquals("70x", a.keyNumberText.getText().toString());
        assertFalse(a.popupWindow.isShowing());
        assertEquals(2, a.questionIndex);
        assertEquals(View.VISIBLE, a.timerText.getVisibility());

        choice(false).performClick();
        idle(2200);
        assertEquals("Countinue Spending 100 Keys", text(pop(R.id.continueBTN)));
        // With 70 keys the cost of 100 cannot be paid: a toast appears, the keys are unchanged,
        // the popup stays and the question does not advance.
        pop(R.id.continueBTN).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(70, prefs().getInt("Keys", 0));
        assertTrue(a.popupWindow.isShowing());
        assertEquals(2, a.questionIndex);

        // Restart zeroes the score and the win keys, hides the badge, begins a new order at index
        // 1 and brings the continue cost back to 50.
        pop(R.id.restart).performClick();
        assertFalse(a.popupWindow.isShowing());
        assertEquals(0, a.score);
        assertEquals("the new order starts at its beginning", 1, a.questionIndex);
        assertEquals("0", a.scoreText.getText().toString());
        assertEquals(0, a.winKeyCount);
        assertEquals(View.INVISIBLE, a.winKeyLayout.getVisibility());
        choice(false).performClick();
        idle(2200);
        assertEquals("Countinue Spending 50 Keys", text(pop(R.id.continueBTN)));
    }

    @Test
    public void countdownColoursThenTimeOutOpensResult() {
        start(5);
        int green = a.getResources().getColor(R.color.green), yellow = a.getResources().getColor(R.color.yello_time);
        Set<Integer> colours = new HashSet<>();
        // 45 one-second steps outlast the countdown. Each step checks the colour against the time
        // left: green above 10, yellow above 5, red below that. No popup may appear before the
        // time runs out.
        for (int s = 0; s < 45; s++) {
            String t = a.timerText.getText().toString();
            if (!t.isEmpty()) {
                int left = Integer.parseInt(t), colour = a.timerText.getCurrentTextColor();
                assertEquals("at " + left, left > 10 ? green : left > 5 ? yellow : Color.RED, colour);
                colours.add(colour);
            }
            assertNull(a.popupWindow);
            idle(1000);
        }
        assertEquals(3, colours.size());
        for (Button b : buttons()) assertFalse("no answer after time out", b.isEnabled());
        idle(2200);
        assertTrue(a.popupWindow.isShowing());
        // After the time runs out, the timer text is left as a single space.
        assertEquals(" ", a.timerText.getText().toString());
    }

    @Test
    public void closingTheQuizDropsWhatItPostedAndItsPopup() {
        // Three closings are checked. Destroying before the 200 ms welcome post runs leaves no
        // popup. Destroying after that post closes the popup. Destroying during the 2200 ms result
        // delay leaves no popup.
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class).setup();
        c.destroy();
        idle(200);
        assertNull("no welcome popup after close", c.get().popupWindow);
        a = (c = Robolectric.buildActivity(TestActivity.class).setup()).get();
        idle(200);
        c.destroy();
        assertFalse("welcome popup closed with the screen", a.popupWindow.isShowing());
        // A high score of 5 skips the welcome popup for the third run.
        prefs().edit().putInt("General", 5).commit();
        a = (c = Robolectric.buildActivity(TestActivity.class).setup()).get();
        choice(false).performClick();
        c.destroy();
        idle(2200);
        assertNull("no result popup after close", a.popupWindow);
    }

    @Test
    public void milestonesCelebrateEachWithItsOwnAnimationAndMessage() throws Exception {
        start(5);
        // Each milestone is reached by one right answer from 10 below it. Scores pair by index
        // with their animation, so 100 goes with congratulations3.
        int[] scores = {100, 290, 480, 700, 1500};
        int[] animations = {R.raw.congratulations3, R.raw.congratulations2, R.raw.congratulations1,
                R.raw.congratulations4, R.raw.congratulations5};
        // LottieAnimationView keeps the raw resource given to setAnimation(int) in this field only.
        Field resId = LottieAnimationView.class.getDeclaredField("animationResId");
        resId.setAccessible(true);
        for (int i = 0; i < scores.length; i++) {
            a.score = scores[i] - 10;
            choice(true).performClick();
            idle(2000);
            assertEquals(View.VISIBLE, a.testLottieLayout.getVisibility());
            assertEquals(View.INVISIBLE, a.mainLayout.getVisibility());
            assertEquals(animations[i], resId.getInt(a.testAnimation));
            assertEquals(String.valueOf(scores[i]), a.testLottieScoreText.getText().toString());
            String message = a.testLottieText.getText().toString();
            assertFalse(message.isEmpty());
            // Every milestone's message is compared with all those shown before, so no message may
            // repeat.
            for (String earlier : shown) assertNotEquals("milestone " + scores[i] + " repeats a message", earlier, message);
            shown.add(message);
            int index = a.questionIndex;
            // Dismissing the celebration restores the main layout and advances one question.
            a.lottieButton.performClick();
            assertEquals(View.INVISIBLE, a.testLottieLayout.getVisibility());
            assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
            assertEquals(index + 1, a.questionIndex);
        }
    }

    @Test
    public void loadedInterstitialReplacesNextQuestionAtThresholds() {
        start(5);
        a.score = 50; // 60 is a threshold, but the real ad never loads here
        choice(true).performClick();
        idle(2000);
        assertEquals("60", a.scoreText.getText().toString());
        assertEquals(2, a.questionIndex);

        final int[] shows = {0};
        // This ad reports itself as loaded and counts its show calls. From 30, the right answer
        // reaches 40, a threshold, so the ad is shown in place of the next question.
        a.interstitialAd = new InterstitialAd(a, "test") {
            @Override public boolean isAdLoaded() { return true; }
            @Override public boolean show() { shows[0]++; return true; }
        };
        a.score = 30;
        choice(true).performClick();
        idle(2000);
        assertEquals(1, shows[0]);
        assertEquals("no next question while the ad shows", 2, a.questionIndex);
    }

    @Test
    public void backAsksToLeave() {
        start(5);
        // Back opens a confirm popup. No closes it and stays on the quiz; yes opens the words menu
        // and finishes the quiz.
        a.onBackPressed();
        assertTrue(a.popupWindow.isShowing());
        pop(R.id.no_btn).performClick();
        assertFalse(a.popupWindow.isShowing());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        pop(R.id.yes_btn).performClick();
        assertEquals(WordsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rewardedVideoCallbacksAndButton() {
        start(5);
        // The listener is built directly so that its callbacks can be called by hand.
        RewardedAdListener listener = new RewardedAdListener(a);
        // With no ad loaded, clicking the unavailable container shows a toast.
        a.unavailableAdContainer.performClick();
        assertNotNull("no ad loaded: toast", ShadowToast.getLatestToast());

        final int[] shows = {0};
        a.rewardedVideoAd = new RewardedVideoAd(a, "test") {
            @Override public boolean isAdLoaded() { return true; }
            @Override public boolean show() { shows[0]++; return true; }
        };
        // onAdLoaded swaps the containers: the ad container shows and the unavailable one hides.
        listener.onAdLoaded(a.rewardedVideoAd);
        assertEquals(View.VISIBLE, a.adContainer.getVisibility());
        assertEquals(View.INVISIBLE, a.unavailableAdContainer.getVisibility());
        a.adContainer.performClick();
        assertEquals(1, shows[0]);

        listener.onRewardedVideoCompleted();
        // Completing the video leaves 80 keys stored, where none were stored before.
        assertEquals(80, prefs().getInt("Keys", 0));
    }
}
