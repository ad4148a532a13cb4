package listener;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import api.WallpaperApiClient;
import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import textinput.PasswordToggle;

/**
 * kind picks the action. 0 reloads the list on a ListWallpActivity, and any other kind toggles
 * password visibility on a PasswordToggle. target must have the matching type.
 */
public final class ClickDispatcher implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ClickDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
		case 0:
			ListWallpActivity activity = (ListWallpActivity) target;
			// Child 0 shows while the first page loads. WallpaperFirstPageCallback later switches
			// to child 1 or 2.
			activity.viewFlipper.setDisplayedChild(0);
			WallpaperApiClient.getService().listWallpapers(activity.url, activity.page).enqueue(new WallpaperFirstPageCallback(activity));
			break;
		default:
			PasswordToggle toggle = (PasswordToggle) target;
			if (toggle.editText != null) {
				// The cursor position is restored after swapping the transformation method, but
				// only if it is not negative (no selection).
				int selection = toggle.editText.getSelectionEnd();
				toggle.editText.setTransformationMethod(toggle.editText != null && toggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod ? null
						: PasswordTransformationMethod.getInstance());
				if (selection >= 0) {
					toggle.editText.setSelection(selection);
				}
				toggle.refreshIcon();
			}
		}
	}
}
