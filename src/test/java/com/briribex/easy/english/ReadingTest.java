/*
 * Covers the reading screens. These are the WordViewActivity lists built from a category code and
 * an optional table, the text sizing in WordListAdapter, and favourites. They also include the
 * speech engine with its voice flags, the light/dark theme shared by articles and word lists,
 * grammar article styling, and when interstitials are shown. open and article build screens from
 * the extras they read. row inflates an adapter row directly, so rows can be checked without any
 * scrolling. Content such as the three Animal rows comes from the database asset that AppTestBase
 * reopens for each test.
 */
package com.briribex.easy.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.speech.voice.tts.VoiceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Locale;

import app.words.DatabaseManager;
import app.words.GrammarAdListener;
import app.words.StyledTypefaceSpan;
import app.words.WordItem;
import app.words.WordListAdapter;
import app.words.WordViewAdListener;

/** Word and phrase lists, favourites, speech, the light/dark mode and grammar articles. */
public class ReadingTest extends AppTestBase {

    private static WordViewActivity open(String code, String table) {
        // A null table leaves that extra null: the word categories pass it that way, and the
        // phrase codes pass phrases.
        Intent intent = new Intent().putExtra("SMScode", code).putExtra("table", table);
        return Robolectric.buildActivity(WordViewActivity.class, intent).setup().get();
    }

