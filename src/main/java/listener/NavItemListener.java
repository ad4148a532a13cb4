package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps the MainActivity passed in and declares no methods of its own.
 */
public final class NavItemListener implements BottomNavigationView.b_2 {
	public final MainActivity activity;

	public NavItemListener(MainActivity activity) {
		this.activity = activity;
	}
}
