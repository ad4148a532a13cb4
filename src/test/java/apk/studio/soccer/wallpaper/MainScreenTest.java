/*
 * Drives the main screen under Robolectric: its bottom tabs, the drawer and the About screen,
 * launch extras that redirect elsewhere, recreation, the rate prompt, the ads notice, search and
 * the confirmation on back. Most tests start MainActivity through main(), then take the intent it
 * started through started() or nextStarted() and compare the target class or the data string. The
 * rate prompt keeps its state in the "apprater" preferences. startAfter seeds a launch count and a
 * first-launch time there before a start, and the tests read the count and the "dontshowagain"
 * flag back. After shadowOf(app()).checkActivities(true), an intent that no registered activity
 * resolves cannot start, so browserFor registers a handler for each URL that should still open.
 */
package apk.studio.soccer.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import apk.studio.soccer.wallpaper.activity.AboutUsActivity;
import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.activity.MainActivity;
import apk.studio.soccer.wallpaper.activity.SearchActivity;
import apk.studio.soccer.wallpaper.model.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {
    /**
     * One hour in milliseconds: 60 × 60000 = 3,600,000, used to put the seeded first launch just
     * before or at the prompt's time limit.
     */
    private static final long HOUR = 60 * 60000;
    /**
     * The store link for the app's own package, compared with the data string of each started
     * intent.
     */
    private static final String STORE = "market://details?id=apk.studio.soccer.wallpaper";

    private static MainActivity main(Intent intent) {
        return start(MainActivity.class, intent);
    }

    private static String started(MainActivity activity) {
        Intent intent = nextStarted(activity);
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /**
     * Mode 0 is private. These preferences hold launch_count, date_firstlaunch and dontshowagain,
     * as the tests below write and read them.
     */
    private static SharedPreferences rater() {
        return app().getSharedPreferences("apprater", 0);
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        MainActivity main = main(new Intent());
        // tabs and items are parallel arrays: index i pairs a fragment with the menu id that
        // selects it.
        Fragment[] tabs = {main.categoryListFragment, main.categoryGridFragment, main.topWallpaperFragment, main.favoriteFragment};
        int[] items = {R.id.ListCategory, R.id.GridCategory, R.id.TopWallpaper, R.id.Favorite};
        // Visits every tab exactly once, out of menu order.
        for (int shown : new int[]{2, 1, 3, 0}) {
            main.bottomNavigation.setSelectedItemId(items[shown]);
            waitFor("the tab switch", () -> true);
            for (int i = 0; i < tabs.length; i++) {
                // Exactly the selected fragment is visible. For example, with shown = 2 only
                // topWallpaperFragment is expected not hidden, and the other three are expected
                // hidden.
                assertEquals("tab " + i + " with " + shown + " selected", i != shown, tabs[i].isHidden());
            }
        }
    }

    @Test
    public void drawerHeaderShowsAConfigImageAndAboutUsRatesAndMails() {
        // The URL points at the local test server. Storing it as the AppConfig's image list gives
        // the drawer header an image to load, and the other constructor arguments are left as
        // empty strings.
        String image = "http://127.0.0.1:" + PORT + "/images/promo-1.png";
        app().daoSession.getAppConfigDao().insert(new AppConfig("id", "", "", "", "", "", "", Collections.singletonList(image)));
        MainActivity main = main(new Intent());
        NavigationView nav = main.findViewById(R.id.nav_view);
        ImageView header = nav.getHeaderView(0).findViewById(R.id.imgHeader);
        waitFor("the header image", () -> header.getDrawable() != null);

        // The drawer is opened first so that the wait below can see the menu action close it.
        main.drawerLayout.openDrawer(GravityCompat.START);
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(AboutUsActivity.class.getName(), started(main));
        waitFor("the drawer to close", () -> !main.drawerLayout.isDrawerOpen(GravityCompat.START));

        // started() only reads the intent and does not launch it, so the About screen is started
        // here by hand.
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        assertEquals("Version 1.10", ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
        about.findViewById(R.id.btnRateUs).performClick();
        assertEquals(STORE, nextStarted(about).getDataString());
        // Rating from About sets the same flag that keeps the main-screen rate prompt away.
        assertTrue(rater().getBoolean("dontshowagain", false));
        about.findViewById(R.id.btnContactUs).performClick();
        Intent mail = nextStarted(about);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // EXTRA_EMAIL holds an array, and only its first entry is checked.
        assertEquals(about.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(about.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Without an email app nothing opens.
        shadowOf(app()).checkActivities(true);
        about.findViewById(R.id.btnContactUs).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void launchExtrasOpenTheStoreInstagramOrACategory() {
        assertEquals("market://details?id=org.example.app", started(main(new Intent().putExtra("rate", "org.example.app"))));
        assertEquals("https://instagram.com/p/1", started(main(new Intent().putExtra("insta", "https://instagram.com/p/1"))));
        // "url" opens ListWallpActivity, which receives both the url and the title extras.
        Intent category = nextStarted(main(new Intent().putExtra("url", "wallpapers/messi").putExtra("title", "Messi")));
        assertEquals(ListWallpActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("wallpapers/messi", category.getStringExtra("url"));
        assertEquals("Messi", category.getStringExtra("title"));
        assertEquals("market://details?id=org.example.app", started(main(new Intent().putExtra("rateApp", "org.example.app"))));
        // Without "title", the category intent still carries the url.
        Intent untitled = nextStarted(main(new Intent().putExtra("url", "wallpapers/messi")));
        assertEquals("wallpapers/messi", untitled.getStringExtra("url"));

        // Without the store or Instagram app the web pages open instead.
        shadowOf(app()).checkActivities(true);
        String storePage = app().getString(R.string.store_url) + "org.example.app";
        // Only these two exact URLs become resolvable, so every other view intent still fails to
        // start.
        browserFor(storePage);
        browserFor("https://www.instagram.com/p/1");
        assertEquals(storePage, started(main(new Intent().putExtra("rate", "org.example.app"))));
        // With "instaWeb" the web URL opens in place of the app link. The next check shows that
        // without it nothing opens at all.
        assertEquals("https://www.instagram.com/p/1", started(main(new Intent()
                .putExtra("insta", "https://instagram.com/p/1").putExtra("instaWeb", "https://www.instagram.com/p/1"))));
        assertNull(shadowOf(main(new Intent().putExtra("insta", "https://instagram.com/p/1"))).getNextStartedActivity());
    }

    @Test
    public void aRecreatedScreenHoldsOneFragmentPerTab() {
        // The screen is built through a controller rather than main(), so that recreate() can run
        // on the same activity.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        screen.get().bottomNavigation.setSelectedItemId(R.id.TopWallpaper);
        // After recreation the manager holds four fragments, one per tab and in this order. The
        // list tab is selected and visible, even though the top tab was chosen before.
        MainActivity main = screen.recreate().get();
        assertEquals(Arrays.asList(main.categoryListFragment, main.topWallpaperFragment, main.categoryGridFragment, main.favoriteFragment),
                main.getSupportFragmentManager().getFragments());
        assertFalse(main.categoryListFragment.isHidden());
        assertEquals(R.id.ListCategory, main.bottomNavigation.getSelectedItemId());
    }

    /**
     * Registers a made-up browser activity for ACTION_VIEW on exactly this URL, so the package
     * manager reports a handler for it.
     */
    private static void browserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    /**
     * Seeds launches and a first launch sinceFirst milliseconds ago. commit() writes
     * synchronously, so the activity started next already reads the new values.
     */
    private static MainActivity startAfter(long launches, long sinceFirst) {
        rater().edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - sinceFirst).commit();
        return main(new Intent());
    }

    @Test
    public void ratePromptShowsFromTheThirdStartOnceAnHourHasPassed() {
        // These are the boundary cases. One stored launch with 2 hours passed gives no prompt. Two
        // launches with 59 minutes passed give no prompt. Two launches with a full hour show it,
        // and the start itself raises the count from 2 to 3.
        assertFalse(startAfter(1, 2 * HOUR).rateDialog.isShowing());
        assertFalse(startAfter(2, HOUR - 60000).rateDialog.isShowing());
        assertTrue(startAfter(2, HOUR).rateDialog.isShowing());
        assertEquals(3, rater().getLong("launch_count", 0));
    }

    @Test
    public void everyRateAnswerStopsThePromptAndGoodRatingsOpenTheStore() {
        // 5 stars opens the store at once.
        MainActivity main = startAfter(5, 2 * HOUR);
        ((RatingBar) main.rateDialog.findViewById(R.id.ratingBar)).setRating(5);
        assertFalse(main.rateDialog.isShowing());
        assertEquals(STORE, started(main));
        assertTrue(rater().getBoolean("dontshowagain", false));
        // With dontshowagain set, the same launch state no longer shows the prompt.
        assertFalse(startAfter(5, 2 * HOUR).rateDialog.isShowing());

        // 4 stars opens it on send; 3 only closes.
        for (int stars : new int[]{4, 3}) {
            // Clearing the preferences drops the flag that the previous round set, so the prompt
            // shows again.
            rater().edit().clear().commit();
            main = startAfter(5, 2 * HOUR);
            ((RatingBar) main.rateDialog.findViewById(R.id.ratingBar)).setRating(stars);
            // Unlike 5 stars, 4 or 3 stars leave the dialog open until send is pressed.
            assertTrue(main.rateDialog.isShowing());
            main.rateDialog.findViewById(R.id.btnSend).performClick();
            assertFalse(main.rateDialog.isShowing());
            assertTrue(rater().getBoolean("dontshowagain", false));
            Intent store = shadowOf(main).getNextStartedActivity();
            // Maps 4 stars to STORE and 3 stars to null. Reducing the started intent to its data
            // string or null lets one assert cover both cases.
            assertEquals(stars == 4 ? STORE : null, store == null ? null : store.getDataString());
        }
    }

    @Test
    public void adsNoticeShowsOnTheFirstStartOnlyAndEitherButtonClosesIt() {
        // Each round clears the "adsDialog" preferences, so the start counts as the first one
        // again, and then closes the notice with a different button.
        for (int button : new int[]{R.id.btnClose, R.id.btnSend}) {
            app().getSharedPreferences("adsDialog", 0).edit().clear().commit();
            main(new Intent());
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            notice.findViewById(button).performClick();
            assertFalse(notice.isShowing());
        }
        // The number of shown dialogs stays the same across a further start, so once the notice
        // has been seen it does not come back.
        int shown = ShadowDialog.getShownDialogs().size();
        main(new Intent());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void searchItemOpensSearchAndBackAsksBeforeLeaving() {
        MainActivity main = main(new Intent());
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), started(main));

        // Back alone only shows the confirmation, and the screen keeps running until the positive
        // button is pressed.
        main.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(main.isFinishing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the screen to close", main::isFinishing);
    }
}
