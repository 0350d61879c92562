// Stand-in for com.smarteist:autoimageslider (not served here): the adapter a SliderView shows
// items from, one at a time.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    /** The views this adapter is set on. */
    private final List<SliderView> views = new ArrayList<>();

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** Shows the current item again in every view this adapter is set on. */
    public void notifyDataSetChanged() {
        for (SliderView view : new ArrayList<>(views)) {
            view.showCurrentItem();
        }
    }

    void attachTo(SliderView view) {
        views.add(view);
    }

    void detachFrom(SliderView view) {
        views.remove(view);
    }

    /** A new holder bound to the position; returns its item view. */
    View createItemView(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
