/*
 * Tests the paged lists: a category's wallpapers, the search screen, and on every paged list a
 * next page that fails while the server is down. The ViewFlipper children these tests expect are 1
 * for the content, 2 for the error view and 3 for search's empty text. Every serverDown() is
 * paired with serverUp() in a finally block, so later steps and tests find the server running even
 * after a failed assertion. One test writes its own small data set into a temporary folder, starts
 * a second WallpaperServer on a free port and points WallpaperApiClient.baseUrl at it.
 */
package apk.studio.soccer.wallpaper;

import static apk.studio.soccer.wallpaper.BrowseTest.pageToEnd;
import static apk.studio.soccer.wallpaper.BrowseTest.shows;
import static apk.studio.soccer.wallpaper.BrowseTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

import api.WallpaperApiClient;
import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.activity.MainActivity;
import apk.studio.soccer.wallpaper.activity.SearchActivity;
import apk.studio.soccer.wallpaper.model.Category;
import server.WallpaperServer;

/** A category's wallpapers, the search screen, and the failed next page on every paged list. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest extends AppTestSupport {
    /**
     * Gives each test its own directory, which JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the extras of a category launch: a fixed title and the given url path.
     */
    private static Intent category(String url) {
        return new Intent().putExtra("title", "Lionel Messi").putExtra("url", url);
    }

    @Test
    public void categoryWallpapersShowTheTitleInThreeColumnsAndPage() {
        ListWallpActivity activity = start(ListWallpActivity.class, category("wallpapers/messi"));
        // The action bar's custom view shows the title text and no other text.
        assertEquals(Arrays.asList("Lionel Messi"), texts(activity.getSupportActionBar().getCustomView()));
        shows(activity.viewFlipper, 1);
        assertEquals(3, activity.layoutManager.getSpanCount());
        // The page is passed as a lambda so the helper always reads the activity's current counter
        // rather than a copied value.
        pageToEnd(activity.wallpapersRecyclerView, () -> activity.page, 16, 20);
        // Set once the last page has been loaded.
        assertTrue(activity.lastPage);
    }

    @Test
    public void categoryWallpapersShowTheErrorViewOnAFailureAndRetry() throws IOException {
        // A category the server has no data for ends on the error view, child 2.
        shows(start(ListWallpActivity.class, category("wallpapers/nobody")).viewFlipper, 2);
        ListWallpActivity activity;
        // The activity starts while the server is down, so its first load fails. The finally block
        // brings the server back before the retry click.
        serverDown();
        try {
            activity = start(ListWallpActivity.class, category("wallpapers/messi"));
            shows(activity.viewFlipper, 2);
        } finally {
            serverUp();
        }
        // Refresh loads again and shows the first page of 8 wallpapers.
        activity.refreshButton.performClick();
        shows(activity.viewFlipper, 1);
        assertEquals(8, activity.wallpapersAdapter.getItemCount());
    }

    @Test
    public void searchLoadsAllCategoriesAndFiltersAsTheUserTypes() {
        SearchActivity search = start(SearchActivity.class, new Intent());
        shows(search.flipper, 1);
        assertEquals(12, search.adapter.getItemCount());
        // Matching ignores case: "RE" keeps "Real Madrid" and also "Live Scores", through the "re"
        // in "Scores", in the order the list holds them.
        search.searchEditText.setText("RE");
        waitFor("the filtered list", () -> search.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("Real Madrid", "Live Scores"), titles(search.adapter.items));
        search.searchEditText.setText("zzz");
        // A query that matches nothing shows child 3, with the query appended to the text.
        shows(search.flipper, 3);
        assertEquals("No category found zzz", search.emptyText.getText().toString());
    }

    @Test
    public void searchRetriesAfterAFailedLoad() throws IOException {
        SearchActivity search;
        serverDown();
        try {
            search = start(SearchActivity.class, new Intent());
            shows(search.flipper, 2);
        } finally {
            serverUp();
        }
        search.refreshButton.performClick();
        shows(search.flipper, 1);
        assertEquals(12, search.adapter.getItemCount());
    }

    @Test
    public void aFailedNextPageIsRolledBackAndAskedForAgain() throws IOException {
        MainActivity main = start(MainActivity.class, new Intent());
        shows(main.categoryListFragment.viewFlipper, 1);
        // After the retry, the list tab must reach 12 items.
        rollsBack(main.categoryListFragment.recyclerView, () -> main.categoryListFragment.page,
                main.categoryListFragment.progressBar, 12);
        tab(main, R.id.GridCategory, main.categoryGridFragment.viewFlipper);
        shows(main.categoryGridFragment.viewFlipper, 1);
        rollsBack(main.categoryGridFragment.recyclerView, () -> main.categoryGridFragment.page,
                main.categoryGridFragment.progressBar, 10);
        tab(main, R.id.TopWallpaper, main.topWallpaperFragment.viewFlipper);
        shows(main.topWallpaperFragment.viewFlipper, 1);
        // The first page asked for again, as the retry button does, still gets the next ones.
        main.topWallpaperFragment.retryButton.performClick();
        shows(main.topWallpaperFragment.viewFlipper, 1);
        rollsBack(main.topWallpaperFragment.recyclerView, () -> main.topWallpaperFragment.page,
                main.topWallpaperFragment.progressBar, 16);
        ListWallpActivity activity = start(ListWallpActivity.class, category("wallpapers/messi"));
        shows(activity.viewFlipper, 1);
        rollsBack(activity.wallpapersRecyclerView, () -> activity.page, activity.progressBar, 16);
    }

    /** The last item on the first page (a set the shared data lacks): no next page is asked. */
    @Test
    public void aFirstPageEndingInTheLastItemIsTheOnlyOneAskedFor() throws IOException {
        File data = tmp.getRoot();
        // A one-category data set: "keepers" fits on one page, and "none" has no wallpapers at
        // all.
        String one = "[{\"slug\": \"keepers\", \"title\": \"Keepers\", \"status\": \"new\"}]";
        write(data, "categories.json", one);
        write(data, "grid.json", one);
        write(data, "wallpapers.json", "{\"keepers\": {\"count\": 5, \"new\": 1}, \"none\": {\"count\": 0, \"new\": 0}}");
        write(data, "top.json", "{\"new\": 0, \"names\": [\"keepers-1\"]}");
        write(data, "config.json", "{}");
        int port;
        // Port 0 asks the system for a free port. Closing the socket before the server starts
        // releases that port for it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        WallpaperServer onePage = WallpaperServer.start(data, port);
        // baseUrl is static, so every client call made from here on goes to this server.
        WallpaperApiClient.baseUrl = "http://127.0.0.1:" + port + "/";
        try {
            MainActivity main = start(MainActivity.class, new Intent());
            onePage(main.categoryListFragment.viewFlipper, main.categoryListFragment.recyclerView, () -> main.categoryListFragment.page);
            tab(main, R.id.GridCategory, main.categoryGridFragment.viewFlipper);
            onePage(main.categoryGridFragment.viewFlipper, main.categoryGridFragment.recyclerView, () -> main.categoryGridFragment.page);
            tab(main, R.id.TopWallpaper, main.topWallpaperFragment.viewFlipper);
            onePage(main.topWallpaperFragment.viewFlipper, main.topWallpaperFragment.recyclerView, () -> main.topWallpaperFragment.page);
            ListWallpActivity activity = start(ListWallpActivity.class, category("wallpapers/keepers"));
            onePage(activity.viewFlipper, activity.wallpapersRecyclerView, () -> activity.page);
            // An empty set shows its empty list.
            shows(start(ListWallpActivity.class, category("wallpapers/none")).viewFlipper, 1);
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            onePage.stop();
        }
    }

    /**
     * Once the first page is laid out, a scroll to the end would ask for the next page. A counter
     * still at 0 proves no request was made.
     */
    private static void onePage(ViewFlipper flipper, RecyclerView list, IntSupplier page) {
        shows(flipper, 1);
        waitFor("the first page laid out", () -> list.getChildCount() > 0);
        // 100000 px is far more than any list here holds, so the scroll always reaches the end.
        list.scrollBy(0, 100000);
        assertEquals(0, page.getAsInt());
    }

    private static void write(File dir, String name, String json) throws IOException {
        Files.write(new File(dir, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A scroll to the end with the server down: page 1 fails and is rolled back, then loads. */
    private static void rollsBack(RecyclerView list, IntSupplier page, View progress, int size)
            throws IOException {
        // While the server is down, the scroll to the end moves the counter to 1 at once. The
        // request then fails, the counter drops back to 0 and the progress bar hides.
        serverDown();
        try {
            list.scrollBy(0, 100000);
            assertEquals(1, page.getAsInt());
            waitFor("the page rolled back", () -> page.getAsInt() == 0 && !progress.isShown());
        } finally {
            serverUp();
        }
        // Once the server is back, a small scroll makes the list check its position again. It asks
        // for page 1, which must bring the adapter to size items with the counter at 1.
        list.scrollBy(0, -50);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == size);
        assertEquals(1, page.getAsInt());
    }

    private static List<String> titles(List<?> categories) {
        List<String> out = new ArrayList<>();
        for (Object c : categories) {
            // Each item is cast to Category, so any other item type throws ClassCastException.
            out.add(((Category) c).getTitle());
        }
        return out;
    }
}
