/*
 * Binds the item_recyclerview_suggestions layout, a RelativeLayout root with one ImageButton.
 * inflate creates the tree and delegates to bind, which looks up iv_addon and throws
 * NullPointerException naming that ID if the child is missing.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralatix.addonss.R;

public final class ItemRecyclerviewSuggestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivAddon;

  private ItemRecyclerviewSuggestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivAddon) {
    this.rootView = rootView;
    this.ivAddon = ivAddon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added separately below so that bind gets
    // the item root. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_recyclerview_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewSuggestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_addon;
      ImageButton ivAddon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddon == null) {
        break missingId;
      }

      // Casting the root assumes it is a RelativeLayout; another root type fails with
      // ClassCastException.
      return new ItemRecyclerviewSuggestionsBinding((RelativeLayout) rootView, ivAddon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
