/*
 * Reacts to the rewarded video's lifecycle on the test screen. Each callback refreshes the ad
 * controls through updateAdVisibility. While the video is on screen the activity's timer is
 * stopped, and it starts again when the video closes. A completed video adds 30 to the stored
 * "Keys" count.
 */
package app.words;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.briribex.easy.english.TestActivity;

public class RewardedAdListener implements RewardedVideoAdListener {

    public final TestActivity activity;

    public RewardedAdListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The available-ad container replaces the unavailable one once a video is ready.
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.unavailableAdContainer.setVisibility(View.INVISIBLE);
        activity.updateAdVisibility();
    }

    @Override
    public void onAdClicked(Ad ad) {
        activity.updateAdVisibility();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.updateAdVisibility();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        activity.updateAdVisibility();
        // Cancelled at impression, which is when the video is showing, so time does not run out
        // while the user watches.
        activity.cancelTimer();
    }

    @Override
    public void onRewardedVideoClosed() {
        activity.updateAdVisibility();
        activity.startTimer();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // A missing "Keys" value counts as 50, so the first reward stores 80.
        activity.prefsEditor.putInt("Keys", activity.scorePrefs.getInt("Keys", 50) + 30);
        activity.prefsEditor.apply();
        activity.updateAdVisibility();
    }
}
