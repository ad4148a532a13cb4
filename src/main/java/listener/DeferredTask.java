package listener;

import android.widget.FrameLayout;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import app.wallpaper.ui2.AdBannerHelper;

import java.util.Set;

import com.google.firebase.components.LazySet;
import com.google.firebase.inject.Provider;

/**
 * Runnable whose behaviour depends on kind: 0 builds the main screen banner, any other value adds
 * a provider to a lazy set.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:{
                MainActivity activity = (MainActivity)target;
                FrameLayout container = (FrameLayout)argument;
                // Keeps the banner on the activity so it can reach it later.
                activity.bannerAdView = AdBannerHelper.createBanner(activity, container, activity.getWindowManager(), activity.appConfig.getBannerId());
                break;
            }
            default:{
                LazySet lazySet = (LazySet)target;
                Provider provider = (Provider)argument;
                Object element = provider;
                // Lock on the set object so concurrent adds and the switch from providers to actualSet do not
                // race.
                synchronized(lazySet){
                    Set elements;
                    // While actualSet is null the provider itself is queued in providers; once actualSet exists the value
                    // from provider.get() is added instead.
                    if (lazySet.actualSet == null) {
                        elements = lazySet.providers;
                    } else {
                        elements = lazySet.actualSet;
                        element = provider.get();
                    }
                    elements.add(element);
                }
            }
        }
    }
}
