/*
 * Slides a BottomNavigationView off the bottom edge as nested content scrolls one way, and back
 * into place as it scrolls the other. CoordinatorLayout first asks onStartNestedScroll whether to
 * follow a scroll. Only vertical scrolls are accepted, and each pre-scroll step after that
 * animates the bar's translation.
 */
package apk.studio.soccer.wallpaper.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior(){
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Any FrameLayout sibling counts as a dependency, so the parent lays the bar out after
        // such views.
        return dependency instanceof FrameLayout;
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
        // Exact equality means a scroll that reports both axes at once is not tracked, so no
        // pre-scroll callbacks reach this behavior for it.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    // Hides the bar while scrolling down and shows it again while scrolling up
    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView view, View target, int dx, int direction, int[] consumed, int type) {
        // The parameter named direction carries the vertical delta dy, and only its sign matters.
        // Example: dy = 12 animates translationY to the bar height, pushing it fully below, and dy
        // = -5 animates it back to 0. A dy of zero leaves the bar alone, and consumed is never
        // written, so the scrolling child still gets the whole delta.
        if (direction < 0) {
            view.animate().translationY(0);
        } else if (direction > 0) {
            view.animate().translationY(view.getHeight());
        }
    }
}
