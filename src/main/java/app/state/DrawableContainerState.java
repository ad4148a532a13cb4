package app.state;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The children of a DrawableContainerBase, shared by the drawables made from this state.
 */
public abstract class DrawableContainerState extends Drawable.ConstantState {
    public final DrawableContainerBase owner;
    public Drawable[] children;
    public int childCount;

    /**
     * With orig, only the array is copied; the children themselves stay shared until mutate.
     */
    public DrawableContainerState(DrawableContainerState orig, DrawableContainerBase owner, Resources res) {
        this.owner = owner;
        if (orig != null) {
            children = orig.children.clone();
            childCount = orig.childCount;
        } else {
            // Starts with room for 10 children and none set.
            children = new Drawable[10];
            childCount = 0;
        }
    }

    public final Drawable getChild(int index) {
        return children[index];
    }

    /**
     * Makes each child safe to change without touching drawables that share its state.
     */
    public void mutate() {
        // Drawable.mutate may return the same object or a new one, so the result is stored back.
        for (int i = 0; i < childCount; i++) {
            children[i] = children[i].mutate();
        }
    }

    @Override
    public int getChangingConfigurations() {
        // Reports no configuration changes that would make these children stale.
        return 0;
    }
}
