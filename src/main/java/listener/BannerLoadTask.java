/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 builds a banner ad into the given container
 * using the AppConfig's banner id, and stores it on the search activity. Any other kind runs a
 * messaging service's handleIntent on the intent and then completes the TaskCompletionSource. The
 * three untyped fields are cast per kind, so the constructor arguments must match the kind or the
 * casts throw ClassCastException.
 */
package listener;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.FrameLayout;

import apk.studio.soccer.wallpaper.activity.SearchActivity;
import apk.studio.soccer.wallpaper.model.AppConfig;
import app.wallpaper.ui2.AdBannerHelper;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

public final class BannerLoadTask implements Runnable {

    public final int kind;
    public final ContextWrapper context;
    public final Object argument;
    public final Object config;

    public BannerLoadTask(ContextWrapper context, Object container, Object config, int kind) {
        this.kind = kind;
        this.context = context;
        this.argument = container;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:{
                SearchActivity activity = (SearchActivity)context;
                FrameLayout container = (FrameLayout)argument;
                AppConfig appConfig = (AppConfig)config;
                activity.bannerAdView = AdBannerHelper.createBanner(activity, container, activity.getWindowManager(), appConfig.getBannerId());
                break;
            }
            default:{
                // In this branch context is the service, argument is the intent and config is the
                // completion source.
                EnhancedIntentService service = (EnhancedIntentService)context;
                Intent intent = (Intent)argument;
                TaskCompletionSource completionNotifier = (TaskCompletionSource)config;

                // finally reports completion with null even when handleIntent() throws, so waiters are never
                // left blocked.
                try {
                    service.handleIntent(intent);
                } finally {
                    completionNotifier.setResult(null);
                }
                break;
            }
        }
    }
}
