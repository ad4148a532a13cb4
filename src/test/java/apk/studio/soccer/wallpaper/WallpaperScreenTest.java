/*
 * Tests SetWallpaperActivity, the wallpaper screen. It covers the preview, setting the wallpaper,
 * downloading into DCIM with the rate dialog from the second success on, favorites and the
 * favorites tab, fullscreen, the report mail, missing extras and a refused permission. screen()
 * starts the activity with the same extras the list adapter builds, pointing at images on the
 * local test server. RateAppHelper.progressDialog is a static field shared by every screen, so
 * dropSharedProgress clears it after each test. nextDialog waits for a newer dialog that is
 * showing and is not a progress dialog. Tests chain dialogs by passing in the one they last saw.
 */
package apk.studio.soccer.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;

import javax.imageio.ImageIO;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import apk.studio.soccer.wallpaper.model.Wallp;
import app.wallpaper.ui.FavoriteWallpaperFragment;
import app.wallpaper.ui2.RateAppHelper;

/** The wallpaper screen (no ads: no config is stored) and the favorites tab. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreenTest extends AppTestSupport {
    /**
     * Each name maps to name.png for the full image, name_m.png for the medium one and name_t.png
     * for the thumbnail.
     */
    static final String IMAGES = "http://127.0.0.1:" + PORT + "/images/";

    @After
    public void dropSharedProgress() {
        // A static field outlives the test that set it, so it is reset here before the next test
        // runs.
        RateAppHelper.progressDialog = null;
    }

    /** The extras WallpaperAdapter.WallpaperHolder.onClick puts (a server wallpaper has no id). */
    static Intent wallpaperIntent(String name) {
        Intent intent = new Intent(app(), SetWallpaperActivity.class);
        // Casting null to Serializable selects the putExtra overload and puts an "id" extra with a
        // null value. The extra is present but empty, unlike the intent with no extras that makes
        // the screen finish.
        intent.putExtra("id", (Serializable) null);
        intent.putExtra("image", IMAGES + name + ".png");
        intent.putExtra("image_m", IMAGES + name + "_m.png");
        intent.putExtra("thumb", IMAGES + name + "_t.png");
        intent.putExtra("status", "new");
        intent.putExtra("titleCategory", "Messi");
        return intent;
    }

    static SetWallpaperActivity screen(String name) {
        return start(SetWallpaperActivity.class, wallpaperIntent(name));
    }

    static void click(SetWallpaperActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next dialog shown after before (the progress dialog aside). */
    static Dialog nextDialog(Dialog before) {
        // The lambda cannot assign a local variable, so it stores the dialog it saw in this
        // one-slot array.
        Dialog[] shown = new Dialog[1];
        // getLatestDialog keeps returning the old dialog until a new one shows, so passing the
        // previous dialog skips it. Passing null accepts the first dialog that qualifies.
        waitFor("a dialog", () -> (shown[0] = ShadowDialog.getLatestDialog()) != before
                && shown[0].isShowing() && !(shown[0] instanceof ProgressDialog));
        return shown[0];
    }

    static String title(Dialog dialog) {
        // The cast only holds for an AlertDialog; any other dialog throws ClassCastException.
        return String.valueOf(shadowOf((AlertDialog) dialog).getTitle());
    }

    @Test
    public void previewShowsTheMediumImageAndRefreshRetriesAFailedLoad() throws Exception {
        serverDown();
        SetWallpaperActivity activity;
        try {
            activity = screen("preview-1");
            // With the server down the preview fails to child 1, the error view. After refresh it
            // must reach child 2, the image.
            waitFor("the error view", () -> activity.wallpaperFlipper.getDisplayedChild() == 1);
        } finally {
            serverUp();
        }
        click(activity, R.id.btn_refresh);
        waitFor("the image", () -> activity.wallpaperFlipper.getDisplayedChild() == 2);
        // 270 is the width of the medium image that the preview loads.
        assertEquals(270, activity.fullWallpaperView.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void setAsWallpaperSetsTheFullImageOrSaysTheError() {
        SetWallpaperActivity activity = screen("messi-3");
        click(activity, R.id.btn_make_it);
        // The loading dialog shows as soon as the button is clicked and is hidden by the time the
        // snackbar appears.
        assertTrue(activity.loadingDialog.isShowing());
        View root = activity.getWindow().getDecorView();
        waitFor("the snackbar", () -> texts(root).contains("Wallpaper set successfully"));
        assertFalse(activity.loadingDialog.isShowing());
        WallpaperManager manager = WallpaperManager.getInstance(app());
        // The system wallpaper is 540 wide, the full image's width, not the medium one's 270.
        assertEquals(540, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        // The server has no image by this name, so loading it fails.
        SetWallpaperActivity missing = screen("Missing");
        click(missing, R.id.btn_make_it);
        View missingRoot = missing.getWindow().getDecorView();
        waitFor("the error snackbar", () -> texts(missingRoot).contains("Error setting the wallpaper"));
    }

    @Test
    public void downloadSavesTheImageIntoDcimAndShowsSuccessOrError() throws Exception {
        SetWallpaperActivity activity = screen("ronaldo-1");
        // The saved file is named <millis>.jpg, so its name must fall between this time and the
        // time of the check.
        long before = System.currentTimeMillis();
        click(activity, R.id.btn_download);
        ProgressDialog progress = RateAppHelper.progressDialog;
        assertTrue(progress.isShowing());
        Dialog success = nextDialog(null);
        assertEquals("Download successful", title(success));
        assertEquals(100, progress.getProgress());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        // Exactly one file is expected, so DCIM must start each test empty.
        assertEquals(1, saved.length);
        long millis = Long.parseLong(saved[0].getName().replace(".jpg", ""));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertEquals(540, ImageIO.read(saved[0]).getWidth());

        SetWallpaperActivity missing = screen("Missing");
        click(missing, R.id.btn_download);
        Dialog error = nextDialog(success);
        assertEquals("Download error", title(error));
        // A failed download leaves the shared progress field null.
        assertNull(RateAppHelper.progressDialog);

        // A screen closed during its download keeps its dialog; the next screen shows its own.
        click(activity, R.id.btn_download);
        ProgressDialog closed = RateAppHelper.progressDialog;
        activity.finish();
        // downloadCount is 1 after the first success, and the failed download does not raise it.
        // Reaching 2 therefore means the download from the finished screen has completed.
        waitFor("the download", () -> activity.getSharedPreferences("apprater", 0).getInt("downloadCount", 0) == 2);
        SetWallpaperActivity next = screen("ronaldo-2");
        click(next, R.id.btn_download);
        // The next screen's download shows a new progress dialog rather than the finished screen's
        // one.
        assertNotSame(closed, RateAppHelper.progressDialog);
    }

    /** Downloads once more and returns the rate dialog that the second success on shows. */
    static Dialog rateDialog(SetWallpaperActivity activity, Dialog before) {
        click(activity, R.id.btn_download);
        // From the second successful download on, the rate dialog shows in place of the success
        // dialog.
        Dialog dialog = nextDialog(before);
        assertNotNull(dialog.findViewById(R.id.ratingBar));
        return dialog;
    }

    static boolean optedOut(SetWallpaperActivity activity) {
        return activity.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false);
    }

    static void optIn(SetWallpaperActivity activity) {
        // Clearing the flag lets the next success show the rate dialog again.
        activity.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", false).commit();
    }

    @Test
    public void fromTheSecondDownloadOnTheRateDialogAsksUntilAnswered() {
        SetWallpaperActivity activity = screen("mbappe-2");
        click(activity, R.id.btn_download);
        Dialog first = nextDialog(null);
        assertEquals("Download successful", title(first));

        // 5 stars opens the store at once
        Dialog rate = rateDialog(activity, first);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=apk.studio.soccer.wallpaper", nextStarted(activity).getDataString());
        assertTrue(optedOut(activity));

        // 4 stars, then send
        optIn(activity);
        rate = rateDialog(activity, rate);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        // After 4 stars nothing opens until send is pressed. Send then opens an intent aimed at
        // the store app's package.
        assertNull(shadowOf(activity).getNextStartedActivity());
        rate.findViewById(R.id.btnSend).performClick();
        assertEquals("com.android.vending", nextStarted(activity).getPackage());
        assertTrue(optedOut(activity));

        // 3 stars, then send: only closes
        optIn(activity);
        rate = rateDialog(activity, rate);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        rate.findViewById(R.id.btnSend).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(optedOut(activity));

        // opted out: the success dialog again
        click(activity, R.id.btn_download);
        // Once opted out, a download shows the plain success dialog again.
        assertEquals("Download successful", title(nextDialog(rate)));
    }

    @Test
    public void favoriteButtonAddsTheWallpaperThenRemovesIt() {
        SetWallpaperActivity activity = screen("haaland-4");
        ImageButton button = activity.favoriteButton;
        click(activity, R.id.btn_favorite);
        // get(0) is the single stored row. It holds the full-size image URL.
        Wallp stored = app().daoSession.getWallpDao().loadAll().get(0);
        assertEquals(IMAGES + "haaland-4.png", stored.getImage());
        // getCreatedFromResId tells which drawable resource the button now shows.
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("Added to favorites", title(ShadowAlertDialog.getLatestAlertDialog()));

        click(activity, R.id.btn_favorite);
        assertEquals(0, app().daoSession.getWallpDao().count());
        assertEquals(R.drawable.ic_favorite_white, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favoritesTabListsTheStoredFavoritesAgainOnResume() {
        // Built through a controller so that the test can drive pause and resume itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.bottomNavigation.setSelectedItemId(R.id.Favorite);
        FavoriteWallpaperFragment tab = main.favoriteFragment;
        waitFor("the empty text", () -> tab.emptyText.isShown());

        for (String name : Arrays.asList("messi-3", "neymar-4")) {
            // These rows are written to the database after the tab is already showing. The list
            // only shows them after the resume below.
            app().daoSession.getWallpDao().insert(new Wallp(null, IMAGES + name + ".png",
                    IMAGES + name + "_m.png", IMAGES + name + "_t.png", "old", false));
        }
        controller.pause().resume();
        RecyclerView list = tab.recyclerView;
        waitFor("the favorites", () -> list.getChildCount() == 2 && list.isShown());
        assertFalse(tab.emptyText.isShown());
        assertEquals(3, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Opens the second favorite. Because that wallpaper is stored, its screen starts with the
        // favorite button selected.
        list.getChildAt(1).performClick();
        Intent started = nextStarted(main);
        assertEquals(SetWallpaperActivity.class.getName(), started.getComponent().getClassName());
        SetWallpaperActivity activity = start(SetWallpaperActivity.class, started);
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(activity.favoriteButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fullscreenTogglesTheScaleTypeAndBackCloses() {
        SetWallpaperActivity activity = screen("barcelona-1");
        ImageView image = activity.fullWallpaperView;
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        click(activity, R.id.btn_fullscreen);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        // Each click toggles between CENTER_CROP and FIT_CENTER.
        click(activity, R.id.btn_fullscreen);
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportMailsTheReasonImageIdAndCategory() {
        SetWallpaperActivity activity = screen("messi-7");
        click(activity, R.id.btn_report);
        Dialog dialog = activity.reportDialog;
        assertTrue(dialog.isShowing());
        // The dialog's send button has the same id as the screen's report button and is found
        // inside the dialog. It stays disabled until a reason is checked.
        View send = dialog.findViewById(R.id.btn_report);
        assertFalse(send.isEnabled());
        ((RadioButton) dialog.findViewById(R.id.radio2)).setChecked(true);
        assertTrue(send.isEnabled());
        send.performClick();
        assertFalse(dialog.isShowing());
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The decoded mailto link carries a fixed subject. Its body holds the image path after the
        // host, the category title and the chosen reason in quotes.
        assertEquals("mailto:contact@soccer-wallpapers.example?&subject=Report content"
                + "&body=Report this image id (/messi-7.png) Category : Messi 'Offensive'",
                android.net.Uri.decode(mail.getDataString()));

        click(activity, R.id.btn_report);
        // Reopening the dialog disables send again, so the earlier choice does not carry over.
        assertFalse(dialog.findViewById(R.id.btn_report).isEnabled());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAnIdExtraTheScreenFinishesAtOnce() {
        // With no extras at all, the screen finishes right away and leaves wallpaper unset.
        SetWallpaperActivity activity = start(SetWallpaperActivity.class, new Intent());
        assertTrue(activity.isFinishing());
        assertNull(activity.wallpaper);
    }

    @Test
    public void refusedStoragePermissionOffersTheAppSettings() {
        SetWallpaperActivity activity = screen("liverpool-3");
        String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Request code 1 with a result of -1, PackageManager.PERMISSION_DENIED, reports the
        // storage permission as refused.
        activity.onRequestPermissionsResult(1, permission, new int[]{-1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission needed", title(dialog));
        // The negative button opens the application details settings for this package.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent settings = nextStarted(activity);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:apk.studio.soccer.wallpaper", settings.getDataString());
    }
}
