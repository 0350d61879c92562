/*
 * Gives typed access to the item_recyclerview layout: a RelativeLayout root holding an ImageButton
 * and a TextView. inflate creates the views and hands the root to bind, which finds both children
 * by ID and builds the instance, throwing NullPointerException naming the missing ID if either is
 * absent.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralatix.addonss.R;

public final class ItemRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivAddon;

  @NonNull
  public final TextView tvAddonsName;

  private ItemRecyclerviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ivAddon,
      @NonNull TextView tvAddonsName) {
    this.rootView = rootView;
    this.ivAddon = ivAddon;
    this.tvAddonsName = tvAddonsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to it happens below so bind gets the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_recyclerview, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup so that after a break it still holds the ID that
    // failed; iv_addon is checked first.
    missingId: {
      id = R.id.iv_addon;
      ImageButton ivAddon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddon == null) {
        break missingId;
      }

      id = R.id.tv_addons_name;
      TextView tvAddonsName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonsName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemRecyclerviewBinding((RelativeLayout) rootView, ivAddon, tvAddonsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
