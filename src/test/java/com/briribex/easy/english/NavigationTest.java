/*
 * Drives the navigation screens under Robolectric: the timed splash, the home, words, phrase and
 * grammar menus, the back arrows and the about page. Each click goes through click, which returns
 * the next Intent the activity started. assertOpens then checks that Intent's target class, and
 * assertViews checks its action and URL. rows counts matching database rows, which shows that each
 * menu entry leads to real content. The database that rows opens is the shared instance
 * AppTestBase closes after each test.
 */
package com.briribex.easy.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.words.DatabaseManager;

/** Start, the menus, back, and the about screen. */
public class NavigationTest extends AppTestBase {

    /**
     * Returns null when the click started nothing, which the about test relies on when the
     * messaging app is missing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Activity activity, int id, Class<?> screen) {
        // Compares class names, so the Intent must carry an explicit component; an implicit Intent
        // would fail with a null pointer here.
        assertEquals(screen.getName(), click(activity, id).getComponent().getClassName());
    }

    private static void assertViews(Activity activity, int id, String url) {
        Intent intent = click(activity, id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * The three footer entries every menu screen shares: two view links taken from string
     * resources, and the about screen.
     */
    private static void assertLinks(Activity activity) {
        assertViews(activity, R.id.telegram, activity.getString(R.string.link_dic));
        assertViews(activity, R.id.moreAPPText, activity.getString(R.string.link_more_app));
        assertOpens(activity, R.id.aboutUs, AboutActivity.class);
    }

    /**
     * Opens the shared database for the test's application before querying. The try-with-resources
     * closes the cursor, and only the count is returned.
     */
    private static int rows(String sql, String... args) {
        DatabaseManager manager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        manager.openDatabase();
        try (Cursor cursor = manager.database.rawQuery(sql, args)) {
            return cursor.getCount();
        }
    }

    @Test
    public void splashFadesInItsWordsThenOpensTheHomeScreen() {
        SlidderActivity splash = Robolectric.buildActivity(SlidderActivity.class).setup().get();
        assertNotNull(splash.learnText.getAnimation());
        assertNotNull(splash.pashtoText.getAnimation());
        // Nothing starts after 2400 ms, and home starts after another 100 ms, so the handover
        // falls after 2400 ms and by 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeMenuOpensEachScreenAndLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOpens(main, R.id.wordsBtn, WordsActivity.class);
        assertOpens(main, R.id.phraseBtn, PhraseActivity.class);
        assertOpens(main, R.id.grammarBtn, GrammarActivity.class);
        assertLinks(main);
    }

    @Test
    public void backLeavesEachScreen() {
        // The list and article screens are built with the extras they read: a word category, and a
        // grammar table with an article title.
        Intent article = new Intent().putExtra("GrammarTable", "speech").putExtra("GrammarArticle", "Noun");
        Intent words = new Intent().putExtra("SMScode", "Animal");
        List<Activity> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(WordViewActivity.class, words).setup().get());
        screens.add(Robolectric.buildActivity(GrammarView.class, article).setup().get());
        for (Class<? extends Activity> type : List.of(WordsActivity.class, PhraseActivity.class, GrammarActivity.class, AboutActivity.class)) {
            screens.add(Robolectric.buildActivity(type).setup().get());
        }
        // Each screen's back arrow must finish it; the simple class name labels any failure.
        for (Activity screen : screens) {
            screen.findViewById(R.id.backarrow).performClick();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is checked through the system back rather than a back arrow.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void wordsMenuOpensEachCategoryTheQuizAndShowsTheHighScore() {
        ActivityController<WordsActivity> controller = Robolectric.buildActivity(WordsActivity.class).setup();
        WordsActivity words = controller.get();
        // The label shows the stored high score, which is 0 before any quiz has been played.
        assertEquals("لوړه نمره 0", words.highScoreText.getText().toString());
        // Each category card must pass a code that matches at least one row of the words table, so
        // no card opens an empty list.
        int[] cards = {R.id.bodypartCard, R.id.animal, R.id.tools, R.id.family, R.id.cloths, R.id.kitchen, R.id.cooking,
                R.id.home, R.id.color, R.id.fruit, R.id.miscellaneous, R.id.automobile, R.id.weather_card, R.id.geography,
                R.id.islam, R.id.toefl, R.id.ielts, R.id.banking};
        for (int card : cards) {
            String code = click(words, card).getStringExtra("SMScode");
            assertTrue(code, rows("select * from words where type = ?", code) > 0);
        }
        // The like card opens the list with the Favorite code instead of a category.
        assertEquals("Favorite", click(words, R.id.like).getStringExtra("SMScode"));
        assertOpens(words, R.id.testCard, TestActivity.class);
        assertLinks(words);

        // commit writes synchronously. The pause-to-resume cycle then shows that the label is
        // refreshed when the screen comes back, here to 70.
        words.getSharedPreferences("Score", 0).edit().putInt("General", 70).commit();
        controller.pause().stop().restart().start().resume();
        assertEquals("لوړه نمره 70", words.highScoreText.getText().toString());
    }

    @Test
    public void phraseMenuOpensEachPhraseList() {
        PhraseActivity phrase = Robolectric.buildActivity(PhraseActivity.class).setup().get();
        assertKeepsScreenOn(phrase);
        // Buttons and codes are paired by index, and each code must have rows in the phrases
        // table.
        int[] buttons = {R.id.part_of_speech_layout, R.id.tense_layout, R.id.writing_layout};
        String[] codes = {"General", "Islamic", "ToDo"};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(phrase, buttons[i]);
            assertEquals(codes[i], intent.getStringExtra("SMScode"));
            assertTrue(rows("select * from phrases where type = ?", codes[i]) > 0);
        }
        assertLinks(phrase);
    }

