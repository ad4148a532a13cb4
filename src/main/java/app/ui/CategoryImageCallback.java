package app.ui;

import imageloader.ImageLoadCallback;

public final class CategoryImageCallback implements ImageLoadCallback {
    public final CategoryAdapter.CategoryHolder holder;

    public CategoryImageCallback(CategoryAdapter.CategoryHolder holder) {
        this.holder = holder;
    }

    @Override public final void onSuccess() {
        // Re-enables the card that binding disabled; a failed load leaves it disabled.
        holder.card.setEnabled(true);
    }

    @Override public final void onError() {
    }

}
