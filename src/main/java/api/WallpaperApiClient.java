package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit service for the wallpaper server.
 */
public final class WallpaperApiClient {
    /**
     * Set by App from the base_url string resource before any request is made.
     */
    public static String baseUrl;
    public static WallpaperService service;

    /**
     * Built once and then reused. baseUrl must be set before the first call, because Retrofit
     * rejects a null base URL.
     */
    public static WallpaperService getService() {
        if (service == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // The callbacks touch views, so they run on the main thread.
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(WallpaperService.class);
        }
        return service;
    }
}
