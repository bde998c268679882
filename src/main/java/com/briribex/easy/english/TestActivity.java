package com.briribex.easy.english;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.words.BuyKeysClickListener;
import app.words.CongratulationsRunnable;
import app.words.DatabaseManager;
import app.words.NextRoundClickListener;
import app.words.RestartClickListener;
import app.words.RewardedAdListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Quiz screen: shows one word at a time with four shuffled choices and a countdown, adds 10 points
 * per correct answer, awards keys, and shows result popups. Score, high score and keys persist in
 * the "Score" preferences.
 */
public class TestActivity extends AppCompatActivity {
    public DatabaseManager databaseManager;

    public ArrayList<Integer> shuffledIds;
    public TextView questionText;
    public Button answerButtonA, answerButtonB, answerButtonC, answerButtonD;
    public int correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3;
    public int choiceIdA, choiceIdB, choiceIdC, choiceIdD, wordCount;
    public String currentWord;

    public int score = 0;
    public int maxScore;
    /**
     * The first result popup replaces this with 50 before it is shown, so 5 never appears on
     * screen.
     */
    public int keyCost = 5;
    public int level = 1;

    // Keys won in this session
    public int winKeyCount;

    public PopupWindow popupWindow;

    public TextView scoreText, highScoreText, timerText, timerLabel, topScoreText, keyNumberText, testLottieText, testLottieScoreText;
    public TextView winKeyNumText;

    public RelativeLayout adContainer;
    public RelativeLayout unavailableAdContainer, scoreLayout, testLottieLayout, mainLayout, winKeyLayout;

    public SharedPreferences scorePrefs;
    public SharedPreferences.Editor prefsEditor;
    public ArrayList<Integer> scoreThresholds;

    // facebook ads
    public RewardedVideoAd rewardedVideoAd;
    public InterstitialAd interstitialAd;

    public Button lottieButton;
    public LottieAnimationView successAnimation, testAnimation, failAnimation, rewardAdAnimation;
    public Handler handler;

    /**
     * Milliseconds per question: 45000 is 45 seconds.
     */
    public int time_limit = 45000;
    public CountDownTimer countDownTimer = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // declare views
        questionText = findViewById(R.id.quetion_txt);
        answerButtonA = findViewById(R.id.answerA);
        answerButtonB = findViewById(R.id.answerB);
        answerButtonC = findViewById(R.id.answerC);
        answerButtonD = findViewById(R.id.answerD);
        scoreText = findViewById(R.id.scoreTXT);
        timerText = findViewById(R.id.timeSec);
        timerLabel = findViewById(R.id.timedes);
        handler = new Handler();

        adContainer = findViewById(R.id.avilableAdContainer);
        unavailableAdContainer = findViewById(R.id.unavilableAdContainer);
        testAnimation = findViewById(R.id.testLottie);
        testLottieLayout = findViewById(R.id.testLottieLayout);
        testLottieText = findViewById(R.id.testLottieTxt);
        testLottieScoreText = findViewById(R.id.testLottieScoreTxt);
        winKeyNumText = findViewById(R.id.winKeyNum);
        mainLayout = findViewById(R.id.testMainLayout);
        lottieButton = findViewById(R.id.testLottieBTN);
        topScoreText = findViewById(R.id.topScore);
        keyNumberText = findViewById(R.id.keyNumberTxt);
        successAnimation = findViewById(R.id.successLOTTIE);
        rewardAdAnimation = findViewById(R.id.rewardAD);
        failAnimation = findViewById(R.id.failLOTTIE);
        scoreLayout = findViewById(R.id.scoreLayout);
        winKeyLayout = findViewById(R.id.winKeyContainer);
        highScoreText = findViewById(R.id.highScore);

        testLottieLayout.setVisibility(View.INVISIBLE);
        mainLayout.setVisibility(View.VISIBLE);

        // Initialize database manager to handle data access
        databaseManager = DatabaseManager.getInstance(getApplicationContext());
        databaseManager.openDatabase();

