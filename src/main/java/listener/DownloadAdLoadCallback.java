package listener;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

/**
 * Stores the loaded rewarded ad on the activity and attaches its full-screen callback; a load
 * failure changes nothing.
 */
public final class DownloadAdLoadCallback extends l3.b_2 {

    public final SetWallpaperActivity activity;

    public DownloadAdLoadCallback(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void g(Object obj) {
        t3.a_2 ad = (t3.a_2)obj;
        activity.rewardedAd = ad;
        // Attach the callback before showing, so a dismissal is always seen.
        ad.c(new RetryDialogCallback(this));
    }

    @Override
    public final void d(b3.j_2 loadAdError) {
    }
}
