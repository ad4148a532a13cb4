package apk.studio.soccer.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import listener.ConsentFormCallback;
import com.google.android.ump.ConsentFormImpl;
import com.google.android.ump.ConsentFormLoader;
import com.google.android.ump.UmpComponents;

/**
 * MainActivity's consent update and form, through the consent stand-in. Robolectric has no web
 * engine, so the tests report the page load and the user's tap as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppTestSupport {

    private static ConsentFormImpl loadedForm(ConsentFormLoader loader, ConsentFormImpl previous) {
        // The form must differ from previous, so a wait after a dismissal sees the newly loaded
        // form and not the old one.
        waitFor("a consent form", () -> loader.lastForm != null && loader.lastForm != previous);
        ConsentFormImpl form = loader.lastForm;
        // The dialog checks that follow depend on this report of a finished page.
        shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, form.formData.baseUrl);
        return form;
    }

    /** Waits until the consent update that onCreate started has reported. */
    private static void updateDone(MainActivity main) {
        AtomicBoolean done = new AtomicBoolean();
        // This marker runs on the update's executor after the update's own task only if that
        // executor runs tasks in the order given.
        main.consentManager.updateRequester.backgroundExecutor.execute(() -> done.set(true));
        waitFor("the consent update", done::get);
        // An already true condition still lets waitFor turn the main looper, so the report posted
        // back is handled.
        waitFor("its report", () -> true);
    }

    @Test
    public void firstStartShowsTheFormAndStoresTheAnswer() {
        MainActivity main = start(MainActivity.class, new Intent());
        ConsentFormLoader loader = UmpComponents.get(main).formLoader();
        ConsentFormImpl form = loadedForm(loader, null);
        Dialog dialog = form.dialog;
        assertTrue(dialog.isShowing());

        // The answer's status=3 is what is stored as consent_status 3.
        shadowOf(form.webView).getWebViewClient().shouldOverrideUrlLoading(form.webView, "consent://answer?status=3&personalized=1");
        assertFalse(dialog.isShowing());
        assertEquals(3, main.consentManager.store.preferences.getInt("consent_status", 0));
        // The dismissal loads the form again; with the answer stored it is not shown.
        ConsentFormImpl again = loadedForm(loader, form);
        assertFalse(again.shown.get());
        assertNull(again.dialog);
    }

    @Test
    public void nextStartShowsNoForm() {
        // commit() writes synchronously, so onCreate already reads the stored answer.
        app().getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("consent_status", 3).commit();
        MainActivity main = start(MainActivity.class, new Intent());
        updateDone(main);
        assertFalse(main.consentManager.isConsentFormAvailable());
        assertNull(UmpComponents.get(main).formLoader().lastForm);
    }

    @Test
    public void aFormShowsOnceAndNoPendingFormBuildsNone() {
        MainActivity main = start(MainActivity.class, new Intent());
        ConsentFormLoader loader = UmpComponents.get(main).formLoader();
        ConsentFormImpl form = loadedForm(loader, null);
        // A second show fails and calls the dismissal, which loads a new form.
        new ConsentFormCallback(main).onConsentFormLoadSuccess(form);
        ConsentFormImpl next = loadedForm(loader, form);
        assertNotSame(form, next);

        // With no pending form the load reports to the failure listener and builds nothing.
        loader.pendingForm.set(null);
        // With pendingForm cleared, this load must end in the failure listener.
        main.loadConsentForm();
        waitFor("the failure", () -> true);
        // lastForm is unchanged, so the failed load built no form.
        assertSame(next, loader.lastForm);
    }
}
