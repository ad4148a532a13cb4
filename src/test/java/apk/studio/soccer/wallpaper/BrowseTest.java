package apk.studio.soccer.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntSupplier;

import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.activity.MainActivity;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import apk.studio.soccer.wallpaper.activity.SplashActivity;
import apk.studio.soccer.wallpaper.model.AppConfig;
import apk.studio.soccer.wallpaper.model.AppConfigDao;
import apk.studio.soccer.wallpaper.model.Wallp;
import app.ui.CategoryAdapter.CategoryHolder;

/** The splash screen and MainActivity's browsing tabs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestSupport {

    @Test
    public void splashReplacesTheStoredConfigAndHandsLaunchExtrasOn() {
        // An older config is stored first, so the count of 1 below proves the splash replaced it
        // rather than adding a second row.
        AppConfigDao configs = app().daoSession.getAppConfigDao();
        configs.insert(new AppConfig("old", "old-banner", "", "", "", "", "", Arrays.asList("x.png")));
        Intent launch = new Intent().putExtra("title", "Messi").putExtra("url", "wallpapers/messi");
        // The launch extras must survive two hops: splash to MainActivity here, then MainActivity
        // to ListWallpActivity below.
        Intent main = nextStarted(start(SplashActivity.class, launch));
        assertEquals(1, configs.count());
        assertEquals("stand-in-banner", configs.queryBuilder().unique().getBannerId());

        Intent list = nextStarted(start(MainActivity.class, main));
        assertEquals(ListWallpActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Messi", list.getStringExtra("title"));
        assertEquals("wallpapers/messi", list.getStringExtra("url"));
    }

    @Test
    public void withTheServerDownMainStillOpensAndEachTabsRetryShowsItsList() throws IOException {
        MainActivity main;
        // Inside try/finally so the shared server comes back even if an assertion fails, which
        // keeps later tests from running without it.
        serverDown();
        try {
            main = start(MainActivity.class, nextStarted(start(SplashActivity.class, new Intent())));
            for (ViewFlipper flipper : flippers(main)) {
                // With the server down, every tab is expected to settle on child 2 rather than the
                // list child 1.
                shows(flipper, 2);
            }
        } finally {
            serverUp();
        }
        // Same order as flippers(): list, grid, top, so tabs[i] selects the tab that owns
        // flippers(main).get(i).
        int[] tabs = {R.id.ListCategory, R.id.GridCategory, R.id.TopWallpaper};
        for (int i = 0; i < 3; i++) {
            ViewFlipper flipper = flippers(main).get(i);
            // The tab must be showing before its refresh button is clicked.
            tab(main, tabs[i], flipper);
            flipper.findViewById(R.id.btn_refresh).performClick();
            shows(flipper, 1);
            assertEquals(8, ((RecyclerView) flipper.getChildAt(1)).getAdapter().getItemCount());
        }
    }

    @Test
    public void categoryListPagesToItsLastItemAndOpensCategoriesOrTheStore() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.categoryListFragment.recyclerView;
        // Waits for the list child, because the holders read below exist only once the first page
        // is bound.
        shows(main.categoryListFragment.viewFlipper, 1);
        assertEquals(View.VISIBLE, category(list, 0).newBadge.getVisibility());
        assertEquals(View.GONE, category(list, 2).newBadge.getVisibility());
        category(list, 0).itemView.performClick();
        Intent open = nextStarted(main);
        assertEquals(ListWallpActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("FC Barcelona", open.getStringExtra("title"));
        assertEquals("wallpapers/barcelona", open.getStringExtra("url"));

        // A single size means one more page, which brings the list to 12 items; the next scroll is
        // then expected to find lastPage set.
        pageToEnd(list, () -> main.categoryListFragment.page, 12);
        assertTrue(main.categoryListFragment.lastPage);
        // Position 8 is expected to be an app entry with the ads label, and tapping it opens the
        // Play Store rather than a category.
        CategoryHolder app = category(list, 8);
        assertEquals(View.VISIBLE, app.adsLabel.getVisibility());
        app.itemView.performClick();
        Intent store = nextStarted(main);
        assertEquals("market://details?id=org.example.keyboard", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void categoryGridTabPagesItsOwnCategoriesInTwoColumns() {
        MainActivity main = start(MainActivity.class, new Intent());
        tab(main, R.id.GridCategory, main.categoryGridFragment.viewFlipper);
        RecyclerView grid = main.categoryGridFragment.recyclerView;
        shows(main.categoryGridFragment.viewFlipper, 1);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Messi", category(grid, 0).title.getText().toString());
        // One more page reaches 10 items and the last page.
        pageToEnd(grid, () -> main.categoryGridFragment.page, 10);
        assertTrue(main.categoryGridFragment.lastPage);
    }

    @Test
    public void topTabShufflesItsFirstPagePagesOnAndOpensAWallpaper() {
        MainActivity main = start(MainActivity.class, new Intent());
        tab(main, R.id.TopWallpaper, main.topWallpaperFragment.viewFlipper);
        RecyclerView top = main.topWallpaperFragment.recyclerView;
        shows(main.topWallpaperFragment.viewFlipper, 1);
        List<String> first = Arrays.asList("messi-3", "ronaldo-1", "mbappe-2", "haaland-4",
                "barcelona-1", "real-madrid-2", "world-cup-5", "messi-7");
        // Shuffled: the server's order comes back by chance once in 8! = 40320 runs.
        assertNotEquals(first, names(main.topWallpaperFragment.items));
        assertEquals(new HashSet<>(first), new HashSet<>(names(main.topWallpaperFragment.items)));

        // Two more pages, reaching 16 and then 20 items.
        pageToEnd(top, () -> main.topWallpaperFragment.page, 16, 20);
        assertTrue(main.topWallpaperFragment.lastPage);
        // Read before clicking, because the shuffle decides which wallpaper sits at position 0.
        Wallp shown = (Wallp) main.topWallpaperFragment.items.get(0);
        // pageToEnd left the list at its end, where row 0 may have no bound holder, so the test
        // scrolls back first.
        top.scrollToPosition(0);
        waitFor("the first wallpaper", () -> top.findViewHolderForAdapterPosition(0) != null);
        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(main);
        assertEquals(SetWallpaperActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(shown.getImage(), open.getStringExtra("image"));
        assertEquals(shown.getImage_m(), open.getStringExtra("image_m"));
        assertEquals(shown.getThumb(), open.getStringExtra("thumb"));
        assertEquals(shown.getStatus(), open.getStringExtra("status"));
        assertEquals("top Category", open.getStringExtra("titleCategory"));
    }

    private static List<ViewFlipper> flippers(MainActivity main) {
        return Arrays.asList(main.categoryListFragment.viewFlipper, main.categoryGridFragment.viewFlipper,
                main.topWallpaperFragment.viewFlipper);
    }

    /** Taps the bottom bar item and waits until the tab's flipper shows. */
    static void tab(MainActivity main, int item, View flipper) {
        // Selecting the item programmatically fires the bottom bar's listener as a tap would.
        main.bottomNavigation.setSelectedItemId(item);
        waitFor("the tab", flipper::isShown);
    }

    static void shows(ViewFlipper flipper, int child) {
        // The test cases use child 1 for the loaded list and child 2 for the server-down state.
        waitFor("flipper child " + child, () -> flipper.getDisplayedChild() == child);
    }

    private static CategoryHolder category(RecyclerView list, int position) {
        // scrollToPosition only requests a layout; the wait runs the looper until the row at that
        // position is bound.
        list.scrollToPosition(position);
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return (CategoryHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> names(List<?> wallpapers) {
        List<String> out = new ArrayList<>();
        for (Object w : wallpapers) {
            // Strips the path and the "_t.png" suffix from the thumb, so ".../messi-3_t.png"
            // becomes "messi-3".
            out.add(((Wallp) w).getThumb().replaceAll(".*/|_t\\.png", ""));
        }
        return out;
    }

    /**
     * Scrolls to the end once per expected size: each scroll asks for one page (a second scroll
     * while it loads asks for none), and a scroll after the last page asks for nothing more.
     */
    static void pageToEnd(RecyclerView list, IntSupplier page, int... sizes) {
        for (int size : sizes) {
            // Each step must raise the page counter by exactly one.
            int asked = page.getAsInt() + 1;
            // Scrolling far down and then up slightly makes two scroll events while the page is
            // loading; the assert right after checks that the second one asked for no extra page.
            list.scrollBy(0, 100000);
            list.scrollBy(0, -50);
            assertEquals(asked, page.getAsInt());
            // The next step starts only after this page's items are in the adapter; otherwise its
            // scroll would fall within the page still loading.
            waitFor(size + " items", () -> list.getAdapter().getItemCount() == size);
        }
        int last = page.getAsInt();
        // Moving up and then back down to the end after the last page must leave both the page
        // counter and the item count unchanged.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        assertEquals(last, page.getAsInt());
        assertEquals(sizes[sizes.length - 1], list.getAdapter().getItemCount());
    }
}
