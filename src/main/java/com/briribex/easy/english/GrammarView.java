/*
 * Displays one grammar article chosen by the caller's intent extras and lets the reader switch
 * between a light and a dark look. onCreate reads the table and title extras and applies the
 * stored theme. It then queries that table for the description with that title, splits the text on
 * @, styles every other piece and shows the result, and finally starts loading an interstitial ad.
 * mode flips the lightMode preference and reapplies the theme. The lifecycle overrides set the
 * paused flag on start, pause and destroy.
 */
package com.briribex.easy.english;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.ScreenSetup;
import app.words.DatabaseManager;
import app.words.GrammarAdListener;
import app.words.StyledTypefaceSpan;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

public class GrammarView extends AppCompatActivity {
    // Global_variable
    public TextView articleView, titleView;
    /**
     * Pieces of the description between @ markers; the pieces at even indexes are the highlighted
     * ones.
     */
    public String[] articleParts;
    public String description;
    public ArrayList<String> descriptions;
    public Typeface articleFont;
    public SpannableStringBuilder articleBuilder;
    public ImageView backArrow, themeIcon;
    public CardView actionBarCard;
    public String tableName, articleName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Copy of the lightMode preference, read from prefs again in applyTheme and in mode before
     * each use.
     */
    public boolean lightMode;
    public RelativeLayout background;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; BackPressHandler.handle closes this screen.
        BackPressHandler.handle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_view);

        // Linking variables with UI

        articleView = findViewById(R.id.grammar_article_txt);
        titleView = findViewById(R.id.grammar_title);
        TextView actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarCard = findViewById(R.id.action_bar_card);
        themeIcon = findViewById(R.id.theme_icon);
        backArrow = findViewById(R.id.backarrow);

        // Getting infromation stored in extras of the main acitivity.
        // Which article of which table
        tableName = getIntent().getExtras().getString("GrammarTable");
        articleName = getIntent().getExtras().getString("GrammarArticle");

        // initialize things that are required.

        articleBuilder = new SpannableStringBuilder();
        // put information other than description to title.
        titleView.setText(articleName);
        // done with title
        background = findViewById(R.id.grammar_background);
        // Shared preference and setting dark theme.

        prefs = getSharedPreferences("mysp", Context.MODE_PRIVATE);
        //************* Setting of back arrow button**************
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //***************************************************

        //************** applying theme**************************
        applyTheme();
        ScreenSetup.apply(this);
        //****************************************

        DatabaseManager databaseManager = DatabaseManager.getInstance(getApplicationContext());
        databaseManager.openDatabase();
        // Fetching values from database.
        descriptions = new ArrayList<>();
        // The title is bound as a ? argument. The table name from the extra is joined into the SQL
        // text, so it must name a table that exists.
        databaseManager.cursor = databaseManager.database.rawQuery("select description from " + tableName + " where title = ?", new String[]{articleName});
        while (databaseManager.cursor.moveToNext()) {
            descriptions.add(databaseManager.cursor.getString(0));
        }
        databaseManager.cursor.close();
        // splitting into arrays
        description = descriptions.get(0);
        articleParts = description.split("@");
        articleFont = ResourcesCompat.getFont(this, R.font.libra_font);

        // Example: "Noun@ names a thing.@Examples@ cat, dog" splits into four pieces. Indexes 0
        // and 2, Noun and Examples, get red color, 1.1 times size and the custom font, while the
        // odd pieces stay plain. A description that starts with @ yields an empty first piece, so
        // the text right after it comes out plain.
        for (int m = 0; m < articleParts.length; m++) {

            SpannableString partText = new SpannableString(articleParts[m]);
            if (m % 2 == 0) {
                partText.setSpan(new ForegroundColorSpan(Color.RED), 0, articleParts[m].length(), 0);
                partText.setSpan(new RelativeSizeSpan(1.1f), 0, articleParts[m].length(), 0);
                partText.setSpan(new StyledTypefaceSpan("", articleFont), 0, articleParts[m].length(), 0);

            }
            articleBuilder.append(partText);
        }
        articleView.setText(articleBuilder);
//****************************FACEBOOK INTERSTITIAL ADD----------------------------------------------------------------------
        InterstitialAd interstitialAd = new InterstitialAd(GrammarView.this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        GrammarAdListener interstitialAdListener = new GrammarAdListener(GrammarView.this, interstitialAd);

        // The listener is given both the activity and the ad object, so ad events go to it rather
        // than to this class.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
//****************************FACEBOOK INTERSTITIAL ADD----------------------------------------------------------------------

    }

    //****************************************************
    public void mode(View view) {
        prefsEditor = prefs.edit();
        // A missing key reads as true, so the first tap on a fresh install switches to dark mode
        // by storing false.
        lightMode = prefs.getBoolean("lightMode", true);
        if (lightMode) {
            prefsEditor.putBoolean("lightMode", false);
        } else {
            prefsEditor.putBoolean("lightMode", true);
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // applyTheme below already reads the new value.
        prefsEditor.apply();

        applyTheme();
    }
    //****************************************************
    public boolean paused = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        paused = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        paused = false;
    }

    public void applyTheme() {
        // Each branch sets the same four views and both system bar colors, so switching back and
        // forth leaves no color behind from the other mode.
        lightMode = prefs.getBoolean("lightMode", true);
        if (lightMode) {
            titleView.setTextColor(getResources().getColor(R.color.red));
            themeIcon.setImageResource(R.drawable.sunn);
            actionBarCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            background.setBackgroundColor(getResources().getColor(R.color.white));

            getWindow().setNavigationBarColor(ContextCompat.getColor(GrammarView.this, R.color.white_status_bar));
            getWindow().setStatusBarColor(ContextCompat.getColor(GrammarView.this, R.color.white_status_bar));
        } else {
            themeIcon.setImageResource(R.drawable.moon);
            actionBarCard.setCardBackgroundColor(getResources().getColor(R.color.moon_theme_darker));
            background.setBackgroundColor(getResources().getColor(R.color.moon_theme));
            titleView.setTextColor(getResources().getColor(R.color.yellow_grammar_title));

            getWindow().setNavigationBarColor(ContextCompat.getColor(GrammarView.this, R.color.moon_theme));
            getWindow().setStatusBarColor(ContextCompat.getColor(GrammarView.this, R.color.moon_theme_darker));
        }

    }

}
