/*
 * Feeds a RecyclerView from one mixed list in which Addon items and NativeAd items share
 * positions, followed by a single loading footer that sits past the list's end. getItemViewType
 * picks a type per position, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it, so all three must agree on the type constants. Content and ad cells are sized from the
 * screen in the constructor, and taps on an addon image are reported through AddonSelected. Ads
 * are added by inserting into the same list object the adapter holds, which shifts every later
 * item down by one.
 */
package com.dralatix.addonss.fragments.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dralatix.addonss.R;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.utils.DisplaySizeUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddons extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CONTENT_TYPE = 1;
    private static final int AD_TYPE = 2;
    private static final int LOADING_TYPE = 3;

    /**
     * The constructor replaces a null argument with an empty list, and the other methods call
     * size() on it without a null check.
     */
    private List<Object> listAddons;

    private final Context context;
    private final AddonSelected addonSelected;
    /**
     * Shared Glide options for addon thumbnails: cache both source and resized images on disk,
     * crop to fill, decode with full ARGB_8888 colour, and load at high priority.
     */
    private final RequestOptions options;
    /**
     * Cell size for addon and ad items, fixed at construction: a 1080 x 2268 px screen gives width
     * 810 (0.75 of 1080) and height 540 (2268 / 4.2). The footer keeps its layout's own size.
     */
    private final int WIDTH;
    private final int HEIGHT;

    public AdapterAddons(Context context, List<Object> listAddons, AddonSelected addonSelected) {
        this.context = context;
        this.listAddons = listAddons;
        this.addonSelected = addonSelected;

        if (this.listAddons == null)
            this.listAddons = new ArrayList<>();

        this.options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH);

        DisplaySizeUtils displaySizeUtils = new DisplaySizeUtils(context);
        WIDTH = (int) (displaySizeUtils.getWidthPixels() * 0.75);
        HEIGHT = (int) (displaySizeUtils.getHeightPixels() / 4.2);
    }


    /**
     * Keeps the caller's list object rather than copying it, then rebinds every row;
     * addNativeAdToListAddons later inserts into that same object.
     */
    public void setListAddons(List<Object> listAddons) {
        this.listAddons = listAddons;
        notifyDataSetChanged();
    }

    // Puts the ad into the first fifth slot that does not already hold an ad
    public void addNativeAdToListAddons(NativeAd nativeAd) {
        // With 12 addons and no ads, index 4 is tested first and the ad goes there, pushing the
        // old item at 4 to 5; the next call finds an ad at 4 and inserts at 9. A list shorter than
        // 5 gets no ad, and each call inserts at most one.
        for (int i = 0; i < listAddons.size(); i++) {
            if ((i + 1) % 5 == 0) {
                if (!(listAddons.get(i) instanceof NativeAd)) {
                    listAddons.add(i, nativeAd);
                    notifyItemInserted(i);
                    return;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case CONTENT_TYPE:
                // Inflating with the parent but without attaching gives the view its layout
                // params, which the holder constructors then overwrite.
                return new ViewHolderAddon(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview, parent, false));
            case AD_TYPE:
                return new ViewHolderAd(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_ad, parent, false));
            case LOADING_TYPE:
                return new ViewHolderLoading(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_loading, parent, false));
        }
        // Any unknown view type falls back to the addon layout.
        return new ViewHolderAddon(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case CONTENT_TYPE:

                ViewHolderAddon holderAddon = (ViewHolderAddon) holder;

                // Guards against a position at or past the list's end, which is where the loading
                // footer sits.
                if (listAddons.size() > 0 && position < listAddons.size()) {

                    Addon addon = (Addon) listAddons.get(position);

                    if (addon != null) {

                        String imageAddon = addon.getImage();

                        Glide.with(context)
                                .load(imageAddon)
                                .apply(options)
                                .into(holderAddon.ivAddon);

                        holderAddon.tvAddonsName.setText(addon.getTitle());

                        // The listener captures the position passed to this bind, not the holder's
                        // current adapter position.
                        holderAddon.ivAddon
                                .setOnClickListener(v -> addonSelected.addonSelected(addon, position));
                    }
                }
                break;

            case AD_TYPE:
                ViewHolderAd holderAd = (ViewHolderAd) holder;

                if (listAddons.get(position) instanceof NativeAd) {
                    NativeAd nativeAd = (NativeAd) listAddons.get(position);

                    if (nativeAd != null) {
                        // The first image, if any, is loaded and registered as the ad's image
                        // view; the whole cell is registered as the call-to-action, and
                        // setNativeAd comes last, after the asset views are assigned.
                        List<NativeAd.Image> images = nativeAd.getImages();

                        if (images.size() > 0) {
                            Glide.with(context)
                                    .load(images.get(0).getUri())
                                    .into(holderAd.imageView);

                            holderAd.nativeAdView
                                    .setImageView(holderAd.imageView);
                        }

                        holderAd.nativeAdView.setCallToActionView(holderAd.itemView);
                        holderAd.nativeAdView.setNativeAd(nativeAd);
                    }
                }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to the list size is the extra footer row counted by getItemCount; an
        // item that is neither Addon nor NativeAd also shows as a loading row.
        if (position == listAddons.size())
            return LOADING_TYPE;

        else if (listAddons.get(position) instanceof Addon)
            return CONTENT_TYPE;

        else if (listAddons.get(position) instanceof NativeAd)
            return AD_TYPE;

        return LOADING_TYPE;
    }

    // One extra item for the loading footer
    @Override
    public int getItemCount() {
        return listAddons.size() + 1;
    }

    private class ViewHolderAddon extends RecyclerView.ViewHolder {
        private final ImageButton ivAddon;
        private final TextView tvAddonsName;

        ViewHolderAddon(@NonNull View itemView) {
            super(itemView);
            ivAddon = itemView.findViewById(R.id.iv_addon);
            tvAddonsName = itemView.findViewById(R.id.tv_addons_name);

            // Layout params exist here because onCreateViewHolder inflates with the parent.
            itemView.getLayoutParams().height = HEIGHT;
            itemView.getLayoutParams().width = WIDTH;
        }
    }

    private class ViewHolderAd extends RecyclerView.ViewHolder {
        private final NativeAdView nativeAdView;
        private final ImageView imageView;


        ViewHolderAd(@NonNull View itemView) {
            super(itemView);
            nativeAdView = itemView.findViewById(R.id.native_ad_view);
            imageView = itemView.findViewById(R.id.iv_image);


            itemView.getLayoutParams().height = HEIGHT;
            itemView.getLayoutParams().width = WIDTH;
        }
    }

    /**
     * Footer row shown past the last list item; it is inflated but never bound.
     */
    private class ViewHolderLoading extends RecyclerView.ViewHolder {
        private final LottieAnimationView lottieLoading;

        ViewHolderLoading(@NonNull View itemView) {
            super(itemView);
            lottieLoading = itemView.findViewById(R.id.lottie_loading);
        }
    }
}
