package app.state;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that holds several children and draws the selected one.
 */
public abstract class DrawableContainerBase extends Drawable {
    /**
     * Shared with other drawables until mutate gives this one its own copy.
     */
    public DrawableContainerState constantState;
    /**
     * -1 means no child is shown, and currentDrawable is then null.
     */
    public int currentIndex = -1;
    public Drawable currentDrawable;
    /**
     * The child shown before the latest selection; it is kept but not drawn here.
     */
    public Drawable lastDrawable;
    /**
     * Remembered so that a child selected later gets the same alpha; 0xFF is opaque.
     */
    public int alpha = 0xFF;

    public void setConstantState(DrawableContainerState state) {
        constantState = state;
    }

    public abstract DrawableContainerState cloneConstantState();

    /**
     * Gives the child this drawable's state, level, bounds and alpha before it is shown.
     */
    public final void initializeDrawableForDisplay(Drawable drawable) {
        // Mutated first so the settings below do not reach other drawables that share the child's
        // state.
        drawable.mutate();
        drawable.setAlpha(alpha);
        drawable.setState(getState());
        drawable.setLevel(getLevel());
        drawable.setBounds(getBounds());
        // restart is true, so an animated child starts over each time it is shown.
        drawable.setVisible(isVisible(), true);
    }

    /**
     * Shows child idx, or nothing for an index outside the children; false when idx is already
     * shown.
     */
    public boolean selectDrawable(int idx) {
        // Reselecting the shown child changes nothing and skips the invalidate.
        if (idx == currentIndex) {
            return false;
        }
        lastDrawable = currentDrawable;
        // Any index outside the children, including -1, clears the selection instead of throwing:
        // with 3 children, selectDrawable(5) shows nothing.
        if (idx >= 0 && idx < constantState.childCount) {
            currentDrawable = constantState.getChild(idx);
            currentIndex = idx;
            initializeDrawableForDisplay(currentDrawable);
        } else {
            currentDrawable = null;
            currentIndex = -1;
        }
        invalidateSelf();
        return true;
    }

    @Override
    public Drawable mutate() {
        // The copy gets its own children, each made anew from the child's constant state, so
        // changes no longer reach drawables that shared the old state.
        DrawableContainerState copy = cloneConstantState();
        for (int i = 0; i < copy.childCount; i++) {
            // Every child must return a constant state; newDrawable makes a fresh instance with
            // the same settings.
            copy.children[i] = copy.children[i].getConstantState().newDrawable();
        }
        setConstantState(copy);
        return this;
    }

    @Override
    public boolean onStateChange(int[] state) {
        // True only if the shown child's look changed, which tells Drawable to redraw.
        return currentDrawable != null && currentDrawable.setState(state);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (currentDrawable != null) {
            currentDrawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentDrawable != null) {
            currentDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (currentDrawable != null) {
            currentDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (currentDrawable != null) {
            currentDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no child nothing is drawn, so the drawable reports itself transparent.
        return currentDrawable == null ? PixelFormat.TRANSPARENT : currentDrawable.getOpacity();
    }

    @Override
    public ConstantState getConstantState() {
        // This is the shared state, or after mutate this drawable's own state.
        return constantState;
    }
}
