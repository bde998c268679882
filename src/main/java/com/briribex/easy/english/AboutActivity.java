/*
 * Shows the about screen and sends its buttons to outside pages or to WhatsApp. onCreate only
 * inflates the layout. onStart looks the views up again on every start, wires the back arrow,
 * limits the header image height in landscape and colors the system bars. onClick picks a target
 * by view id: for most targets it builds a view intent in the shared intent field and starts it
 * once after the switch. For a WhatsApp target it hands a phone number to openWhatsApp, which
 * starts its own intent.
 */
package com.briribex.easy.english;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ui.ScreenSetup;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    public Intent intent;
    /**
     * Copied from the current configuration in each onStart, so it holds the orientation the
     * screen was last started in.
     */
    public int orientation;
public ImageView aboutUsImage,backArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void onStart() {
        super.onStart();
        TextView textfield1 = findViewById(R.id.about_text1);
        TextView textfield2 = findViewById(R.id.about_text2);
        CardView aboutCardView1 = findViewById(R.id.about_cardview1);
        CardView aboutCardView2 = findViewById(R.id.about_cardview2);
        View background = findViewById(R.id.about_background);
        Configuration configuration = getResources().getConfiguration();
        orientation = configuration.orientation;
        aboutUsImage = findViewById(R.id.about_us_image);
        backArrow = findViewById(R.id.backarrow);
ScreenSetup.apply(this);

        // Only in landscape is the header image's maximum height set, to 20 pixels; portrait keeps
        // the layout's own value.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            aboutUsImage.setMaxHeight(20);
        } //***********************************************************************************
        //*******SetOnclickListener for backArrow button*******************************************
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the arrow through the normal back handling, so it acts like the system
                // back button.
                onBackPressed();
            }
        });
        //**************************************************************************************
//status and navigation  bar
        getWindow().setStatusBarColor(ContextCompat.getColor(AboutActivity.this,R.color.status_navi_bar_color));
        getWindow().setNavigationBarColor(ContextCompat.getColor(AboutActivity.this,R.color.status_navi_bar_color));
    }

    //******************************************************************************
    @Override
    public void onClick(View v) {


        // Each web case only stores a view intent and breaks to the shared startActivity below.
        // The two WhatsApp cases return instead, because openWhatsApp already starts its own
        // activity or shows a message.
        switch (v.getId()) {
            case R.id.about_tlgm_btn:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/apps-channel"));
                break;
            case R.id.about_fbbtn:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/apps-page"));
                break;
                case R.id.about_fbbtnM:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/profile?id=1000"));
                break;
            case R.id.about_ytube_btn:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example/channel/apps-channel"));
                break;
            case R.id.play_store_icon:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/developer?id=Example+Developer"));
                break;
            case R.id.about_whatsapp:
                openWhatsApp("+93 700000001");
                return;
            case R.id.about_whatsapp3:
                openWhatsApp("+93 700000002");
                return;
        }

        startActivity(intent);
    }

    //_____________________________WhatsApp working ______________________________
    public void openWhatsApp(String number) {
        // Builds a WhatsApp send link that carries the given number as its phone query value.
        String url = "https://api.whatsapp.com/send?phone=" + number;
        try {
            PackageManager pm = getPackageManager();
            // getPackageInfo throws NameNotFoundException when no package named com.whatsapp is
            // installed. That skips startActivity and lands in the toast branch. The returned info
            // itself is not used.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {

            Toast.makeText(AboutActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }
}
