package listener;

import android.widget.FrameLayout;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import app.wallpaper.ui2.AdBannerHelper;

import java.util.Set;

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
                activity.lifecycleHandle = AdBannerHelper.createBanner(activity, container, activity.getWindowManager(), activity.appConfig.getBannerId());
                break;
            }
            default:{
                n6.s_2 lazySet = (n6.s_2)target;
                x6.a_2 provider = (x6.a_2)argument;
                Object element = provider;
                // Lock on the set object so concurrent adds and the switch from a to b do not
                // race.
                synchronized(lazySet){
                    Set elements;
                    // While b is null the provider itself is queued in a; once b exists the value
                    // from provider.get() is added instead.
                    if (lazySet.b == null) {
                        elements = lazySet.a;
                    } else {
                        elements = lazySet.b;
                        element = provider.get();
                    }
                    elements.add(element);
                }
            }
        }
    }
}
