/*
 * Paging trigger for a RecyclerView that calls loadMore whenever a scroll leaves the end of the
 * list visible. Subclasses report the loading and last-page states.
 */
package app.wallpaper.ui2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener
    extends RecyclerView.OnScrollListener {
  public LinearLayoutManager layoutManager;

  public EndlessScrollListener(GridLayoutManager gridLayoutManager) {
    this.layoutManager = gridLayoutManager;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int visibleItemCount = this.layoutManager.getChildCount();
    int totalItemCount = this.layoutManager.getItemCount();
    int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
    // Requests the next page once the end of the list is visible.
    if (!isLastPage()) {
      // With 6 visible children from position 14 of 20 items, 6+14 >= 20 and loading starts.
      // Position -1 means nothing is laid out yet. Until isLoading returns true, every further
      // scroll calls loadMore again.
      if (!isLoading() && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
        loadMore();
      }
    }
  }

  public abstract boolean isLoading();

  public abstract boolean isLastPage();

  public abstract void loadMore();
}
