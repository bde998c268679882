/*
 * Shows the grammar menu as three expandable cards (parts of speech, tenses, writing) and opens an
 * article screen for the chosen topic. onCreate looks up each card, its text layout and its button
 * layout, and prepares one intent aimed at GrammarView. onClick first checks whether a card itself
 * was tapped; if so, it toggles that card between a collapsed and an expanded height and swaps
 * which child layout is visible. Any other view is treated as a topic button: it writes the
 * article title and table name into that shared intent and starts it. onClick2 handles only the
 * three link buttons, using its own intent field.
 */
package com.briribex.easy.english;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.ScreenSetup;

public class GrammarActivity extends AppCompatActivity {

    // Declaring Layouts
    public RelativeLayout partOfSpeechLayout, tenseLayout, writingLayout;
    /**
     * Each card has two children: the button layout, shown while the card is expanded, and the
     * text layout, shown while it is collapsed.
     */
    public LinearLayout speechBtnsLayout, tenseBtnLayout, writingBtnLayout;
    public RelativeLayout speechTextLayout, tenseTextLayout, writingTextLayout;
    /**
     * Holds the params of whichever card was tapped last; it is refetched on every card tap, so
     * nothing carries over between cards.
     */
    public FrameLayout.LayoutParams layoutParams;
    // Intent
    public Intent grammarIntent;

    // Flags
    public boolean partOfSpeechExpanded = false;
    /**
     * Like partOfSpeechExpanded, these start false and are flipped only when their own card is
     * tapped. Each one decides whether the next tap on its card expands or collapses it.
     */
    public boolean tenseExpanded = false;
    public boolean writingExpanded = false;
    //back arrow
    public ImageView backArrow;
    // int
    public int collapsedHeight = 250;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);
        ScreenSetup.apply(this);
        // Giving values to layouts
        partOfSpeechLayout = findViewById(R.id.part_of_speech_layout);
        tenseLayout = findViewById(R.id.tense_layout);
        writingLayout = findViewById(R.id.writing_layout);
        // text layouts
        speechTextLayout = findViewById(R.id.speech_text_layout);
        // Each card's text and button layouts are looked up once here, and onClick later changes
        // their visibility through these fields.
        speechBtnsLayout = findViewById(R.id.speech_btns_layout);
        tenseTextLayout = findViewById(R.id.tense_text_layout);
        tenseBtnLayout = findViewById(R.id.tense_btn_layout);
        writingTextLayout = findViewById(R.id.writing_text_layout);
        writingBtnLayout = findViewById(R.id.writing_btn_layout);
        //background
        RelativeLayout grammarsBackground = findViewById(R.id.grammar_select_background);
        //back arrow button assign
        backArrow = findViewById(R.id.backarrow);
        // intent
        grammarIntent = new Intent(GrammarActivity.this, GrammarView.class);

