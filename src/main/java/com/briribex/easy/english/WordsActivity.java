/*
 * Entry screen for the word section. Tapping a category card opens WordViewActivity with that
 * category's name in the "SMScode" extra, and the test card opens TestActivity. Other handlers
 * open the about screen or external pages whose addresses come from string resources. The stored
 * general high score is displayed and reloaded each time the screen starts.
 */
package com.briribex.easy.english;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

public class WordsActivity extends AppCompatActivity {
    public CardView testCard;
    public Intent testIntent;
    public ImageView backArrow;
    public Intent launchIntent;
    /**
     * Cached copy of the "General" entry from the "Score" preferences, reloaded in onStart.
     */
    public int highScore;

    public SharedPreferences scorePrefs;
    public TextView highScoreText;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        backArrow = findViewById(R.id.backarrow);
        testCard = findViewById(R.id.testCard);
        highScoreText = findViewById(R.id.testText_high_score);
        scorePrefs = getSharedPreferences("Score", Context.MODE_PRIVATE);



        // A fresh Intent is built on every tap.
        testCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testIntent = new Intent(WordsActivity.this, TestActivity.class);

                startActivity(testIntent);
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This screen always uses the app's bar colour for the status and navigation bars; it does
        // not read the light-mode preference.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate so that a score written while another screen was in
        // front is shown on return. It is 0 when nothing is stored.
        highScore = scorePrefs.getInt("General",0);
        // The number follows a fixed label and a space; for example, a stored 7 shows as the label
        // followed by " 7".
        highScoreText.setText("لوړه نمره "+ Integer.toString(highScore));
    }

    /**
     * Takes a View so it can serve as a click handler. Each card ID maps to the category string
     * that WordViewActivity reads from "SMScode" and matches exactly against the type column, so
     * each string is sent as it stands (the geography card sends "Geoghraphy"). The like card
     * sends "Favorite", which WordViewActivity handles by reading the favorite table instead.
     */
    public void goTOActivity(View view) {
        if (view.getId() == R.id.testCard) {
            launchIntent = new Intent(WordsActivity.this, WordViewActivity.class);

        } else {
            launchIntent = new Intent(WordsActivity.this, WordViewActivity.class);
            switch (view.getId()) {
                case R.id.bodypartCard:
                    launchIntent.putExtra("SMScode", "Body parts");
                    break;
                case R.id.animal:
                    launchIntent.putExtra("SMScode", "Animal");
                    break;
                case R.id.tools:
                    launchIntent.putExtra("SMScode", "Tools");
                    break;
                case R.id.family:
                    launchIntent.putExtra("SMScode", "Family");
                    break;
                case R.id.cloths:
                    launchIntent.putExtra("SMScode", "Cloth");
                    break;
                case R.id.kitchen:
                    launchIntent.putExtra("SMScode", "Kitchen");
                    break;
                case R.id.cooking:
                    launchIntent.putExtra("SMScode", "Cooking");
                    break;
                case R.id.home:
                    launchIntent.putExtra("SMScode", "Home");
                    break;
                case R.id.color:
                    launchIntent.putExtra("SMScode", "Color");
                    break;
                case R.id.fruit:
                    launchIntent.putExtra("SMScode", "Fruit");
                    break;
                case R.id.miscellaneous:
                    launchIntent.putExtra("SMScode", "Miscellaneous");
                    break;
                case R.id.automobile:
                    launchIntent.putExtra("SMScode", "Automobile");
                    break;
                case R.id.weather_card:
                    launchIntent.putExtra("SMScode", "Weather");
                    break;
                case R.id.geography:
                    launchIntent.putExtra("SMScode", "Geoghraphy");
                    break;
                case R.id.like:
                    launchIntent.putExtra("SMScode", "Favorite");
                    break;
                case R.id.islam:
                    launchIntent.putExtra("SMScode", "Islam");
                    break;
                case R.id.toefl:
                    launchIntent.putExtra("SMScode", "TOEFL");
                    break;
                case R.id.ielts:
                    launchIntent.putExtra("SMScode", "IELTS");
                    break;
                case R.id.banking:
                    launchIntent.putExtra("SMScode", "Bank");
                    break;
            }
        }
        startActivity(launchIntent);
    }

    /**
     * Picks one of three targets: two ACTION_VIEW intents built from string-resource addresses, or
     * the about screen. launchIntent is a field shared with goTOActivity, so it is reassigned by
     * whichever handler ran last.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreAPPText:
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_more_app)));
                break;
            case R.id.aboutUs:
                launchIntent = new Intent(WordsActivity.this, AboutActivity.class);
                break;
            case R.id.telegram:
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_dic)));
                break;
        }
        startActivity(launchIntent);
    }
}
