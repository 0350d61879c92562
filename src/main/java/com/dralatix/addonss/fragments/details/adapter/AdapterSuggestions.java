/*
 * Shows a mixed list of addon items and native ads in a RecyclerView, picking a row layout from
 * each entry's runtime type. getItemViewType maps a null entry to the loading type, an Addon to
 * content, a NativeAd to ad and anything else to content; onCreateViewHolder inflates the matching
 * layout and onBindViewHolder fills it. Addon rows load their picture through Glide with one
 * shared set of options and report taps to AddonSelected. The list is kept by reference and
 * swapped whole through setListAddons.
 */
package com.dralatix.addonss.fragments.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dralatix.addonss.R;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.fragments.main.adapter.AddonSelected;

import java.util.ArrayList;
import java.util.List;

public class AdapterSuggestions extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Holds Addon, NativeAd or null entries; it is the caller's own list object, so changes made
     * by the caller show up on the next refresh.
     */
    private List<Object> listAddons;
    private final AddonSelected addonSelected;
    /**
     * Built once in the constructor and reused for every addon image: full disk caching, center
     * crop, ARGB_8888 decoding and high load priority.
     */
    private final RequestOptions options;

    private static final int CONTENT_TYPE = 1;
    private static final int AD_TYPE = 2;
    private static final int LOADING_TYPE = 3;

    public AdapterSuggestions(Context context, List<Object> listAddons, AddonSelected addonSelected) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing on first
        // layout.
        if (listAddons == null) {
            this.listAddons = new ArrayList<>();
        } else {
            this.listAddons = listAddons;
        }
        this.addonSelected = addonSelected;
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.HIGH);
    }

    public void setListAddons(List<Object> listAddons){
        this.listAddons = listAddons;
        // No diffing is done: every visible row is rebound after the list is replaced.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case CONTENT_TYPE:
                return new ViewHolderAddon(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_recyclerview_suggestions, parent, false));
            // Loading rows reuse the ad layout; binding leaves them unfilled because a null entry
            // fails the NativeAd check.
            case AD_TYPE:
            case LOADING_TYPE:
                return new ViewHolderAd(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_recyclerview_suggestions_ad, parent, false));
            default:
                return new ViewHolderAddon(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_recyclerview_suggestions, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case CONTENT_TYPE:
                ViewHolderAddon viewHolderAddon = (ViewHolderAddon) holder;
                if (listAddons.size() > 0) {
                    Addon addonBean = (Addon) listAddons.get(position);
                    if(addonBean != null) {
                        String picUrl = addonBean.getImage();
                        Glide.with(context).load(picUrl).apply(options).into(viewHolderAddon.ivAddon);
                        // The listener captures the position at bind time, so it reports the index
                        // the row had when it was last bound.
                        viewHolderAddon.ivAddon.setOnClickListener(v -> addonSelected.addonSelected(addonBean, position));
                    }
                }
                break;
            case LOADING_TYPE:
            case AD_TYPE:
                ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                // This type check also filters out the null entries of loading rows, which would
                // otherwise reach the cast.
                if(listAddons.get(position) instanceof NativeAd) {
                    NativeAd nativeAd = (NativeAd) listAddons.get(position);
                    if (nativeAd != null) {
                        List<NativeAd.Image> images = nativeAd.getImages();
                        // Only the first image is loaded; with no images the ad view still gets
                        // its call-to-action view and the ad.
                        if (images.size() > 0) {
                            Glide.with(context).load(images.get(0).getUri()).into(viewHolderAd.imageView);
                            viewHolderAd.nativeAdView.setImageView(viewHolderAd.imageView);
                        }
                        // The picture doubles as the call-to-action view, so tapping it counts as
                        // an ad click; setNativeAd comes last, after the asset views are
                        // registered.
                        viewHolderAd.nativeAdView.setCallToActionView(viewHolderAd.imageView);
                        viewHolderAd.nativeAdView.setNativeAd(nativeAd);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null is tested first because neither instanceof check matches it; without this it would
        // fall through to the content type.
        if (listAddons.get(position) == null) {
            return LOADING_TYPE;
        } else if(listAddons.get(position) instanceof Addon){
            return CONTENT_TYPE;
        } else if(listAddons.get(position) instanceof NativeAd){
            return AD_TYPE;
        }
        return CONTENT_TYPE;
    }

    @Override
    public int getItemCount() {
        return listAddons.size();
    }

    /**
     * Holds the native ad container and the image view that serves as both its image and its
     * call-to-action.
     */
    private class ViewHolderAd extends RecyclerView.ViewHolder {

        private final NativeAdView nativeAdView;
        private final ImageView imageView;

        ViewHolderAd(View itemView) {
            super(itemView);
            nativeAdView = itemView.findViewById(R.id.native_ad_view);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * Holds the image button that shows an addon picture and receives its tap.
     */
    private class ViewHolderAddon extends RecyclerView.ViewHolder {

        private final ImageButton ivAddon;


        ViewHolderAddon(View itemView) {
            super(itemView);
            ivAddon = itemView.findViewById(R.id.iv_addon);
        }
    }

}