    @Test
    public void grammarSectionsToggleAndEveryItemOpensItsArticle() {
        GrammarActivity grammar = Robolectric.buildActivity(GrammarActivity.class).setup().get();
        // The first click expands the tense section to a height of 1720, shows its buttons and
        // hides its text; the second click collapses it to 250 and hides the buttons again.
        grammar.tenseLayout.performClick();
        assertEquals(1720, ((FrameLayout.LayoutParams) grammar.tenseLayout.getLayoutParams()).height);
        assertEquals(View.VISIBLE, grammar.tenseBtnLayout.getVisibility());
        assertEquals(View.INVISIBLE, grammar.tenseTextLayout.getVisibility());
        grammar.tenseLayout.performClick();
        assertEquals(250, grammar.tenseLayout.getLayoutParams().height);
        assertEquals(View.INVISIBLE, grammar.tenseBtnLayout.getVisibility());

        List<Button> items = new ArrayList<>();
        // Every button under the grammar background is clicked once, except the three footer
        // links.
        collectButtons(grammar.findViewById(R.id.grammar_select_background), items);
        int articles = 0;
        for (Button item : items) {
            item.performClick();
            Intent intent = shadowOf(grammar).getNextStartedActivity();
            // Only Intents aimed at GrammarView are counted; an Intent with a null component
            // counts as some other kind.
            if (GrammarView.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                articles++;
                // The named table must hold exactly one row with the passed title, so no article
                // entry is a duplicate or a dead end.
                assertEquals(1, rows("select * from " + intent.getStringExtra("GrammarTable") + " where title = ?",
                        intent.getStringExtra("GrammarArticle")));
            }
        }
        // There are 41 article buttons in all, so adding or removing one changes this count.
        assertEquals(41, articles);
        assertLinks(grammar);
    }

    /**
     * Walks depth-first: a Button is collected and not searched further, and any other ViewGroup
     * is walked child by child.
     */
    private static void collectButtons(View view, List<Button> into) {
        if (view instanceof Button && view.getId() != R.id.aboutUs && view.getId() != R.id.telegram && view.getId() != R.id.moreAPPText) {
            into.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void aboutLinksOpenTheirPagesAndWhatsAppOnlyWhenInstalled() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertViews(about, R.id.about_tlgm_btn, "https://chat.example/apps-channel");
        assertViews(about, R.id.about_fbbtn, "https://social.example/apps-page");
        assertViews(about, R.id.about_fbbtnM, "https://social.example/profile?id=1000");
        assertViews(about, R.id.about_ytube_btn, "https://video.example/channel/apps-channel");
        assertViews(about, R.id.play_store_icon, "https://store.example/developer?id=Example+Developer");

        // Without the messaging app installed, the click starts nothing and shows a toast instead.
        assertEquals(null, click(about, R.id.about_whatsapp));
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once the package is registered with the shadow package manager, both contact buttons
        // open view links.
        shadowOf(about.getPackageManager()).installPackage(whatsApp);
        assertViews(about, R.id.about_whatsapp, "https://api.whatsapp.com/send?phone=+93 700000001");
        assertViews(about, R.id.about_whatsapp3, "https://api.whatsapp.com/send?phone=+93 700000002");
    }

    @Test
    @Config(qualifiers = "land")
    public void aboutImageIsCappedInLandscape() {
        ImageView image = Robolectric.buildActivity(AboutActivity.class).setup().get().aboutUsImage;
        // In landscape the about image's maximum height is 20.
        assertEquals(20, image.getMaxHeight());
    }
}
