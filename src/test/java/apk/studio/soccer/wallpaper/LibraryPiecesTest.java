/*
 * Drives several helper classes through their public members, one test each, mostly without an
 * activity. Work posted to the main looper stays queued until idle() advances the paused looper by
 * a second, which lets the tests assert both before and after delivery. Database helpers run on
 * in-memory SQLite created per test. The static query pool is cleared first because it persists
 * across tests. offMain() runs code that refuses the main thread and brings its failures back to
 * the test thread.
 */
package apk.studio.soccer.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.text.method.PasswordTransformationMethod;
import android.util.StateSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import apk.studio.soccer.wallpaper.helper.SearchSuggestionProvider;
import app.db.AppDatabase;
import app.db.PooledQuery;
import app.db.SharedStatement;
import app.font.callback.*;
import app.font.callback.FontFetcher.FontResult;
import app.font.request.OpenHelper;
import app.font.request.WritableDatabase;
import app.state.StateListDrawable;
import app.state.StateListDrawable.StateListState;
import listener.*;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import textinput.PasswordToggle;
import typeface.TypefaceLoader.FontRequestCallbackHolder;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.components.LazySet;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicsSubscriber;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

/** The library pieces of the first commit, driven through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest extends AppTestSupport {
    private static final int PRESSED = android.R.attr.state_pressed;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Posts to this handler run only when idle() advances the main looper, so the tests can see
     * that nothing is delivered synchronously.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Test
    public void stateListDrawsTheChildForTheStateElseTheWildcardAndCopiesStateSetsOnce() {
        List<Integer> drawn = new ArrayList<>();
        // Two children: red for the pressed state and blue for the wildcard; childCount limits the
        // lookup to these two slots.
        StateListState s = new StateListState(null, null, null);
        s.children[0] = child(Color.RED, drawn);
        s.stateSets[0] = new int[] {PRESSED};
        s.children[1] = child(Color.BLUE, drawn);
        s.stateSets[1] = StateSet.WILD_CARD;
        s.childCount = 2;
        StateListDrawable d = (StateListDrawable) s.newDrawable();
        Canvas canvas = new Canvas();
        // No state yet, so only the wildcard matches (blue); pressed matches the first set (red);
        // focused matches none but the wildcard (blue again).
        d.draw(canvas);
        d.setState(new int[] {PRESSED});
        d.draw(canvas);
        d.setState(new int[] {android.R.attr.state_focused});
        d.draw(canvas);
        assertEquals(Arrays.asList(Color.BLUE, Color.RED, Color.BLUE), drawn);

        // Before mutate() the drawable shares the constant state's array of state sets.
        assertSame(s.stateSets, d.state.stateSets);
        // Created before the mutate below, so it keeps the original state and still draws its
        // wildcard child afterwards.
        StateListDrawable other = (StateListDrawable) s.newDrawable();
        d.mutate();
        d.setAlpha(0x40);
        drawn.clear();
        other.draw(canvas);
        assertEquals(Arrays.asList(Color.BLUE), drawn);
        int[][] copied = d.state.stateSets;
        // mutate() copies each state set: equal contents, different array.
        assertNotSame(s.stateSets[0], copied[0]);
        assertArrayEquals(s.stateSets[0], copied[0]);
        // A second mutate() must not copy again; the copied array stays in place.
        d.mutate();
        assertSame(copied, d.state.stateSets);
    }

    @Test
    public void pooledQueryReusesTheSmallestFitTrimsThePoolAndReplaysItsArguments() {
        // The pool is static and lives across tests, so it is emptied first.
        PooledQuery.POOL.clear();
        // Releasing capacities 1 to 15 fills the pool to 15 entries; the 16th release trims it to
        // 10 with a largest key of 10, leaving capacities 1 to 10.
        for (int capacity = 1; capacity <= 15; capacity++) new PooledQuery(capacity).release();
        assertEquals(15, PooledQuery.POOL.size());
        new PooledQuery(16).release();
        assertEquals(10, PooledQuery.POOL.size());
        assertEquals(10, (int) PooledQuery.POOL.lastKey());

        PooledQuery.POOL.clear();
        PooledQuery two = new PooledQuery(2), five = new PooledQuery(5);
        two.release();
        five.release();
        // For 3 slots the smallest pooled capacity that fits is 5, not 2.
        PooledQuery q = PooledQuery.acquire(3, "INSERT INTO t VALUES(?, ?, ?)");
        assertSame(five, q);
        // With only 2 left in the pool, nothing fits 8, so a new query of capacity 8 is built.
        assertEquals(8, PooledQuery.acquire(8, null).capacity);
        assertSame(two, PooledQuery.acquire(2, null));

        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t(a, b, c)");
        q.bindLong(1, 7);
        q.bindNull(2);
        q.bindString(3, "x");
        q.bindLong(4, 9); // past the acquired 3 slots: never replayed
        SQLiteStatement insert = db.compileStatement(q.getSql());
        // Replays slots 1 to 3 onto the real statement, leaving out the fourth binding.
        q.bindTo(new FrameworkSQLiteStatement(insert));
        insert.executeInsert();
        // quote() renders the three columns as 7, NULL and 'x', concatenated.
        assertEquals("7NULL'x'", DatabaseUtils.stringForQuery(db, "SELECT quote(a)||quote(b)||quote(c) FROM t", null));
    }

    @Test
    public void sharedStatementIsCachedWhileFreeAndFreshWhileHeld() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // A minimal open helper that hands out the in-memory database; the other callbacks do
        // nothing.
        SharedStatement shared = new SharedStatement(new AppDatabase(new OpenHelper() {
            public void close() {}
            public WritableDatabase getWritableDatabase() { return new FrameworkSQLiteDatabase(db); }
            public void setWriteAheadLoggingEnabled(boolean enabled) {}
            public String getDatabaseName() { return null; }
        })) {
            public String createQuery() { return "SELECT 41 + 1"; }
        };
        // On the main thread acquire() throws, which is why the rest runs in offMain().
        assertThrows(IllegalStateException.class, shared::acquire);
        offMain(() -> {
            // While the first statement is held, a second acquire gets a fresh one.
            FrameworkSQLiteStatement first = shared.acquire(), held = shared.acquire();
            assertNotSame(first, held);
            assertEquals(42, held.statement.simpleQueryForLong());
            shared.release(held);
            // Releasing the fresh statement does not cache it: first is still held, so this
            // acquire gets yet another new one.
            assertNotSame(first, shared.acquire());
            shared.release(first);
            // Once first is released, it is handed out again.
            assertSame(first, shared.acquire());
            return null;
        });
    }

    @Test
    public void fontResultsAndCallableResultsArePostedOnTheHandler() {
        List<Object> got = new ArrayList<>();
        // Records the typeface on success and the reason code on failure.
        FontResultDispatcher dispatcher = new FontResultDispatcher(new FontRequestCallbackHolder(new FontRequestCallback() {
            public void onTypefaceRetrieved(Typeface typeface) { got.add(typeface); }
            public void onTypefaceRequestFailed(int reason) { got.add(reason); }
        }), main);
        // A result code of 0 delivers the typeface; code 3 is delivered as failure reason 3.
        dispatcher.dispatchResult(new FontResult(Typeface.SERIF, 0));
        dispatcher.dispatchResult(new FontResult(Typeface.SERIF, 3));
        assertTrue(got.isEmpty());
        idle();
        assertEquals(Arrays.asList(Typeface.SERIF, 3), got);

        got.clear();
        FontRequest request = new FontRequest("fonts.absent", "fonts.absent", "Roboto", Collections.emptyList());
        // Runs the callable on the calling thread, passes its result to the receiver and posts the
        // outcome on the handler.
        CallableResultTask<Object> task = new CallableResultTask<>(main, new FontFetchTask(app, request), new FontResultReceiver(dispatcher));
        task.run(); // the provider is not installed: the fetch throws and null is posted
        // Swaps in a callable that succeeds, for the second run.
        task.callable = () -> new FontResult(Typeface.MONOSPACE, 0);
        task.run();
        assertTrue(got.isEmpty());
        idle();
        // The null result from the failed fetch arrives as FAIL_REASON_FONT_LOAD_ERROR.
        assertEquals(Arrays.asList(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, Typeface.MONOSPACE), got);
    }

    @Test
    public void bottomBarHidesOnDownwardAndShowsOnUpwardVerticalScrolls() {
        // A plain activity hosts activity_main, so the bar's scroll behavior can be tested without
        // MainActivity's loading.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        idle();
        View bar = activity.findViewById(R.id.navigationView);
        CoordinatorLayout parent = (CoordinatorLayout) bar.getParent();
        View list = parent.getChildAt(0);
        // A horizontal scroll is ignored; a downward vertical scroll of 30 is expected to move the
        // bar down by 56; an upward one brings it back to 0.
        scroll(parent, list, View.SCROLL_AXIS_HORIZONTAL, 30);
        assertEquals(0, bar.getTranslationY(), 0);
        scroll(parent, list, View.SCROLL_AXIS_VERTICAL, 30);
        assertEquals(56, bar.getTranslationY(), 0);
        scroll(parent, list, View.SCROLL_AXIS_VERTICAL, -30);
        assertEquals(0, bar.getTranslationY(), 0);
    }

    @Test
    public void searchSuggestionProviderReturnsTheSavedQueries() throws Exception {
        String authority = SearchSuggestionProvider.AUTHORITY;
        Robolectric.setupContentProvider(SearchSuggestionProvider.class, authority);
        SearchRecentSuggestions recent = new SearchRecentSuggestions(app, authority, SearchSuggestionProvider.MODE);
        recent.saveRecentQuery("Barcelona", null);
        recent.saveRecentQuery("Liverpool", null);
        // saveRecentQuery writes on a background thread, and the hidden waitForSave blocks until
        // both rows are stored.
        java.lang.reflect.Method waitForSave = SearchRecentSuggestions.class.getDeclaredMethod("waitForSave");
        waitForSave.setAccessible(true);
        waitForSave.invoke(recent);
        Uri uri = Uri.parse("content://" + authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        // The selection argument "Bar" filters the suggestions, so only Barcelona is expected.
        try (Cursor c = app.getContentResolver().query(uri, null, null, new String[] {"Bar"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Barcelona", c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
    }

    @Test
    public void passwordToggleShowsAndHidesThePasswordKeepingTheCursor() {
        EditText field = new EditText(app);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        ImageView icon = new ImageView(app);
        // ClickDispatcher with id 1 routes the click to the PasswordToggle.
        icon.setOnClickListener(new ClickDispatcher(1, new PasswordToggle(field, icon)));
        icon.performClick();
        // The first click removes the transformation and activates the icon; the second restores
        // it; the cursor stays at 3 each time.
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isActivated());
        assertEquals(3, field.getSelectionEnd());
        icon.performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isActivated());
        assertEquals(3, field.getSelectionEnd());
    }

    @Test
    public void mergedTasksQueueProvidersUntilResolvedAndAlwaysComplete() {
        LazySet lazySet = new LazySet();
        Provider<Object> provider = () -> "value";
        // Before actualSet exists the task only queues the provider; once the set exists it adds
        // the provider's value instead.
        new DeferredTask(lazySet, 1, provider).run();
        assertEquals(Collections.singleton(provider), lazySet.providers);
        lazySet.actualSet = new HashSet<>();
        new DeferredTask(lazySet, 1, provider).run();
        assertEquals(Collections.singleton("value"), lazySet.actualSet);

        List<Intent> handled = new ArrayList<>();
        EnhancedIntentService failing = new EnhancedIntentService() {
            public void handleIntent(Intent intent) { handled.add(intent); throw new IllegalStateException(); }
        };
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        Intent intent = new Intent("event");
        // handleIntent's exception escapes run(), yet the task source is still completed.
        assertThrows(IllegalStateException.class, () -> new BannerLoadTask(failing, intent, done, 1).run());
        assertEquals(Collections.singletonList(intent), handled);
        assertTrue(done.getTask().isComplete());
    }

    @Test
    public void transportStepsMapRowsEncodeEventsAndStampTheUploadTime() {
        MatrixCursor rows = new MatrixCursor(new String[] {"_id", "backend", "priority", "extras"});
        rows.addRow(new Object[] {1, "cct", 2, "aGk="});
        rows.addRow(new Object[] {2, "fl", 0, null});
        // Turns cursor rows into transport contexts: priority column 2 is expected as HIGHEST and
        // 0 as DEFAULT; text extras become bytes, and a null extras column gives null.
        List<?> contexts = (List<?>) new EventMapper(1).apply(rows);
        TransportContext first = (TransportContext) contexts.get(0), second = (TransportContext) contexts.get(1);
        assertEquals("cct", first.backendName);
        assertEquals(Priority.HIGHEST, first.priority);
        assertEquals("hi", new String(first.extras));
        assertEquals(Priority.DEFAULT, second.priority);
        assertNull(second.extras);

        MessagingClientEventExtension event = new MessagingClientEventExtension();
        event.values.put("n", 1);
        // EventMapper(0) serializes the event's values map to JSON bytes.
        assertEquals("{\"n\":1}", new String((byte[]) new EventMapper(0).apply(event)));

        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE log_event_dropped(n)");
        db.execSQL("INSERT INTO log_event_dropped VALUES(5)");
        db.execSQL("CREATE TABLE global_log_event_state(last_metrics_upload_ms)");
        db.execSQL("INSERT INTO global_log_event_state VALUES(0)");
        // With a clock that returns 1234, the step is expected to empty log_event_dropped, stamp
        // 1234 as the last upload time and return null.
        assertNull(new ConsentFormCallback(new SQLiteEventStore(() -> 1234L)).apply(db));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(1234, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null));
    }

    @Test
    public void tokenCallbackSyncsOnlyAQueueWithAutoInitAndNoSyncRunning() {
        TopicsSubscriber scheduler = new TopicsSubscriber();
        FirebaseTokenCallback enabled = new FirebaseTokenCallback(new FirebaseMessaging(true));
        // With an empty queue, nothing starts syncing.
        enabled.onSuccess(scheduler);
        assertFalse(scheduler.syncing);
        List<String> ran = new ArrayList<>();
        scheduler.queue.add(() -> ran.add("sync"));
        // Auto-init off: the queued work must not run.
        new FirebaseTokenCallback(new FirebaseMessaging(false)).onSuccess(scheduler);
        scheduler.syncing = true;
        // Already syncing: no second sync is started.
        enabled.onSuccess(scheduler);
        idle();
        assertTrue(ran.isEmpty());
        scheduler.syncing = false;
        // Auto-init on, not syncing and work queued: the queued work runs once the looper idles.
        enabled.onSuccess(scheduler);
        idle();
        assertEquals(Collections.singletonList("sync"), ran);
    }

    private static Drawable child(int color, List<Integer> drawn) {
        // Records its color instead of painting, so the test can see which child was drawn.
        return new ColorDrawable(color) {
            @Override
            public void draw(Canvas canvas) { drawn.add(getColor()); }
        };
    }

    private static void scroll(CoordinatorLayout parent, View target, int axes, int dy) {
        // Starts a nested scroll on the given axes, then feeds dy as a pre-scroll; idle() then
        // lets anything the scroll posted run before the bar's offset is read.
        parent.onStartNestedScroll(target, target, axes, 0);
        parent.onNestedPreScroll(target, 0, dy, new int[2], 0);
        idle();
    }

    private static void offMain(Callable<Void> work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work);
        new Thread(task).start();
        // get() blocks until the work ends and rethrows its failure wrapped in an
        // ExecutionException, so a failed assertion on the other thread still fails the test.
        task.get();
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second, running tasks posted for that
        // span, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
