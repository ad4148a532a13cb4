/*
 * A Picasso callback that enables the wallpaper card once loading ends, whether or not it
 * succeeded. Only success hides the progress bar.
 */
package app.ui;

import android.view.View;

import com.squareup.picasso.Callback;

public final class WallpaperImageCallback implements Callback {
    public final WallpaperAdapter.WallpaperHolder holder;

    public WallpaperImageCallback(WallpaperAdapter.WallpaperHolder holder) {
        this.holder = holder;
    }

    @Override public final void onSuccess() {
        holder.card.setEnabled(true);
        // INVISIBLE keeps the bar's space in the layout.
        holder.progress.setVisibility(View.INVISIBLE);
    }

    /**
     * After a failure the progress bar stays visible.
     */
    @Override public final void onError() {
        holder.card.setEnabled(true);
    }

}