        // Get the word count
        databaseManager.cursor = databaseManager.database.rawQuery("SELECT  * FROM words", null);
        // The row count is the upper bound for word ids, both in the shuffled order and in the
        // random wrong answers.
        wordCount = databaseManager.cursor.getCount();
        databaseManager.cursor.close();

        // Set the max score
        maxScore = wordCount * 10;
        // Every correct answer is worth 10, so for example 120 words give a maximum of 1200.
        topScoreText.setText(Integer.toString(maxScore));

        scorePrefs = getSharedPreferences("Score", MODE_PRIVATE);
        prefsEditor = getSharedPreferences("Score", MODE_PRIVATE).edit();
        // With no stored "Keys" value, the count starts at 50. The same default is used wherever
        // keys are read.
        keyNumberText.setText(Integer.toString(scorePrefs.getInt("Keys", 50)));


        answerButtonA.setBackgroundResource(R.drawable.ans_card_background);

        scoreThresholds = new ArrayList<>();
        // Holds 20, 40, …, 9980: 499 steps of 20.
        for (int i = 20; i < 10000; i += 20) {
            scoreThresholds.add(i);
        }

        successAnimation.setAnimation(R.raw.lottie_success);
        failAnimation.setAnimation(R.raw.lottie_fail);
        rewardAdAnimation.setAnimation(R.raw.lottie_ads);

        // facebook ads
        AudienceNetworkAds.initialize(this);
        String placementId = "";

        rewardedVideoAd = new RewardedVideoAd(this, placementId);
        updateAdVisibility();

        RewardedAdListener rewardedVideoAdListener = new RewardedAdListener(this);

