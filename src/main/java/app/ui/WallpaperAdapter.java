/*
 * A RecyclerView adapter that shows Wallp items as cards with a thumbnail, a progress bar and a
 * "new" badge. Binding disables the card and shows the progress bar until WallpaperImageCallback
 * reports that the load finished. A tap opens SetWallpaperActivity with the item's fields plus the
 * category title given to the constructor, which is the same for every item.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import apk.studio.soccer.wallpaper.model.Wallp;

import com.squareup.picasso.Picasso;

import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * A raw list whose elements must all be Wallp, because binding casts each one.
     */
    public List items;
    public String titleCategory;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
        Wallp wallp = (Wallp) items.get(position);
        // Stored on the holder so onClick sends the item bound most recently.
        wallpaperHolder.wallp = wallp;
        // Both are reset on every bind because holders are recycled; the callback undoes them when
        // the load finishes.
        wallpaperHolder.card.setEnabled(false);
        wallpaperHolder.progress.setVisibility(View.VISIBLE);
        Picasso.with(context).load(wallp.getThumb()).into(wallpaperHolder.image, new WallpaperImageCallback(wallpaperHolder));

        // Status must not be null; both branches set the badge, so a recycled holder never keeps a
        // stale one.
        if (wallp.getStatus().equals("new")) {
            wallpaperHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            wallpaperHolder.newBadge.setVisibility(View.GONE);
        }
    }

    public final class WallpaperHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Wallp wallp;
        public CardView card;
        public ImageView image;
        public ImageView newBadge;
        public ProgressBar progress;

        public WallpaperHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card_wallp);
            image = view.findViewById(R.id.image_model_wallp);
            newBadge = view.findViewById(R.id.img_new_wallp);
            progress = view.findViewById(R.id.progressBar_wallp);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Passes the image URLs and the status as separate extras, so the next screen does not
            // need the Wallp object.
            Intent intent = new Intent(context, SetWallpaperActivity.class);
            intent.putExtra("id", wallp.getId());
            intent.putExtra("image", wallp.getImage());
            intent.putExtra("image_m", wallp.getImage_m());
            intent.putExtra("thumb", wallp.getThumb());
            intent.putExtra("status", wallp.getStatus());
            intent.putExtra("titleCategory", titleCategory);
            context.startActivity(intent);
        }
    }

    public WallpaperAdapter(String titleCategory, List items, Context context) {
        this.titleCategory = titleCategory;
        this.items = items;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.model_wallp, viewGroup, false);
        return new WallpaperHolder(itemView);
    }
}
