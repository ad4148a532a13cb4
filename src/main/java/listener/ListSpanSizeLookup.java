package listener;

import androidx.recyclerview.widget.GridLayoutManager;

import apk.studio.soccer.wallpaper.activity.ListWallpActivity;

public final class ListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final ListWallpActivity activity;

	public ListSpanSizeLookup(ListWallpActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every item takes one span, and the activity field is never read.
	 */
	@Override
	public int getSpanSize(int position) {
		return 1;
	}
}
