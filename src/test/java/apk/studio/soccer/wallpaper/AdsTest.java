/*
 * Checks how the ad ids stored in AppConfig change the screens: a banner on each screen that
 * follows its activity's lifecycle, an interstitial shown when a wallpaper is set, and a rewarded
 * interstitial and a rewarded video that gate setting and downloading. Each test first stores a
 * config row whose non-empty ids turn the matching ads on. It then opens a screen and waits on the
 * main looper until an ad has loaded before it taps anything. watchInterstitial observes the
 * loaded interstitial through its content callback, and dropSharedAds clears static ad state after
 * every test.
 */
package apk.studio.soccer.wallpaper;

import static apk.studio.soccer.wallpaper.WallpaperScreenTest.IMAGES;
import static apk.studio.soccer.wallpaper.WallpaperScreenTest.nextDialog;
import static apk.studio.soccer.wallpaper.WallpaperScreenTest.screen;
import static apk.studio.soccer.wallpaper.WallpaperScreenTest.title;
import static apk.studio.soccer.wallpaper.WallpaperScreenTest.wallpaperIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.activity.MainActivity;
import apk.studio.soccer.wallpaper.activity.SearchActivity;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import apk.studio.soccer.wallpaper.model.AppConfig;
import app.wallpaper.ui2.AdBannerHelper;
import app.wallpaper.ui2.RateAppHelper;