    private static View row(WordViewActivity list, int position) {
        // Each call inflates a fresh row, because no view is given for reuse.
        return list.wordAdapter.getView(position, null, list.wordListView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static GrammarView article(String table, String title) {
        Intent intent = new Intent().putExtra("GrammarTable", table).putExtra("GrammarArticle", title);
        return Robolectric.buildActivity(GrammarView.class, intent).setup().get();
    }

    @Test
    public void wordListShowsTheNumberedRowsOfItsCategory() {
        WordViewActivity list = open("Animal", null);
        assertEquals("Animal", list.actionBarTitle.getText().toString());
        assertEquals(3, list.wordAdapter.getCount());
        View first = row(list, 0);
        // Rows are numbered from 1, while positions start at 0.
        assertEquals("1", text(first, R.id.numberText));
        assertEquals("Horse", text(first, R.id.englishword));
        assertEquals("آس", text(first, R.id.pashtoword));
        assertEquals(View.GONE, list.emptyText.getVisibility());
        assertKeepsScreenOn(list);

        WordViewActivity phrases = open("General", "phrases");
        assertEquals(3, phrases.wordAdapter.getCount());
        // An unknown code gives an empty list, which shows the empty text instead of hiding it.
        assertEquals(View.VISIBLE, open("Nothing", null).emptyText.getVisibility());
    }

    @Test
    public void englishTextShrinksWithItsLength() {
        // Each length pairs by index with its expected text size: 13 characters give 26 and 14
        // give 23, so the first step down falls between those two lengths.
        int[] lengths = {13, 14, 20, 36, 42, 50, 60, 70, 80, 90};
        float[] sizes = {26, 23, 20, 17, 15, 14, 13, 12, 11, 10};
        ArrayList<WordItem> items = new ArrayList<>();
        for (int length : lengths) {
            items.add(new WordItem("a".repeat(length), "", "1", "Animal"));
        }
        WordListAdapter adapter = new WordListAdapter(RuntimeEnvironment.getApplication(), R.layout.listview_words, items);
        for (int i = 0; i < lengths.length; i++) {
            // Each row is inflated into a throwaway parent, and only the English view's size is
            // checked, within 0.01.
            TextView english = adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.englishword);
            assertEquals("length " + lengths[i], sizes[i], english.getTextSize(), 0.01f);
        }
    }

    @Test
    public void likedWordsAppearNewestFirstInTheFavoriteList() {
        WordViewActivity animals = open("Animal", null);
        assertEquals(View.VISIBLE, row(animals, 0).findViewById(R.id.list_view_like).getVisibility());
        // Liking a row shows a toast; row 0 and then row 1 are liked here.
        row(animals, 0).findViewById(R.id.list_view_like).performClick();
        assertEquals("Added to Favorite list", ShadowToast.getTextOfLatestToast());
        row(animals, 1).findViewById(R.id.list_view_like).performClick();
        // A row is inserted straight into the favorite table, bypassing the like icon.
        DatabaseManager.instance.database.execSQL("INSERT INTO favorite (English, Pashto) VALUES (?,?)", new Object[]{"Horse", "Fruit"});

        WordViewActivity favorites = open("Favorite", null);
        // The manager's shared cursor must be closed once the favourite list has been built.
        assertTrue("the last lookup's cursor is closed", DatabaseManager.instance.cursor.isClosed());
        ListAdapter adapter = favorites.wordAdapter;
        assertEquals(3, adapter.getCount());
        // Newest first: the row inserted by hand comes first and its Pashto shows as unknow, then
        // the liked Dog, then Horse.
        assertEquals("unknow", text(row(favorites, 0), R.id.pashtoword));
        assertEquals("Dog", text(row(favorites, 1), R.id.englishword));
        assertEquals("سپی", text(row(favorites, 1), R.id.pashtoword));
        assertEquals("Horse", text(row(favorites, 2), R.id.englishword));
        // The favourite list and every phrase list hide the like icon on their rows.
        for (String code : new String[]{"Favorite", "General", "Islamic", "ToDo"}) {
            WordViewActivity list = "Favorite".equals(code) ? favorites : open(code, "phrases");
            assertEquals(code, View.INVISIBLE, row(list, 0).findViewById(R.id.list_view_like).getVisibility());
        }
    }

    @Test
    public void audioIconSpeaksTheWordAndFlagsSwitchTheVoice() {
        WordViewActivity list = open("Animal", null);
        row(list, 1).findViewById(R.id.list_view_audio).performClick();
        // QUEUE_FLUSH is checked, so that a new word cuts off the one being spoken.
        assertEquals("Dog", shadowOf(VoiceHelper.tts).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(VoiceHelper.tts).getQueueMode());

        // The UK flag speaks and toasts its accent name and stores USVOICE as false. The engine's
        // init listener is then fired by hand, and only after SUCCESS is the language UK.
        list.findViewById(R.id.uk_flag).performClick();
        ShadowTextToSpeech engine = shadowOf(VoiceHelper.tts);
        assertEquals("British Accent", engine.getLastSpokenText());
        assertEquals("British Accent", ShadowToast.getTextOfLatestToast());
        assertFalse(list.settingsPrefs.getBoolean("USVOICE", true));
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.UK, engine.getCurrentLanguage());

        list.findViewById(R.id.us_flag).performClick();
        assertTrue(list.settingsPrefs.getBoolean("USVOICE", false));
        shadowOf(VoiceHelper.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(VoiceHelper.tts).getCurrentLanguage());
        // An ERROR init shows a toast instead of setting a language.
        shadowOf(VoiceHelper.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("Error occur while preparing Audio", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeIconTogglesDarkModeForArticlesAndWordLists() {
        // Light mode is the starting state: a sun icon and a white background.
        GrammarView grammar = article("speech", "Noun");
        assertEquals(R.drawable.sunn, shadowOf(grammar.themeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((ColorDrawable) grammar.background.getBackground()).getColor());

        // Toggling in an article also darkens word lists opened afterwards, so the mode reaches
        // beyond the screen that set it. The status bar takes the darker shade.
        grammar.themeIcon.performClick();
        assertFalse(grammar.lightMode);
        assertEquals(R.drawable.moon, shadowOf(grammar.themeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(grammar.getColor(R.color.moon_theme), ((ColorDrawable) grammar.background.getBackground()).getColor());
        assertEquals(grammar.getColor(R.color.moon_theme_darker), grammar.getWindow().getStatusBarColor());
        assertEquals(Color.BLACK, ((ColorDrawable) open("Animal", null).backgroundLayout.getBackground()).getColor());

        grammar.themeIcon.performClick();
        assertTrue(grammar.lightMode);
        assertEquals(Color.WHITE, ((ColorDrawable) open("Animal", null).backgroundLayout.getBackground()).getColor());
    }

    @Test
    public void articleShowsItsTitleAndStylesEveryOtherPart() {
        // The double space in the title must match the stored title exactly.
        GrammarView grammar = article("writing", "Conditional  sentences");
        assertEquals("Conditional  sentences", grammar.titleView.getText().toString());
        assertKeepsScreenOn(grammar);
        Spanned text = (Spanned) grammar.articleView.getText();
        // The article's parts are joined with no separator to make the shown text.
        assertEquals(String.join("", grammar.articleParts), text.toString());
        int start = 0;
        // Walks the parts by a running offset: parts of 5 and 8 characters cover 0–5 and 5–13.
        // Even-indexed parts carry one red span, one 1.1× size span and one typeface span;
        // odd-indexed parts carry none.
        for (int part = 0; part < grammar.articleParts.length; part++) {
            int end = start + grammar.articleParts[part].length();
            ForegroundColorSpan[] red = text.getSpans(start, end, ForegroundColorSpan.class);
            RelativeSizeSpan[] larger = text.getSpans(start, end, RelativeSizeSpan.class);
            StyledTypefaceSpan[] font = text.getSpans(start, end, StyledTypefaceSpan.class);
            boolean styled = part % 2 == 0;
            assertEquals(styled ? 1 : 0, red.length);
            assertEquals(styled ? 1 : 0, larger.length);
            assertEquals(styled ? 1 : 0, font.length);
            if (styled) {
                assertEquals(Color.RED, red[0].getForegroundColor());
                assertEquals(1.1f, larger[0].getSizeChange(), 0f);
            }
            start = end;
        }
        // More than two parts ensures the article has at least one styled part and one plain part.
        assertTrue(grammar.articleParts.length > 2);
    }

    @Test
    public void loadedInterstitialShowsOnlyWhileItsScreenIsNotPaused() {
        // Both screens get a loaded ad through their listeners: it is shown once while the screen
        // is resumed, and not again after pause.
        ActivityController<WordViewActivity> list = Robolectric.buildActivity(WordViewActivity.class,
                new Intent().putExtra("SMScode", "Animal")).setup();
        ActivityController<GrammarView> grammar = Robolectric.buildActivity(GrammarView.class,
                new Intent().putExtra("GrammarTable", "speech").putExtra("GrammarArticle", "Verb")).setup();
        RecordingAd listAd = new RecordingAd(list.get());
        RecordingAd grammarAd = new RecordingAd(grammar.get());
        new WordViewAdListener(list.get(), listAd).onAdLoaded(listAd);
        new GrammarAdListener(grammar.get(), grammarAd).onAdLoaded(grammarAd);
        assertEquals(1, listAd.shown);
        assertEquals(1, grammarAd.shown);

        list.pause();
        grammar.pause();
        new WordViewAdListener(list.get(), listAd).onAdLoaded(listAd);
        new GrammarAdListener(grammar.get(), grammarAd).onAdLoaded(grammarAd);
        assertEquals(1, listAd.shown);
        assertEquals(1, grammarAd.shown);
        // Drains anything the listeners posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the ad SDK would hand in once an interstitial has loaded. */
    private static class RecordingAd extends InterstitialAd {
        /**
         * Counts show calls without displaying anything.
         */
        int shown;

        RecordingAd(android.content.Context context) {
            super(context, "test");
        }

        @Override
        public boolean show() {
            shown++;
            return true;
        }
    }
}
