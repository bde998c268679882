/*
 * Shows the grammar screen's interstitial as soon as it finishes loading, unless the screen is
 * paused at that moment. An ad that loads while the screen is paused is not shown by this
 * listener. The other callbacks do nothing, so errors, clicks and dismissals get no special
 * handling.
 */
package app.words;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.briribex.easy.english.GrammarView;

public class GrammarAdListener implements InterstitialAdListener {

    public final GrammarView grammarView;
    public final InterstitialAd interstitialAd;

    public GrammarAdListener(GrammarView grammarView, InterstitialAd interstitialAd) {
        this.grammarView = grammarView;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!grammarView.paused) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
