/*
 * Runs the app's start path: the splash screen stores the server's config in the database and
 * starts MainActivity, and that same intent then starts the main screen, whose list tab must show
 * the first category page.
 */
package apk.studio.soccer.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import apk.studio.soccer.wallpaper.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void splashStoresTheConfigAndTheMainScreenListsTheFirstCategoryPage() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // unique() reads back the single stored config row.
        assertEquals("stand-in-banner", app().daoSession.getAppConfigDao().queryBuilder().unique().getBannerId());

        MainActivity activity = start(MainActivity.class, main);
        ViewFlipper flipper = activity.categoryListFragment.viewFlipper;
        // Child 1 is the loaded list, and the first page holds 8 categories.
        waitFor("the first category page", () -> flipper.getDisplayedChild() == 1);
        RecyclerView list = activity.categoryListFragment.recyclerView;
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("FC Barcelona"));
    }
}