//status and navigation  bar
        getWindow().setStatusBarColor(ContextCompat.getColor(GrammarActivity.this,R.color.status_navi_bar_color));
        getWindow().setNavigationBarColor(ContextCompat.getColor(GrammarActivity.this,R.color.status_navi_bar_color));

        //*************Back arrow button*************************************************************
       backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the normal back handling, so the arrow acts like the system back
                // button.
                onBackPressed();
            }
        });
        //***********************************************************************************
    }


    //********************************************************************************************
    public void onClick(View v) {
        // expand or collapse the clicked layout
        if (v.getId() == R.id.part_of_speech_layout) {
            // The cast assumes the card's parent is a FrameLayout; any other parent type throws
            // ClassCastException here. Changing the height on the fetched params does not by
            // itself relayout the view, so setLayoutParams is called after the branch.
            layoutParams = (FrameLayout.LayoutParams) partOfSpeechLayout.getLayoutParams();
            // Example: the first tap sees false, sets the flag, raises the height to 820 pixels
            // and shows the buttons. The second tap sees true and returns the card to
            // collapsedHeight, 250 pixels.
            if (!partOfSpeechExpanded) {
                partOfSpeechExpanded = true;
                layoutParams.height = 820;
                // INVISIBLE hides the layout but, unlike GONE, keeps its space during measurement.
                speechTextLayout.setVisibility(View.INVISIBLE);
                speechBtnsLayout.setVisibility(View.VISIBLE);
            } else {
                partOfSpeechExpanded = false;
                // collapsedHeight is shared by all three cards, so changing it resizes every
                // collapsed card, while each expanded height is fixed per card.
                layoutParams.height = collapsedHeight;
                speechTextLayout.setVisibility(View.VISIBLE);
                speechBtnsLayout.setVisibility(View.INVISIBLE);
            }
            // Reapplying the params makes the view measure and lay out again with the new height.
            partOfSpeechLayout.setLayoutParams(layoutParams);
        } else if (v.getId() == R.id.tense_layout) {
            // The tense card uses the same toggle as the parts-of-speech card, with its own flag,
            // its own layouts and its own expanded height.
            layoutParams = (FrameLayout.LayoutParams) tenseLayout.getLayoutParams();
            if (!tenseExpanded) {
                tenseExpanded = true;
                // The tense card opens to 1720 pixels, much taller than the other two cards at 820
                // and 750.
                layoutParams.height = 1720;
                tenseTextLayout.setVisibility(View.INVISIBLE);
                tenseBtnLayout.setVisibility(View.VISIBLE);
            } else {
                tenseExpanded = false;
                layoutParams.height = collapsedHeight;
                tenseTextLayout.setVisibility(View.VISIBLE);
                tenseBtnLayout.setVisibility(View.INVISIBLE);
            }
            tenseLayout.setLayoutParams(layoutParams);
        } else if (v.getId() == R.id.writing_layout) {
            layoutParams = (FrameLayout.LayoutParams) writingLayout.getLayoutParams();
            if (!writingExpanded) {
                writingExpanded = true;
                // The writing card opens to 750 pixels and collapses to the same collapsedHeight
                // as the others.
                layoutParams.height = 750;
                writingTextLayout.setVisibility(View.INVISIBLE);
                writingBtnLayout.setVisibility(View.VISIBLE);
            } else {
                writingExpanded = false;
                layoutParams.height = collapsedHeight;
                writingTextLayout.setVisibility(View.VISIBLE);
                writingBtnLayout.setVisibility(View.INVISIBLE);
            }
            writingLayout.setLayoutParams(layoutParams);
        } else {
        //opening buttons
        switch (v.getId()) {

            // Parts of speech
            case R.id.pronoun:
                // Every topic case writes both extras under the keys GrammarView reads:
                // GrammarArticle is the row title and GrammarTable is the table to query. putExtra
                // replaces the values from an earlier click, so the one reused intent carries only
                // the latest choice.
                grammarIntent.putExtra("GrammarArticle", "Pronoun");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.noun:
                grammarIntent.putExtra("GrammarArticle", "Noun");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.verb:
                grammarIntent.putExtra("GrammarArticle", "Verb");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.adjective:
                grammarIntent.putExtra("GrammarArticle", "Adjective");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.adverb:
                grammarIntent.putExtra("GrammarArticle", "Adverbs");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.preposition:
                grammarIntent.putExtra("GrammarArticle", "Preposition");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.article:
                grammarIntent.putExtra("GrammarArticle", "Article");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.conjuntion:
                grammarIntent.putExtra("GrammarArticle", "Conjunction");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.interjunction:
                grammarIntent.putExtra("GrammarArticle", "Interjection");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;
            case R.id.part_of_speech:
                grammarIntent.putExtra("GrammarArticle", "Parts of Speech");
                grammarIntent.putExtra("GrammarTable", "speech");
                break;

            //---------------------------------------------------------------------------//

            //tenses
            case R.id.tense:
                // Tense and every chart entry below read from the tenses table. The article string
                // must equal a stored title exactly, because GrammarView finds the row with an
                // equality match on title.
                grammarIntent.putExtra("GrammarArticle", "Tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            // chart
            case R.id.simple_present:
                grammarIntent.putExtra("GrammarArticle", "Simple present tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            // Ids and titles are worded differently, for example simple_present_continue opens
            // Present continue tense. The title string, not the id name, decides which row loads.
            case R.id.simple_present_continue:
                grammarIntent.putExtra("GrammarArticle", "Present continue tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_present_perfect:
                grammarIntent.putExtra("GrammarArticle", "Present perfect tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_present_perfect_continue:
                grammarIntent.putExtra("GrammarArticle", "Present perfect continue tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_past:
                grammarIntent.putExtra("GrammarArticle", "Simple past tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_past_continue:
                grammarIntent.putExtra("GrammarArticle", "Past continue tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_past_perfect:
                grammarIntent.putExtra("GrammarArticle", "Past perfect tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_past_perfect_continue:
                grammarIntent.putExtra("GrammarArticle", "Past perfect continue tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_future:
                grammarIntent.putExtra("GrammarArticle", "Simple future tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_future_continue:
                grammarIntent.putExtra("GrammarArticle", "Future continue tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_future_perfect:
                grammarIntent.putExtra("GrammarArticle", "Future perfect tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            case R.id.simple_future_perfect_continue:
                grammarIntent.putExtra("GrammarArticle", "Future perfect continue tense");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            // other
            case R.id.tense_other:
                // The lowercase title other is passed as written and compared with the stored
                // title by SQL equality.
                grammarIntent.putExtra("GrammarArticle", "other");
                grammarIntent.putExtra("GrammarTable", "tenses");
                break;

            //------------------------------------------------------------------------------------

            // writing
            case R.id.writing:
                grammarIntent.putExtra("GrammarArticle", "Writing");
                grammarIntent.putExtra("GrammarTable", "writing");
                break;
            case R.id.sentence:
                grammarIntent.putExtra("GrammarArticle", "Sentence");
                grammarIntent.putExtra("GrammarTable", "writing");
                break;
            case R.id.punctuation:
                grammarIntent.putExtra("GrammarArticle", "Punctuation");
                grammarIntent.putExtra("GrammarTable", "writing");
                break;
            // Clause sits among the writing buttons but reads from the general table, unlike its
            // neighbours.
            case R.id.clause:
                grammarIntent.putExtra("GrammarArticle", "Clause");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.phrase:
                grammarIntent.putExtra("GrammarArticle", "Phrase");
                grammarIntent.putExtra("GrammarTable", "writing");
                break;
            case R.id.letter_writing:
                grammarIntent.putExtra("GrammarArticle", "Letter writing");
                grammarIntent.putExtra("GrammarTable", "writing");
                break;
            case R.id.conditional_sentence:
                grammarIntent.putExtra("GrammarArticle", "Conditional  sentences");
                grammarIntent.putExtra("GrammarTable", "writing");
                break;

            //------------------------------------------------------------------------------
            // grammar
            case R.id.grammar:
                // Buttons in the grammar group read from the general table, each looked up there
                // by its exact title.
                grammarIntent.putExtra("GrammarArticle", "Grammar");
            grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.comparison_of_adj:
                grammarIntent.putExtra("GrammarArticle", "Comparison  of  Adjectives");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.mood:
                grammarIntent.putExtra("GrammarArticle", "Mood");
            grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.direct_indirect_speech:
                grammarIntent.putExtra("GrammarArticle", "Direct and indirect speech");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.active_passive_voice:
                grammarIntent.putExtra("GrammarArticle", "Active and Passive voice");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.tag_quetion:
                grammarIntent.putExtra("GrammarArticle", "Tag Question");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.regular_iregular_verbs:
                grammarIntent.putExtra("GrammarArticle", "Regular and Irregular verbs");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.suffiex_preffiex:
                grammarIntent.putExtra("GrammarArticle", "Suffixes and prefixes");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.infinitive:
                grammarIntent.putExtra("GrammarArticle", "Infinive");
                grammarIntent.putExtra("GrammarTable", "general");
                break;
            case R.id.gerund:
                grammarIntent.putExtra("GrammarArticle", "Gerund");
                grammarIntent.putExtra("GrammarTable", "general");
                break;

            //----------------------------------------------------------------------
            // for other buttons
            case R.id.aboutUs:
                // These three cases replace grammarIntent with a new intent instead of adding
                // extras, so the target becomes AboutActivity or an external link taken from a
                // string resource.
                grammarIntent = new Intent(GrammarActivity.this, AboutActivity.class);
                break;
            case R.id.telegram:
                // Links are opened with a view intent, so the system picks the app that handles
                // the URL.
                grammarIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_dic)));
                break;
            case R.id.moreAPPText:
                grammarIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_more_app)));
                break;
        }
        // Starting new activity.
        startActivity(grammarIntent);}
    }
    /**
     * Separate intent field for onClick2, which leaves grammarIntent untouched.
     */
    public Intent linkIntent;
    /**
     * Covers the same three link buttons as the end of onClick. Each case builds a fresh intent,
     * and the intent is started once after the switch.
     */
    public void onClick2(View v) {
        switch (v.getId()) {
            case R.id.aboutUs:
                linkIntent = new Intent(GrammarActivity.this, AboutActivity.class);
                break;
            case R.id.telegram:
                linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_dic)));
                break;
            case R.id.moreAPPText:
                linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_more_app)));
                break;
        }
        startActivity(linkIntent);
    }
}
