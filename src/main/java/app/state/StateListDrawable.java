/*
 * A drawable that shows one child drawable at a time, chosen from the view's current state array
 * by matching it against a state set stored for each child. The state sets live in a
 * StateListState that instances made through newDrawable share by reference. Each state change
 * looks up the first matching child, falls back to the wildcard entry, and selects that child.
 * Calling mutate once gives this drawable its own deep copy of the state-set arrays.
 */
package app.state;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class StateListDrawable extends DrawableContainerBase {
    public StateListState state;
    public boolean mutated;

    @Override
    public void setConstantState(DrawableContainerState state) {
        // Installs the new state, then takes the drawable at the current index from the new state,
        // so the shown child comes from the state just installed.
        constantState = state;
        int index = currentIndex;
        // A negative index means no child is selected, so no lookup is done.
        if (index >= 0) {
            Drawable drawable = state.getChild(index);
            currentDrawable = drawable;
            if (drawable != null) {
                initializeDrawableForDisplay(drawable);
            }
        }
        lastDrawable = null;
        // If a different state type is passed, the typed field keeps its previous value, and
        // onStateChange and mutate go on using it.
        if (state instanceof StateListState) {
            this.state = (StateListState) state;
        }
    }

    /**
     * Leaves state null; onStateChange and mutate dereference it, so setConstantState must be
     * given a StateListState before either runs.
     */
    public StateListDrawable() {
    }

    public StateListDrawable(StateListState state, Resources res) {
        // The wrapper shares the given state's stateSets array; selecting right away makes the
        // first draw match the current state.
        setConstantState(new StateListState(state, this, res));
        onStateChange(getState());
    }

    @Override
    public final void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        // Re-selects the child after theming, since the state sets are unchanged but the children
        // may have been refreshed.
        onStateChange(getState());
    }

    @Override
    public DrawableContainerState cloneConstantState() {
        return copyState();
    }

    public StateListState copyState() {
        return new StateListState(state, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // The flag makes mutation one-shot: a second call returns this without copying the arrays
        // again.
        if (!mutated) {
            super.mutate();
            state.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        // Example: with sets [{pressed}, {}] and state {pressed, enabled} the result is 0; with
        // state {enabled} only the empty set matches, giving 1.
        int idx = state.indexOfStateSet(stateSet);
        // no entry matches the current state: use the wildcard entry
        if (idx < 0) {
            idx = state.indexOfStateSet(StateSet.WILD_CARD);
        }
        // selectDrawable is evaluated first so it always runs, even when the superclass already
        // reported a change.
        return selectDrawable(idx) || changed;
    }

    public static class StateListState extends DrawableContainerState {
        public int[][] stateSets;

        /**
         * A copy reuses the original's stateSets reference; a fresh state gets one null slot per
         * entry in children.
         */
        public StateListState(StateListState orig, StateListDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                stateSets = orig.stateSets;
            } else {
                stateSets = new int[children.length][];
            }
        }

        // index of the first child whose state set matches, or -1
        public final int indexOfStateSet(int[] stateSet) {
            int[][] sets = stateSets;
            // Only the first childCount entries are scanned, which can be fewer than
            // stateSets.length.
            int count = childCount;
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(sets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void mutate() {
            // Each inner array is cloned, so later edits here cannot reach drawables still sharing
            // the old arrays; null slots stay null.
            final int[][] clone = new int[stateSets.length][];
            for (int i = stateSets.length - 1; i >= 0; --i) {
                final int[] stateSet = stateSets[i];
                clone[i] = stateSet != null ? stateSet.clone() : null;
            }
            stateSets = clone;
        }

        @Override
        public Drawable newDrawable() {
            return new StateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawable(this, res);
        }
    }
}
