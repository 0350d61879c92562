/*
 * Inflates the item_recyclerview_ad layout and holds typed references to its views so callers
 * avoid repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by ID and throws when one is absent, so a returned instance has every field set. The root
 * FrameLayout serves both as getRoot and as rlContainer.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dralatix.addonss.R;

public final class ItemRecyclerviewAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout rlContainer;

  private ItemRecyclerviewAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull NativeAdView nativeAdView, @NonNull FrameLayout rlContainer) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.nativeAdView = nativeAdView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below so that bind
    // receives the inflated item root rather than the parent.
    View root = inflater.inflate(R.layout.item_recyclerview_ad, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, with id holding the last one tried, so a missing view breaks out and
    // the error names the first absent ID, e.g. iv_image is reported before native_ad_view.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      FrameLayout rlContainer = (FrameLayout) rootView;

      return new ItemRecyclerviewAdBinding((FrameLayout) rootView, ivImage, nativeAdView,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
