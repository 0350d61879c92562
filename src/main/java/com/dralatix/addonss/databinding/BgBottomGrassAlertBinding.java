/*
 * Binds the bg_bottom_grass_alert layout, whose only required child is one image; bind finds it or
 * throws with that id's resource name, and both inflate methods end in bind.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralatix.addonss.R;

/**
 * A view binding class that holds references to views in R.layout.bg_bottom_grass_alert.
 */
public final class BgBottomGrassAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bottom view bg
   */
  @NonNull
  public final ImageView ivGrass;

  private BgBottomGrassAlertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGrass) {
    this.rootView = rootView;
    this.ivGrass = ivGrass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgBottomGrassAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgBottomGrassAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; apart from layout parameters, the optional attach below is the only use
    // of parent.
    View root = inflater.inflate(R.layout.bg_bottom_grass_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgBottomGrassAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only be R.id.iv_grass when the error path runs.
      id = R.id.iv_grass;
      ImageView ivGrass = ViewBindings.findChildViewById(rootView, id);
      if (ivGrass == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different top view in the XML would throw
      // ClassCastException.
      return new BgBottomGrassAlertBinding((RelativeLayout) rootView, ivGrass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
