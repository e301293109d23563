/*
 * Triggers incremental loading for a RecyclerView with a LinearLayoutManager. On each scroll event
 * it checks whether the last loaded item is on screen, and if so it calls the subclass's loadMore.
 * It skips the call while isLoading or isLastPage returns true. Scroll events that arrive at the
 * end while isLoading is still false call loadMore again.
 */
package com.draveto.xinalive.ux.custom;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public static final int PAGE_SIZE = 10;

    LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // override this method to perform the operation required on load more
    protected abstract void loadMore();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: first visible position 5 with 5 visible of 10 total gives 10 >= 10, so the
            // end is reached. A position of -1, meaning nothing is laid out, is skipped. Lists
            // under PAGE_SIZE items are also skipped, so a first page of fewer than 10 items never
            // asks for more.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0
                    && totalItemCount >= PAGE_SIZE) {
                loadMore();
            }
        }
    }

}
