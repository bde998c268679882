/*
 * Shows a list of English words paired with Pashto translations for one category, which is passed
 * in the launching Intent. The rows are read from the shared database in onCreate. A category of
 * "Favorite" builds the list from the favorite table by looking up each saved pair in the words
 * table. Any other category selects rows of that type from the table named by the "table" extra.
 * The screen also loads an interstitial ad, colours itself from the stored light-mode preference,
 * sets up the speech voice from the stored accent, and lets the flag views switch and save that
 * accent.
 */
package com.briribex.easy.english;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.speech.voice.tts.VoiceHelper;
import app.ui.ScreenSetup;
import app.words.DatabaseManager;
import app.words.WordItem;
import app.words.WordListAdapter;
import app.words.WordViewAdListener;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class WordViewActivity extends AppCompatActivity {
    public TextView actionBarTitle;
    public TextView emptyText;
    public ListView wordListView;
    public RelativeLayout backgroundLayout;
    /**
     * themePrefs and settingsPrefs both open the same "mysp" preferences file: "lightMode" is read
     * through one, and "USVOICE" is read and written through the other.
     */
    public SharedPreferences themePrefs;
    public SharedPreferences settingsPrefs;
    /**
     * Read once in onCreate and true when nothing is stored, so a first run gets the white
     * background.
     */
    public boolean lightMode;
    public static final int DEFAULT_POSITION = 0;
    public String category;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Parallel lists: index i of englishWords and pashtoWords form one row, and that row is
     * numbered i + 1 on screen.
     */
    public ArrayList<String> pashtoWords;
    public ArrayList<String> englishWords;
    /**
     * Filled only in the Favorite branch, where it holds each favorite's Pashto column, which is
     * used as the type filter. It is not reversed along with the other two lists.
     */
    public ArrayList<String> wordTypes;
    public String tableName;
    /**
     * Set to true by onPause and onDestroy and back to false only in onStart, so a pause followed
     * by a resume without a stop leaves it true.
     */
    public boolean isPaused;
    public ListAdapter wordAdapter;
    public ImageView backArrow;


    @Override
    public void onBackPressed() {
        // Both the system back button and the on-screen arrow end up here and hand the activity to
        // BackPressHandler.
        BackPressHandler.handle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_view);
        actionBarTitle = findViewById(R.id.action_bar_title_word);
        emptyText = findViewById(R.id.empty_textView);
        ImageView ukFlag = findViewById(R.id.uk_flag);
        ImageView usFlag = findViewById(R.id.us_flag);
        backArrow = findViewById(R.id.backarrow);

        themePrefs = getSharedPreferences("mysp", Context.MODE_PRIVATE);
        lightMode = themePrefs.getBoolean("lightMode", true);

        ScreenSetup.apply(this);

        backgroundLayout = findViewById(R.id.viewBackground);
        wordListView = findViewById(R.id.view_listView);

        // getExtras() must not be null or requireNonNull throws. "SMScode" carries the category,
        // which becomes both the title and the type filter.
        category = Objects.requireNonNull(getIntent().getExtras()).getString("SMScode");
        // Uses the "words" table when no "table" extra is given.
        tableName = Objects.requireNonNull(getIntent().getExtras()).getString("table") != null ? getIntent().getExtras().getString("table") : "words";

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        settingsPrefs = getSharedPreferences("mysp", Context.MODE_PRIVATE);


        final DatabaseManager databaseManager = DatabaseManager.getInstance(getApplicationContext()); // creating a database instance
        // The database must be open before the queries below. Each query reassigns the manager's
        // shared cursor field and closes it before the next one starts.
        databaseManager.openDatabase();

        actionBarTitle.setText(category);


        // Each favorite row supplies an English word and a second value that is matched against
        // the words table's type column. The Pashto shown is the first words row with that English
        // and type, or "unknow" when nothing matches.
        if (category.equals("Favorite")) {
            englishWords = new ArrayList<>();
            databaseManager.cursor = databaseManager.database.rawQuery("select English from favorite", new String[0]);
            while (databaseManager.cursor.moveToNext()) {
                englishWords.add(databaseManager.cursor.getString(0));
            }
            databaseManager.cursor.close();
            wordTypes = new ArrayList<>();
            databaseManager.cursor = databaseManager.database.rawQuery("select Pashto from favorite", new String[0]);
            while (databaseManager.cursor.moveToNext()) {
                wordTypes.add(databaseManager.cursor.getString(0));
            }
            databaseManager.cursor.close();

            pashtoWords = new ArrayList<>();
            for (int i = 0; i < englishWords.size(); i++) {
                ArrayList<String> matches = new ArrayList<>();
                // English and type are paired by index here, which relies on both favorite queries
                // returning their rows in the same order.
                databaseManager.cursor = databaseManager.database.rawQuery("select Pashto from words where English = ? AND type = ?",
                        new String[]{englishWords.get(i), wordTypes.get(i)});
                while (databaseManager.cursor.moveToNext()) {
                    matches.add(databaseManager.cursor.getString(0));
                }
                databaseManager.cursor.close();
                pashtoWords.add(matches.size() != 0 ? matches.get(0) : "unknow");
            }
            // Both lists are reversed together so their pairs stay aligned. For example, favorites
            // read as A, B, C are listed as C, B, A.
            Collections.reverse(englishWords);
            Collections.reverse(pashtoWords);

        } else {
            englishWords = new ArrayList<>();
            // This query and the next use the same filter and are paired by index afterwards, so
            // both must return rows in the same order.
            databaseManager.cursor = databaseManager.database.rawQuery("select English from " + tableName + " where type = ?", new String[]{category});
            while (databaseManager.cursor.moveToNext()) {
                englishWords.add(databaseManager.cursor.getString(0));
            }
            databaseManager.cursor.close();
            pashtoWords = new ArrayList<>();
            databaseManager.cursor = databaseManager.database.rawQuery("select Pashto from " + tableName + " where type = ?", new String[]{category});
            while (databaseManager.cursor.moveToNext()) {
                pashtoWords.add(databaseManager.cursor.getString(0));
            }
            databaseManager.cursor.close();
        }


        // Each WordItem carries the English word, its Pashto, its 1-based position as text and the
        // category.
        ArrayList<WordItem> data = new ArrayList<>();
        for (int i = 0; i < englishWords.size(); i++) {
            data.add(new WordItem(englishWords.get(i), pashtoWords.get(i), Integer.toString(i + 1), category));
        }
        wordAdapter = new WordListAdapter(this, R.layout.listview_words, data);
        wordListView.setAdapter(wordAdapter);


        // When no rows were found, the empty-state text is shown over the empty list.
        if (englishWords.size() < 1) {
            emptyText.setVisibility(View.VISIBLE);
        }
        final InterstitialAd wordViewAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        WordViewAdListener wordViewAdListener = new WordViewAdListener(this, wordViewAd);

        // loadAd returns without waiting; the load result is delivered to wordViewAdListener.
        wordViewAd.loadAd(wordViewAd.buildLoadAdConfig().withAdListener(wordViewAdListener).build());
        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView englishWord = view.findViewById(R.id.englishword);
                TextView pashtoWord = view.findViewById(R.id.pashtoword);
                ImageView audioIcon = view.findViewById(R.id.list_view_audio);
                ImageView likeIcon = view.findViewById(R.id.list_view_like);
                englishWord.getText().toString();
                pashtoWord.getText().toString();

            }
        });


        // Light mode uses a white background with the app's bar colour. Dark mode paints the
        // background, status bar and navigation bar black.
        if (lightMode) {
            backgroundLayout.setBackgroundColor(Color.WHITE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.status_navi_bar_color));

        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            backgroundLayout.setBackgroundColor(Color.BLACK);
        }

        // Falls back to the US voice when no accent was saved.
        boolean usVoice = settingsPrefs.getBoolean("USVOICE", true);
        VoiceHelper.setupVoice(this, usVoice);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPaused = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        isPaused = false;
    }

    /**
     * Takes a View so it can act as a click handler. The US flag selects the American voice, and
     * any other view selects the British one. The choice is stored under "USVOICE" with apply(),
     * which writes in the background, and the accent name is then spoken and shown as a toast.
     */
    public void setLanguage(View view) {
        prefsEditor = settingsPrefs.edit();
        String voice;
        if (view.getId() == R.id.us_flag) {
            VoiceHelper.setupVoice(this, true);
            prefsEditor.putBoolean("USVOICE", true);
            voice = "American Accent";
        } else {
            VoiceHelper.setupVoice(this, false);
            prefsEditor.putBoolean("USVOICE", false);
            voice = "British Accent";
        }
        prefsEditor.apply();
        VoiceHelper.speak(voice);
        Toast.makeText(this, voice, Toast.LENGTH_SHORT).show();

    }


}
