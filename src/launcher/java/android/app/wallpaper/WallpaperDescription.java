// Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
// which the SDK 35 jar lacks; without it WallpaperManager.getInstance fails under Robolectric.
package android.app.wallpaper;

/**
 * Only the name has to resolve, so the class stays without members.
 */
public final class WallpaperDescription {
}
