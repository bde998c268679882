/*
 * Menu screen with two click handlers: onClick opens WordViewActivity with extras that pick a
 * category from the phrases table, and onClick2 opens a web link or the about screen. The word
 * intent is built once in onCreate and reused by every onClick call. The back arrow goes back.
 */
package com.briribex.easy.english;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.ScreenSetup;

public class PhraseActivity extends AppCompatActivity {

    /**
     * wordIntent is shared across clicks, and putExtra replaces the same two keys each time, so
     * only the latest category reaches WordViewActivity.
     */
    public Intent wordIntent,linkIntent;
    public ImageView backArrowView;

    /**
     * The clicked view's id picks the SMScode extra, for example the tense layout sends "Islamic".
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.part_of_speech_layout:
                wordIntent.putExtra("SMScode","General");
                wordIntent.putExtra("table","phrases");
                break;
            case R.id.tense_layout:
                wordIntent.putExtra("SMScode","Islamic");
                wordIntent.putExtra("table","phrases");
                break;
            case R.id.writing_layout:
                wordIntent.putExtra("SMScode","ToDo");
                wordIntent.putExtra("table","phrases");
                break;

        }
        // An id not listed above starts WordViewActivity with the extras left from the previous
        // click, or with none.
        startActivity(wordIntent);
    }

    public void onClick2(View view){
        switch (view.getId()) {
            case R.id.telegram:
                // Both web links use ACTION_VIEW with a URL from string resources, so the system
                // picks the app that opens them.
                linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_dic)));
                break;
            case R.id.aboutUs:
                linkIntent = new Intent(PhraseActivity.this, AboutActivity.class);
                break;
            case R.id.moreAPPText:
                linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_more_app)));
                break;
        }
        startActivity(linkIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);

        // Must exist before any onClick call, because onClick only adds extras to this object and
        // never creates it.
        wordIntent = new Intent(PhraseActivity.this,WordViewActivity.class);
        backArrowView = findViewById(R.id.backarrow);

        ScreenSetup.apply(this);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));

        backArrowView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
