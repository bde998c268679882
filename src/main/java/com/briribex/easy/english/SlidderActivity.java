/*
 * Splash screen that runs fullscreen in portrait, fades in four text views one after another, then
 * opens MainActivity and closes itself. onCreate starts the fades and posts the delayed handoff on
 * a Handler kept in a field, and onDestroy clears that same Handler. onWindowFocusChanged applies
 * immersive mode again whenever the window gets focus back.
 */
package com.briribex.easy.english;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SlidderActivity extends AppCompatActivity {

    public SharedPreferences prefs;

    public TextView learnText, englishText, inText, pashtoText;

    public Handler handler;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the hidden bars are applied again after the window comes
        // back to the front.
        if (hasFocus) {
            // immersive sticky fullscreen: hide status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slidder);
        learnText = findViewById(R.id.icon_txt_learn);
        englishText = findViewById(R.id.icon_txt_english);
        inText = findViewById(R.id.icon_txt_in);
        pashtoText = findViewById(R.id.icon_txt_pashto);

        // Hides the status bar from the start, before the first focus change applies the immersive
        // flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Private preferences file, read only by this app.
        prefs = getSharedPreferences("firsttime", MODE_PRIVATE);

        prefs.getBoolean("is_first_time", true);

        // The four fades start at 400, 600, 800 and 1000 ms and each lasts 800 ms, so the last one
        // ends at 1800 ms, 700 ms before the 2500 ms handoff.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(800);
        anim.setStartOffset(400);
        // setAnimation does not start the fade at once; it starts when the view is next drawn, so
        // the offsets count from the first layout.
        learnText.setAnimation(anim);

        AlphaAnimation anim2 = new AlphaAnimation(0.0f, 1.0f);
        anim2.setInterpolator(new DecelerateInterpolator());
        anim2.setDuration(800);
        anim2.setStartOffset(600);
        englishText.setAnimation(anim2);

        AlphaAnimation anim3 = new AlphaAnimation(0.0f, 1.0f);
        anim3.setInterpolator(new DecelerateInterpolator());
        anim3.setDuration(800);
        anim3.setStartOffset(800);
        inText.setAnimation(anim3);

        AlphaAnimation anim4 = new AlphaAnimation(0.0f, 1.0f);
        anim4.setInterpolator(new DecelerateInterpolator());
        anim4.setDuration(800);
        anim4.setStartOffset(1000);
        pashtoText.setAnimation(anim4);

        // Created in onCreate on the main thread, so the runnable runs there; finish() removes
        // this screen so going back from MainActivity does not return to it. onDestroy drops the
        // handoff when the splash is closed before it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Explicit intent to MainActivity, created only inside the delayed runnable.
                Intent i = new Intent(SlidderActivity.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches everything posted to this handler, so the pending runnable is
        // removed along with any other messages.
        handler.removeCallbacksAndMessages(null);
    }
}
