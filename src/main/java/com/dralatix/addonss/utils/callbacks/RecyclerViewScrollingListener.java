/*
 * Callback for scroll start, scroll finish and reaching the last item.
 */
package com.dralatix.addonss.utils.callbacks;

public interface RecyclerViewScrollingListener {
        void onScrollFinished();
        void onScrollStarted();
        void onLastItemScrolled();
}
