/*
 * Feeds a list of image URLs to an auto image slider, one page per string, each loaded by Glide
 * into the page's image view with fitCenter scaling. The list is kept by reference; setSliderItems
 * swaps it and asks the slider to refresh, and getCount reports its size.
 */
package com.dralatix.addonss.fragments.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralatix.addonss.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom slider adapter
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterViewHolder> {

    private List<String> sliderItems;

    public SliderAdapter(Context context, ArrayList<String> listPreviewPics) {
        this.sliderItems = listPreviewPics;
    }

    public void setSliderItems(List<String> sliderItems) {
        this.sliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so no parent layout params are applied to the page root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, null);

        return new SliderAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, int position) {
        String sliderItem = sliderItems.get(position);
        // Glide is bound to the page's view, so the request follows that view's lifecycle.
        Glide.with(viewHolder.itemView)
                .load(sliderItem)
                .fitCenter()
                .into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        return sliderItems.size();
    }

    /**
     * Keeps its own itemView reference next to the image view found in it.
     */
    static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageViewBackground;

        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_preview);
            this.itemView = itemView;
        }
    }
}
