/*
 * Shows the home menu and opens the words, phrase or grammar screens, the about screen, or an
 * external link, depending on which view was tapped. onClick stores the chosen intent in a field
 * and starts it once after the switch. Back presses go to BackPressHandler instead of the default
 * handling.
 */
package com.briribex.easy.english;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {
    public Intent nextIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

//status and navigation  bar
        getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this,R.color.status_navi_bar_color));
        getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.this,R.color.status_navi_bar_color));




    }



    @Override
    public void onBackPressed() {
         // super.onBackPressed is not called; BackPressHandler.handle closes this screen.
         BackPressHandler.handle(this);
    }

    /**
     * Each case only builds the intent. The two link cases read their URL from string resources
     * and open it with a view intent, leaving the choice of app to the system.
     */
    public void onClick(View v) {
        // switch case.
        switch (v.getId()) {
            case R.id.wordsBtn:
                nextIntent = new Intent(MainActivity.this, WordsActivity.class);
                break;

            case R.id.phraseBtn:
                nextIntent = new Intent(MainActivity.this, PhraseActivity.class);
                break;
            case R.id.grammarBtn:
                nextIntent = new Intent(MainActivity.this, GrammarActivity.class);
                break;
            case R.id.aboutUs:
                nextIntent = new Intent(MainActivity.this, AboutActivity.class);
                break;
            case R.id.telegram:
                nextIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_dic)));
                break;
            case R.id.moreAPPText:
                nextIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_more_app)));
                break;
        }
        // Starting new activity.
        startActivity(nextIntent);
    }


}
