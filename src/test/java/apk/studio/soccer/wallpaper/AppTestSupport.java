package apk.studio.soccer.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.WallpaperApiClient;
import apk.studio.soccer.wallpaper.local.App;
import app.data.repository.AppConfigRepository;
import app.data.repository.AppInitializer;
import app.data.repository.FavoritesManager;
import server.WallpaperServer;

/**
 * Base of the Robolectric tests: the stand-in server on the port of the base_url setting, the
 * app's singletons reset between tests, and waits that run the main looper while network threads
 * work.
 */
public abstract class AppTestSupport {
    /** The base_url setting's port; -Dtest.port runs the tests against a server on another one. */
    public static final int PORT = Integer.getInteger("test.port", 8089);
    public static WallpaperServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server is static and outlives each test class, so it starts at most once per run of
        // the tests. A BindException means something already answers on the port, and the tests
        // use that instead.
        if (server == null) {
            try {
                server = WallpaperServer.start(new File("stubs/server/data"), PORT);
            } catch (BindException alreadyServing) {
                // ./run's server (or another sandbox's) already answers on the port.
            }
        }
    }

    @Before
    public void pointAtServer() {
        // 8089 is the port the base_url setting already names, so only another port needs the
        // client repointed. The cached service is cleared with it so none made for the old address
        // remains.
        if (PORT != 8089) {
            WallpaperApiClient.baseUrl = "http://127.0.0.1:" + PORT + "/";
            WallpaperApiClient.service = null;
        }
    }

    /** Stops the stand-in server, so requests fail until serverUp(). */
    public static void serverDown() {
        server.stop();
    }

    public static void serverUp() throws IOException {
        server = WallpaperServer.start(new File("stubs/server/data"), PORT);
    }

    /**
     * Each test builds its singletons again from its own app, so no config, favourites or service
     * carries over from the last test.
     */
    @After
    public void resetSingletons() {
        AppConfigRepository.instance = null;
        FavoritesManager.instance = null;
        AppInitializer.instance = null;
        WallpaperApiClient.service = null;
    }

    public static App app() {
        return (App) org.robolectric.RuntimeEnvironment.getApplication();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        Launch.waitFor(what, condition);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start and resume, so its onCreate work has
        // begun when this returns.
        return controller.setup().get();
    }

    /** The intent the activity started last, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        // The lambda cannot assign a local, so the one-slot array carries the intent out of the
        // wait.
        Intent[] holder = new Intent[1];
        waitFor("an activity start", () -> (holder[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return holder[0];
    }

    public static List<String> texts(View view) {
        return Launch.texts(view);
    }
}
