/*
 * Maps the tapped item id to one of MainActivity's fragments, and any unmatched id falls back to
 * categoryListFragment. The handler relies on currentFragment, which it reads and then replaces,
 * so the next tap hides the fragment shown now.
 */
package listener;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom bar listener: shows the tapped tab's fragment and hides the one shown before.
 */
public final class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	public final MainActivity activity;

	public NavItemListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		Fragment selected;
		switch (item.getItemId()) {
		case R.id.GridCategory:
			selected = activity.categoryGridFragment;
			break;
		case R.id.TopWallpaper:
			selected = activity.topWallpaperFragment;
			break;
		case R.id.Favorite:
			selected = activity.favoriteFragment;
			break;
		default:
			selected = activity.categoryListFragment;
		}
		// The hide and the show go in one transaction, so the old tab and the new one switch
		// together.
		activity.fragmentManager.beginTransaction().hide(activity.currentFragment).show(selected).commit();
		activity.currentFragment = selected;
		// Returning true lets the bar mark the tapped item as selected.
		return true;
	}
}