        // Load an ad
        rewardedVideoAd.loadAd();
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener)
                .build());

        // show the welcome popup while the high score is below 5
        if (scorePrefs.getInt("General", 0) < 5) {
            // delay the popup to open at the start, on the screen's handler, which onDestroy clears.
            // The stored high score only rises, in steps of 10, so a value below 5 means no
            // correct answer has been recorded yet. This branch starts no question; the popup's Ok
            // button takes over.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //open instruction popup at start
                    LayoutInflater inflater = TestActivity.this.getLayoutInflater();

                    View popupView = inflater.inflate(R.layout.pop_up_container_welcome, null);
                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = LinearLayout.LayoutParams.MATCH_PARENT;

                    popupWindow = new PopupWindow(popupView, width, height, false);
                    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

                    // display the popup window
                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    // black background
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

                    // touches outside do not close the popup window
                    popupWindow.setOutsideTouchable(false);

                    LinearLayout popUpLayout = popupView.findViewById(R.id.popuplayout_welcome);
                    LinearLayout popUpContainer = popupView.findViewById(R.id.popUpContainer_welcome);
                    TextView popUpHeading = popupView.findViewById(R.id.popHeading_welcome);
                    TextView popUpInstruction = popupView.findViewById(R.id.text_welcome);

                    // set the heading
                    popUpHeading.setText("Welcome To Word's Test");

                    // set the instructions to it's container
                    popUpInstruction.setText(getString(R.string.word_test_welcome_note));

                    // set the popup container background
                    popUpContainer.setBackgroundResource(R.drawable.pop_up_container_background);

                    // Add animation
                    LottieAnimationView lottieAnimationView = popupView.findViewById(R.id.lottie_welcome);
                    lottieAnimationView.setAnimation(R.raw.lottie_welcome);

                    // on click listeners
                    AppCompatButton continueBTN = popupView.findViewById(R.id.continueBTN_welcome);
                    continueBTN.setText("Ok");
                    continueBTN.setOnClickListener(new NextRoundClickListener(TestActivity.this));
                }
            }, 200);
        } else {
            // Returning players skip the popup: build the question order and show the first
            // question right away.
            shuffledIds = makeShuffledIds();
            nextQuestion();
        }

        // set status and navigation bar colors
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));
    }
    /**
     * questionIndex is the next position to read in shuffledIds. levelCounter counts correct
     * answers since the last key award.
     */
    public int questionIndex = 0;
    public int levelCounter = 0;
    /**
     * Builds one question: a fresh countdown, re-enabled buttons, one correct word id and three
     * distinct wrong ones, spread over four shuffled choices.
     */
    public void nextQuestion() {

        ArrayList<Integer> list = new ArrayList<>();
        // Restart the timer and reset the views
        startTimer();
        // checkAnswer disabled these, so they must be re-enabled before the new question can be
        // answered.
        answerButtonA.setEnabled(true);
        answerButtonB.setEnabled(true);
        answerButtonC.setEnabled(true);
        answerButtonD.setEnabled(true);
        successAnimation.setVisibility(View.INVISIBLE);
        failAnimation.setVisibility(View.INVISIBLE);
        scoreLayout.setVisibility(View.VISIBLE);
        scoreText.setText(Integer.toString(score));
        // When no high score is stored yet, the current score is shown in its place.
        highScoreText.setText(Integer.toString(scorePrefs.getInt("General", score)));

        // Choice ids 1 to 4 in random order. getChoiceValue maps 1 to 3 to the wrong answers and 4
        // to the correct one, so the correct answer lands on a random button.
        for (int i = 1; i < 5; i++){
            list.add(i);
        }
        Collections.shuffle(list);
        // Once every id of the order has been asked, a new order begins at its first id.
        if (questionIndex >= shuffledIds.size()) {
            shuffledIds = makeShuffledIds();
            questionIndex = 0;
        }
        correctAnswer = shuffledIds.get(questionIndex);

        // Pick random word ids between 0 and wordCount - 1, as in shuffledIds, for the wrong answers
        Random random1 = new Random();
        // Ids fall in 0..wordCount - 1. nextInt throws when wordCount is 0. With fewer than four
        // words, the loops below can never find enough distinct values.
        wrongAnswer1 = random1.nextInt(wordCount);
        while (wrongAnswer1 == correctAnswer) {
            wrongAnswer1 = random1.nextInt(wordCount);
        }

        Random random2 = new Random();
        wrongAnswer2 = random2.nextInt(wordCount);
        while (wrongAnswer2 == wrongAnswer1 || wrongAnswer2 == correctAnswer) {
            wrongAnswer2 = random2.nextInt(wordCount);
        }

        Random random3 = new Random();
        wrongAnswer3 = random3.nextInt(wordCount);
        while (wrongAnswer3 == wrongAnswer1 || wrongAnswer3 == wrongAnswer2 || wrongAnswer3 == correctAnswer) {
            wrongAnswer3 = random3.nextInt(wordCount);
        }

        // Set the question and answers
        ArrayList<String> englishWords = new ArrayList<>();
        databaseManager.cursor = databaseManager.database.rawQuery("select English from words ", new String[0]);
        while (databaseManager.cursor.moveToNext()) {
            englishWords.add(databaseManager.cursor.getString(0));
        }
        databaseManager.cursor.close();
        currentWord = englishWords.get(correctAnswer);
        questionText.setText(currentWord);

        // Each button remembers its choice id, so checkAnswer can tell which button holds choice
        // 4.
        choiceIdA = list.get(0);
        choiceIdB = list.get(1);
        choiceIdC = list.get(2);
        choiceIdD = list.get(3);
        answerButtonA.setText(databaseManager.getWord(getChoiceValue(list.get(0))));
        answerButtonB.setText(databaseManager.getWord(getChoiceValue(list.get(1))));
        answerButtonC.setText(databaseManager.getWord(getChoiceValue(list.get(2))));
        answerButtonD.setText(databaseManager.getWord(getChoiceValue(list.get(3))));

        // Advance only after shuffledIds is read at this index.
        questionIndex++;
    }

    /**
     * Check if the answer is correct, then display a loader.
     * Then show another question.
     *
     * @param view The button that was clicked.
     */
    public void checkAnswer(View view) {

        // Cancel first so the countdown's onFinish cannot open a second fail popup while this
        // answer is handled.
        cancelTimer();
        // Disabling every button stops a second tap from scoring the same question twice.
        answerButtonA.setEnabled(false);
        answerButtonB.setEnabled(false);
        answerButtonC.setEnabled(false);
        answerButtonD.setEnabled(false);
        // 5 matches no choice id, so a view other than the four buttons counts as a wrong answer.
        int answerId = 5;
        if (view.getId() == R.id.answerA) {
            answerId = choiceIdA;
        } else if (view.getId() == R.id.answerB) {
            answerId = choiceIdB;
        } else if (view.getId() == R.id.answerC) {
            answerId = choiceIdC;
        } else if (view.getId() == R.id.answerD) {
            answerId = choiceIdD;
        }

        // Choice 4 holds the correct answer
        if (answerId == 4) {
            // play animation
            successAnimation.setVisibility(View.VISIBLE);
            successAnimation.playAnimation();
            scoreLayout.setVisibility(View.INVISIBLE);

            //set score
            score = score + 10;

            // The stored high score only ever goes up.
            int highScore = scorePrefs.getInt("General", 0);
            if (highScore < score) {
                prefsEditor.putInt("General", score);
                prefsEditor.apply();
            }
            levelCounter++;
            // Every third correct answer awards one key, for example the 3rd, 6th and 9th. The
            // counter then restarts from 0.
            if (levelCounter > 2) {
                levelCounter = 0;
                winKeyLayout.setVisibility(View.VISIBLE);
                winKeyCount++;
                winKeyNumText.setText(Integer.toString(winKeyCount) + "x");
                // increment the keys by 1
                prefsEditor.putInt("Keys", scorePrefs.getInt("Keys", 50) + 1);
                prefsEditor.apply();
                keyNumberText.setText(Integer.toString(scorePrefs.getInt("Keys", 50)) + "x");
            }

            // Wait a few seconds before the next step
            handler.postDelayed(new CongratulationsRunnable(this),2000);
        }
        else {
            // show the fail animation and the result popup
            showFailPopup();

        }

    }

    // Start the timer
    public void startTimer() {
        // Show the timer views
        timerLabel.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);

        // Start the timer
        timerLabel.setText("\u0648\u062e\u062a ");
        // Ticks every 1000 ms. The text shows whole seconds by integer division, so 10999 ms left
        // reads 10.
        countDownTimer = new CountDownTimer(time_limit, 1000) {

            // This method is called every second
            @Override
            public void onTick(long millisUntilFinished) {

                // Update the timer text view
                timerText.setText(Long.toString(millisUntilFinished / 1000));

                // When more than 10 seconds remain, make the timer text view green
                if (millisUntilFinished / 1000 > 10) {
                    // The colour bands go by whole seconds: 11 and up is green, 6 to 10 yellow, 5
                    // and below red.
                    timerText.setTextColor(getResources().getColor(R.color.green));
                }

                // When more than 5 seconds remain, make the timer text view yellow
                else if (millisUntilFinished / 1000 > 5) {
                    timerText.setTextColor(getResources().getColor(R.color.yello_time));
                }

                // Otherwise, make the timer text view red
                else {
                    timerText.setTextColor(Color.RED);
                }
            }

            @Override
            public void onFinish() {
                // Running out of time is treated like a wrong answer, and ends answering as well.
                answerButtonA.setEnabled(false);
                answerButtonB.setEnabled(false);
                answerButtonC.setEnabled(false);
                answerButtonD.setEnabled(false);
                showFailPopup();
                timerText.setText(" ");
                timerLabel.setText("\u0648\u062e\u062a \u062e\u0644\u0627\u0635 \u0633\u0648");

            }
        }.start();
    }

    /**
     * Plays the fail animation, then after 2.2 s opens the result popup with restart and
     * pay-to-continue buttons. Each call also raises the continue cost one step.
     */
    public void showFailPopup() {
        // play animation
        failAnimation.setVisibility(View.VISIBLE);
        failAnimation.playAnimation();
        scoreLayout.setVisibility(View.INVISIBLE);

        // Show the result popup after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = TestActivity.this.getLayoutInflater();

                View popupView = inflater.inflate(R.layout.pop_up_container, null);
                int width = LinearLayout.LayoutParams.MATCH_PARENT;
                int height = LinearLayout.LayoutParams.MATCH_PARENT;

                // Replaces the shared popupWindow field. onBackPressed checks this field to decide
                // whether a popup is open.
                popupWindow = new PopupWindow(popupView, width, height, false);
                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

                // display the popup window
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                // black background
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

                // touches outside do not close the popup window
                popupWindow.setOutsideTouchable(false);

                LinearLayout popUpLayout = popupView.findViewById(R.id.popuplayout);
                LinearLayout popUpContainer = popupView.findViewById(R.id.popUpContainer);
                TextView popUpScorePOP = popupView.findViewById(R.id.scorePOPTxt);
                TextView popUpHeading = popupView.findViewById(R.id.popHeading);
                TextView popUpSharetxt = popupView.findViewById(R.id.shareTXT);
                // set the score
                popUpScorePOP.setText(Integer.toString(score));

                // set the popup container background
                popUpContainer.setBackgroundResource(R.drawable.pop_up_container_background);

                LottieAnimationView lottieAnimationView = popupView.findViewById(R.id.sadLottie);
                // if the score is lower than 30
                if (score < 30) {
                    popUpHeading.setText("Really??");
                    lottieAnimationView.setAnimation(R.raw.lottie_foker_face);
                }
                // if score is lower than high score but at least 30 and at most 250
                else if ((score < scorePrefs.getInt("General", 0)) && (score <= 250)) {
                    // For example, a score of 40 against a high score of 100 gives "Try Again",
                    // while 300 gives "Awesome" even when it is below the high score.
                    popUpHeading.setText("Try Again");
                    lottieAnimationView.setAnimation(R.raw.lottie_sad);

                }
                // if score reaches the high score or is above 250
                else {
                    popUpHeading.setText("Awesome");
                    lottieAnimationView.setAnimation(R.raw.lottie_happy);
                }

                // on click listeners
                // restart button
                AppCompatButton restartBTN = popupView.findViewById(R.id.restart);
                restartBTN.setOnClickListener(new RestartClickListener(TestActivity.this));


                // continue button
                AppCompatButton nextRound = popupView.findViewById(R.id.continueBTN);
                // Each result popup moves one step up the cost ladder: 50, 100, 160, 225, 300.
                // From the sixth popup on, level stays 6 and the cost stays 300.
                if (level == 1) {
                    keyCost = 50;
                    level++;
                } else if (level == 2) {
                    keyCost = 100;
                    level++;
                } else if (level == 3) {
                    keyCost = 160;
                    level++;
                } else if (level == 4) {
                    keyCost = 225;
                    level++;
                } else if (level == 5) {
                    keyCost = 300;
                    level++;
                }
                nextRound.setText("Countinue Spending " + keyCost + " Keys");
                nextRound.setOnClickListener(new BuyKeysClickListener(TestActivity.this));
                failAnimation.setVisibility(View.INVISIBLE);

            }
        }, 2200);
    }

    /**
     * Show the user a pop-up window when he tries to return to the previous page
     */

    @Override
    public void onBackPressed() {

        // Back is ignored while any popup is showing. super is never called, so back alone never
        // closes this screen; only the popup's yes button does.
        if (popupWindow==null || !popupWindow.isShowing()) {
            LayoutInflater inflater = TestActivity.this.getLayoutInflater();

            View popupView = inflater.inflate(R.layout.pop_up_container_back_btn, null);
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;

            popupWindow = new PopupWindow(popupView, width, height, false);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

            // display the popup window
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            // black background
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

            // touches outside close the popup window
            popupWindow.setOutsideTouchable(true);

            LinearLayout popUpContainer = popupView.findViewById(R.id.popUpContainer_back);

            // set the popup container background
            popUpContainer.setBackgroundResource(R.drawable.pop_up_container_background);

            LottieAnimationView lottieAnimationView = popupView.findViewById(R.id.backLottie);
            lottieAnimationView.setAnimation(R.raw.lottie_exit);
            AppCompatButton yes_button = popupView.findViewById(R.id.yes_btn);

            yes_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Go back to the words activity
                    Intent launchActivity = new Intent(TestActivity.this, WordsActivity.class);
                    // Start the words screen before finish(), so leaving this one lands there.
                    startActivity(launchActivity);
                    popupWindow.dismiss();
                    finish();
                }
            });

            AppCompatButton no_button = popupView.findViewById(R.id.no_btn);
            no_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the countdown, the pending popups and next steps, and close the open popup, so none of
        // them runs or stays after the screen is gone.
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        // Runs on every start, so each return to the screen builds and loads a new interstitial
        // ad.
        super.onStart();
        // load the interstitial ad
        loadInterstitialAd();
    }



    /**
     * Button handler: shows the rewarded video when it is loaded. Otherwise it shows a toast and
     * asks for another load.
     */
    public void showRewardedVideoAd(View view){
        // Check if ad is loaded and ready to be displayed
        if (!rewardedVideoAd.isAdLoaded()) {
            Toast.makeText(this, "\u0627\u0639\u0644\u0627\u0646 \u0641\u0639\u0644\u0627 \u0646\u0633\u062a\u0647\u060c \u0644\u0637\u0641\u0627 \u06cc\u0648 \u06a9\u0693\u06cc \u0628\u0639\u062f \u06a9\u0648\u069a\u069a \u0648\u06a9\u0693\u064a.", Toast.LENGTH_SHORT).show();
            // Request a new load, so a later tap can find an ad ready.
            rewardedVideoAd.loadAd();
            return;
        }
        // Show the ad
        rewardedVideoAd.show();
    }

    /**
     * Cancel the timer
     */
    public void cancelTimer() {
        // Check if the timer is running
        if (countDownTimer != null) {
            // Cancel the timer
            countDownTimer.cancel();
        }

        // Hide the timer views
        timerLabel.setVisibility(View.INVISIBLE);
        timerText.setVisibility(View.INVISIBLE);
    }

    /**
     * Holds ids 0 to wordCount - 1 in random order, one for each word: wordCount 5 gives five ids.
     */
    public ArrayList<Integer> makeShuffledIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < wordCount; i++) {
            ids.add(i);
        }
        Collections.shuffle(ids);
        return ids;
    }

    /**
     * Shows the ad offer only when a rewarded video is loaded. Otherwise it shows the unavailable
     * container and refreshes the key count with an "x" suffix.
     */
    public void updateAdVisibility() {
        if (!rewardedVideoAd.isAdLoaded()) {
            adContainer.setVisibility(View.INVISIBLE);
            unavailableAdContainer.setVisibility(View.VISIBLE);
            // display the current keys
            keyNumberText.setText(Integer.toString(scorePrefs.getInt("Keys", 50)) + "x");
        } else {
            adContainer.setVisibility(View.VISIBLE);
            unavailableAdContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any id other than 1 to 3 maps to the correct answer; choice 4 is the only one in use.
     */
    public int getChoiceValue(int choiceId) {
        if(choiceId==1) {
            return wrongAnswer1;
        }
        else if(choiceId==2) {
            return wrongAnswer2;
        }
        else if(choiceId==3) {
            return wrongAnswer3;
        }
        else {
            return correctAnswer;
        }
    }

    public void loadInterstitialAd() {
        // Each call creates a new ad object and overwrites the previous reference.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // show the next question and load a new ad
                nextQuestion();
                loadInterstitialAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Toast.makeText(TestActivity.this, "loaded", Toast.LENGTH_SHORT).show();
            }

            // Clicking the ad also moves on to the next question.
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                nextQuestion();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Load the ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
}
