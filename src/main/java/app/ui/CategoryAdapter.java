/*
 * A RecyclerView adapter that shows Category items as cards with a Picasso-loaded image, a title,
 * a "new" badge and an ads label. Binding disables each card, and CategoryImageCallback enables it
 * once the image loads. A tap on an item whose status is "app" opens a store page for the item's
 * url. Any other status opens ListWallpActivity with the item's title and url.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.model.Category;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every element must be a Category, because binding casts it. The constructor keeps the
     * caller's list itself, not a copy.
     */
    public List<Object> items;
    public Context context;
    /**
     * The root of this layout must be a FrameLayout, because onCreateViewHolder casts the inflated
     * view.
     */
    public int layoutId;
    /**
     * When true, the badge is hidden whatever the status is.
     */
    public boolean hideNewBadge = false;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        // Reset on every bind because holders are recycled; only a successful image load enables
        // the card again.
        categoryHolder.card.setEnabled(false);
        // Kept on the holder so onClick acts on the item bound most recently.
        Category category = categoryHolder.category = (Category) items.get(position);
        categoryHolder.title.setText(category.getTitle());
        // Hidden first so a recycled holder does not keep the label; only the "app" branch below
        // shows it.
        categoryHolder.adsLabel.setVisibility(View.GONE);
        Picasso.with(context).load(category.getImage()).into(categoryHolder.image, new CategoryImageCallback(categoryHolder));

        // Status must not be null. For a status other than "new", "old" or "app", the badge keeps
        // whatever visibility the recycled holder had.
        if (category.getStatus().equals("new")) {
            categoryHolder.newBadge.setVisibility(View.VISIBLE);
        }
        // Runs after the "new" check, so hideNewBadge hides the badge even for "new" items.
        if (category.getStatus().equals("old") || hideNewBadge) {
            categoryHolder.newBadge.setVisibility(View.GONE);
        }
        // Checked last, so "app" items always show the ads label and never the badge.
        if (category.getStatus().equals("app")) {
            categoryHolder.newBadge.setVisibility(View.GONE);
            categoryHolder.adsLabel.setVisibility(View.VISIBLE);
        }
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public ImageView newBadge;
        public TextView title;
        public CardView card;
        public Category category;
        public TextView adsLabel;

        public CategoryHolder(FrameLayout itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_category);
            newBadge = itemView.findViewById(R.id.img_new);
            title = itemView.findViewById(R.id.title_cat);
            card = itemView.findViewById(R.id.card_cat);
            adsLabel = itemView.findViewById(R.id.tvAds);
            // The listener is on the whole item view, not the card, so it fires whether or not the
            // card is enabled.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (category.getStatus().equals("app")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + category.getUrl()));
                    // Limits the market link to the store package. If no activity handles it,
                    // startActivity throws ActivityNotFoundException and the catch block runs.
                    intent.setPackage("com.android.vending");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Fallback builds a plain view link from the store_url string plus the item's
                    // url. An exception thrown here is not caught.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(context.getString(R.string.store_url) + category.getUrl()));
                    context.startActivity(intent);
                }
            } else {
                // Non-app items open the wallpaper list, passing the title and url under the keys
                // "title" and "url".
                Intent intent = new Intent(context, ListWallpActivity.class);
                intent.putExtra("title", category.getTitle());
                intent.putExtra("url", category.getUrl());
                context.startActivity(intent);
            }
        }
    }

    public CategoryAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
        this.layoutId = R.layout.model_cat;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // view itself.
        FrameLayout itemView = (FrameLayout) LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new CategoryHolder(itemView);
    }
}
