/*
 * Binds the item_recyclerview_suggestions_ad layout in the same shape as the ad item binding: a
 * FrameLayout root that also serves as rlContainer, an ImageView and a NativeAdView. Both inflate
 * overloads finish in bind, which resolves the two children by ID in order and throws
 * NullPointerException with the resource name of the first one missing, so no field is null in a
 * returned instance.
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

public final class ItemRecyclerviewSuggestionsAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout rlContainer;

  private ItemRecyclerviewSuggestionsAdBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImage, @NonNull NativeAdView nativeAdView,
      @NonNull FrameLayout rlContainer) {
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
  public static ItemRecyclerviewSuggestionsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewSuggestionsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the item root, not the parent; callers
    // that pass attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_recyclerview_suggestions_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewSuggestionsAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The container field is the root view cast again, so resizing it or adding children through
      // rlContainer changes the same view that getRoot returns.
      FrameLayout rlContainer = (FrameLayout) rootView;

      return new ItemRecyclerviewSuggestionsAdBinding((FrameLayout) rootView, ivImage, nativeAdView,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
