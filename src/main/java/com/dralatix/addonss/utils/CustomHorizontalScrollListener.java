/*
 * Turns RecyclerView scroll-state changes into start, finish and end-reached callbacks on the
 * supplied listener.
 */
package com.dralatix.addonss.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatix.addonss.utils.callbacks.RecyclerViewScrollingListener;

public class CustomHorizontalScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerViewScrollingListener recyclerViewScrollingListener;

    public CustomHorizontalScrollListener(RecyclerViewScrollingListener recyclerViewScrollingListener) {
        this.recyclerViewScrollingListener = recyclerViewScrollingListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // SCROLL_STATE_SETTLING triggers neither the start nor the finish callback.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                recyclerViewScrollingListener.onScrollFinished();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                recyclerViewScrollingListener.onScrollStarted();
                break;
        }

        // Checked on every state change, so at the right end onLastItemScrolled fires on each
        // change, for example once on drag and again on idle; a list too short to scroll also
        // reports it.
        if (!recyclerView.canScrollHorizontally(1)) {
            recyclerViewScrollingListener.onLastItemScrolled();
        }
    }
}
