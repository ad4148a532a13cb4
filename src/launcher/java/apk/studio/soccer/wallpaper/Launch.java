package apk.studio.soccer.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.activity.MainActivity;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import apk.studio.soccer.wallpaper.activity.SplashActivity;
import com.google.android.ump.ConsentFormImpl;
import com.google.android.ump.UmpComponents;

/**
 * The app's start under Robolectric, its host here (./run): SplashActivity as the Android launcher
 * starts it, then MainActivity with the first category page, that category and its first
 * wallpaper. Prints each screen's texts and saves a PNG of it under target/screens/. Needs the stand-in server on the base_url port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    /**
     * Relative to the working directory the run starts in; screen creates it on first capture.
     */
    public static final File SCREENS = new File("target/screens");

    @Test
    public void launch() throws IOException {
        // The same MAIN and LAUNCHER intent the home screen sends for the app's icon.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        screen("1-splash", splash.getWindow().getDecorView());

        // This is a one-element array because the lambda below may only write through an
        // effectively final holder.
        Intent[] next = new Intent[1];
        // The splash starts the next screen after its own work, so this polls until the started
        // intent is recorded.
        waitFor("the splash screen to hand over", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Robolectric records the started intent but does not launch it, so MainActivity is built
        // from it here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView list = main.categoryListFragment.recyclerView;
        // Displayed child 1 together with at least one bound row marks the first page as shown.
        waitFor("the first category page", () -> main.categoryListFragment.viewFlipper.getDisplayedChild() == 1
                && list.getChildCount() > 0);
        // Rows are laid out before their images arrive, so the capture waits on the cards as well.
        waitFor("the category images", () -> imagesLoaded(list));
        // This is taken right after the page loads, when the latest dialog is the ads notice.
        Dialog notice = ShadowDialog.getLatestDialog();
        screen("2-main", main.getWindow().getDecorView());
        screen("3-ads-notice", notice.getWindow().getDecorView());

        // No web engine here: the launcher reports the consent page as loaded, as a WebView would.
        UmpComponents consent = UmpComponents.get(main);
        // The consent form is made off this thread, so it is polled until the loader holds it.
        waitFor("the consent form", () -> consent.formLoader().lastForm != null);
        ConsentFormImpl form = consent.formLoader().lastForm;
        // The dialog wait below depends on this page-finished call.
        shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, form.formData.baseUrl);
        waitFor("the consent dialog", () -> form.dialog != null && form.dialog.isShowing());
        // Tags are stripped and whitespace collapsed: "<p>Hi</p>\n <b>you</b>" prints "Hi you".
        System.out.println("== 4-consent-form (web page): " + form.formData.html.replaceAll("<[^>]*>", " ")
                .replaceAll("\\s+", " ").trim());
        screen("4-consent-form", form.dialog.getWindow().getDecorView());

        // The first category, then its first wallpaper, as a user's taps open them.
        form.dialog.dismiss();
        // The click only records an intent on main; the next screen is built from it below.
        list.getChildAt(0).performClick();
        ListWallpActivity category = Robolectric.buildActivity(ListWallpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView wallpapers = category.wallpapersRecyclerView;
        waitFor("the category's wallpapers", () -> category.viewFlipper.getDisplayedChild() == 1
                && wallpapers.getChildCount() > 0);
        screen("5-category", category.getWindow().getDecorView());
        wallpapers.getChildAt(0).performClick();
        SetWallpaperActivity wallpaper = Robolectric.buildActivity(SetWallpaperActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        // Displayed child 2 of the wallpaper flipper is the state waited for before capture.
        waitFor("the wallpaper", () -> wallpaper.wallpaperFlipper.getDisplayedChild() == 2);
        screen("6-wallpaper", wallpaper.getWindow().getDecorView());
    }

    /**
     * True when every bound row's card is enabled, which is taken as its image having loaded. With
     * no rows it is true at once, so callers wait for rows first.
     */
    private static boolean imagesLoaded(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!list.getChildAt(i).findViewById(R.id.card_cat).isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /** Prints the screen's shown texts and saves it as target/screens/NAME.png. */
    public static void screen(String name, View root) throws IOException {
        // Lets fade-ins (Picasso's) finish before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only shown, non-empty TextViews appear, joined like "Title | Subtitle".
        System.out.println("== " + name + ": " + String.join(" | ", texts(root)));
        SCREENS.mkdirs();
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs the main looper until the condition holds, while network threads work; 15 s at most.
     * The clock moves with real time, so delayed messages (Picasso's batches) come due.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is on the wall clock, 15000 ms after the call, not on the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round advances the looper 10 ms and then sleeps 10 ms, which keeps the two
            // clocks roughly in step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            // This is checked after the condition, so a final round that succeeds still returns.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption ends the wait as a test failure instead of a silent return.
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown also requires every ancestor to be visible, so texts in hidden flipper children
        // are skipped.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
