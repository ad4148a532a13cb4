/*
 * A Picasso callback that enables a category card once its image has loaded. On error the card
 * stays disabled.
 */
package app.ui;

import com.squareup.picasso.Callback;

public final class CategoryImageCallback implements Callback {
    public final CategoryAdapter.CategoryHolder holder;

    public CategoryImageCallback(CategoryAdapter.CategoryHolder holder) {
        this.holder = holder;
    }

    @Override public final void onSuccess() {
        holder.card.setEnabled(true);
    }

    @Override public final void onError() {
    }

}