/** Banners, the interstitial and the rewarded gates through the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    /**
     * AdBannerHelper.loadedAd and RateAppHelper.progressDialog are static, so they outlive each
     * activity and would carry one test's ad or dialog into the next.
     */
    @After
    public void dropSharedAds() {
        AdBannerHelper.loadedAd = null;
        RateAppHelper.progressDialog = null;
    }

    static AppConfig storeConfig(String banner, String video, String interstitial, String rewarded) {
        AppConfig config = new AppConfig("stand-in-app", banner, "", "", video, interstitial, rewarded,
                Collections.singletonList(IMAGES + "promo-1.png"));
        // The row is inserted here, so screens opened afterwards read it from the database; a test
        // that changes it must then update the same row.
        app().daoSession.getAppConfigDao().insert(config);
        return config;
    }

    static void checkBanner(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // The container shows the text Ad once the banner has loaded; until then the banner is not
        // its first child.
        waitFor("the banner", () -> texts(container).contains("Ad"));
        BaseAdView banner = (BaseAdView) container.getChildAt(0);
        // adaptive: as wide as the screen
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getChildAt(0).getLayoutParams().width);
        // Pausing, resuming and destroying the activity must each reach the banner, so it stops
        // and is freed together with its screen.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void everyScreenShowsAnAdaptiveBannerThatFollowsItsLifecycle() {
        storeConfig("stand-in-banner", "", "", "");
        // The same check runs on four screens, each one built fresh, with the banner id stored
        // once above.
        checkBanner(Robolectric.buildActivity(MainActivity.class).setup());
        checkBanner(Robolectric.buildActivity(SearchActivity.class).setup());
        // ListWallpActivity is opened with a category's title and url as extras.
        Intent category = new Intent().putExtra("title", "Messi").putExtra("url", "wallpapers/messi");
        checkBanner(Robolectric.buildActivity(ListWallpActivity.class, category).setup());
        checkBanner(Robolectric.buildActivity(SetWallpaperActivity.class, wallpaperIntent("messi-3")).setup());
    }

    static boolean[] watchInterstitial() {
        // The interstitial loads in the background; its callback can be attached only after
        // loadedAd is set.
        waitFor("the interstitial", () -> AdBannerHelper.loadedAd != null);
        // An array, so the anonymous callback can set the flag that the caller later polls.
        boolean[] shown = {false};
        AdBannerHelper.loadedAd.setContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        return shown;
    }

    static void waitForWallpaperSet(SetWallpaperActivity activity) {
        View root = activity.getWindow().getDecorView();
        waitFor("the wallpaper set", () -> texts(root).contains("Wallpaper set successfully"));
    }

    static void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main looper before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen once its rewarded interstitial has loaded (after its interstitial: loads arrive in order). */
    static SetWallpaperActivity rewardedScreen(String name) {
        SetWallpaperActivity activity = screen(name);
        waitFor("the rewarded interstitial", () -> activity.rewardedAd != null);
        return activity;
    }

    @Test
    public void setAsWallpaperWaitsForTheRewardedInterstitial() {
        storeConfig("", "", "", "stand-in-rewarded-interstitial");
        SetWallpaperActivity activity = rewardedScreen("messi-3");
        View setButton = activity.findViewById(R.id.btn_make_it);
        setButton.performClick();
        // Closing the reward dialog must leave the wallpaper unset, and a second tap must reopen
        // the dialog.
        activity.rewardDialog.findViewById(R.id.btnClose).performClick();
        assertFalse(activity.rewardDialog.isShowing());
        setButton.performClick();
        assertTrue(activity.rewardDialog.isShowing());
        // No loading dialog yet, because the wallpaper is set only after the reward is earned.
        assertNull(activity.loadingDialog);

        // Accepting shows the rewarded ad, which grants the reward this time, so the wallpaper is
        // set and the used ad is cleared.
        activity.sendButton.performClick();
        assertFalse(activity.rewardDialog.isShowing());
        waitForWallpaperSet(activity);
        assertNull(activity.rewardedAd);
    }

    @Test
    public void aRewardedInterstitialClosedWithoutRewardAsksToRetry() {
        storeConfig("", "", "stand-in-interstitial", "stand-in-rewarded-interstitial");
        SetWallpaperActivity activity = rewardedScreen("ronaldo-1");
        boolean[] interstitial = watchInterstitial();
        // the SDK closes the ad without a reward
        activity.rewardedAd.show(activity, null);
        Dialog failed = nextDialog(null);
        assertEquals("Failed", title(failed));
        // Still no loading dialog, since nothing is being set while the retry is pending.
        assertNull(activity.loadingDialog);
        // the button shows the ad again: this time it rewards
        clickPositive(failed);
        waitForWallpaperSet(activity);
        // The interstitial stays unshown when the wallpaper was set through the rewarded path.
        assertFalse(interstitial[0]);

        // with no ad left, the button sets the wallpaper and shows the interstitial
        SetWallpaperActivity other = rewardedScreen("neymar-4");
        boolean[] shown = watchInterstitial();
        other.rewardedAd.show(other, null);
        Dialog again = nextDialog(failed);
        // Cleared by hand between the failure and the tap, as if no rewarded ad were loaded.
        other.rewardedAd = null;
        clickPositive(again);
        assertTrue(other.loadingDialog.isShowing());
        waitFor("the interstitial shown", () -> shown[0]);
        waitForWallpaperSet(other);
    }

    @Test
    public void downloadWaitsForTheRewardedVideo() {
        storeConfig("", "stand-in-video", "", "");
        SetWallpaperActivity activity = screen("mbappe-2");
        waitFor("the video", () -> activity.videoAd != null);
        activity.findViewById(R.id.btn_download).performClick();
        assertTrue(activity.rewardDialog.isShowing());
        // The download has not started: the progress dialog appears only after the reward.
        assertNull(RateAppHelper.progressDialog);

        activity.sendButton.performClick();
        assertEquals("Download successful", title(nextDialog(null)));
        // The used video is cleared once it has granted its reward.
        assertNull(activity.videoAd);
    }

    @Test
    public void aDismissedVideoLoadsAnotherAndAsksToRetry() {
        storeConfig("", "stand-in-video", "", "");
        SetWallpaperActivity activity = screen("haaland-4");
        waitFor("the video", () -> activity.videoAd != null);
        // the SDK closes the video without a reward
        activity.videoAd.show(activity, null);
        Dialog failed = nextDialog(null);
        assertEquals("Download failed", title(failed));
        assertNull(RateAppHelper.progressDialog);
        // A dismissed video starts a new load, and the retry below needs that new video.
        waitFor("another video", () -> activity.videoAd != null);

        clickPositive(failed);
        // The retry button plays the newly loaded video, which rewards, so the download completes.
        assertEquals("Download successful", title(nextDialog(failed)));
    }

    @Test
    public void withoutRewardedAdsTheWallpaperIsSetAtOnceAndTheInterstitialShows() {
        storeConfig("", "", "stand-in-interstitial", "");
        SetWallpaperActivity activity = screen("barcelona-1");
        boolean[] interstitial = watchInterstitial();
        activity.findViewById(R.id.btn_make_it).performClick();
        // With no rewarded id, the button sets the wallpaper at once, without the reward dialog.
        assertFalse(activity.rewardDialog.isShowing());
        assertTrue(activity.loadingDialog.isShowing());
        waitFor("the interstitial shown", () -> interstitial[0]);
        waitForWallpaperSet(activity);
    }

    static void assertNoAds(SetWallpaperActivity activity) {
        // Runs posted work first, so that a late ad load would show up before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.rewardedAd);
        assertNull(activity.videoAd);
        assertEquals(0, activity.adContainer.getChildCount());
    }

    @Test
    public void emptyIdsTurnTheirAdsOffAndNoConfigLoadsNone() {
        // No config row is stored yet, so no ad of any kind loads.
        assertNoAds(screen("liverpool-3"));
        assertNull(AdBannerHelper.loadedAd);

        AppConfig config = storeConfig("stand-in-banner", "stand-in-video", "stand-in-interstitial", "r");
        screen("liverpool-3");
        boolean[] interstitial = watchInterstitial();
        // Clearing every id and updating the same row turns all ads off for screens opened
        // afterwards, while the interstitial loaded by the previous screen is still held.
        config.setBannerId("");
        config.setVideoId("");
        config.setInterstitialId("");
        config.setRewardedInterstitialAd("");
        app().daoSession.getAppConfigDao().update(config);
        SetWallpaperActivity activity = screen("liverpool-3");
        assertNoAds(activity);
        activity.findViewById(R.id.btn_make_it).performClick();
        waitForWallpaperSet(activity);
        // The interstitial loaded earlier is not shown once its id is empty.
        assertFalse(interstitial[0]);
    }
}
