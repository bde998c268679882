/*
 * Shows the word screen's interstitial as soon as it finishes loading, unless the activity is
 * paused at that moment. An ad that loads while the activity is paused is not shown by this
 * listener. The other callbacks do nothing, so errors, clicks and dismissals get no special
 * handling.
 */
package app.words;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.briribex.easy.english.WordViewActivity;

public class WordViewAdListener implements InterstitialAdListener {

    public final WordViewActivity activity;
    public final InterstitialAd interstitialAd;

    public WordViewAdListener(WordViewActivity activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!activity.isPaused) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
