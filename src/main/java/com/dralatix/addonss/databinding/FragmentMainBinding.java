/*
 * Wraps the fragment_main layout in typed fields. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each required child by id. Only when every child is found does
 * bind hand them to the private constructor, so a returned binding never holds a null view.
 * getRoot returns the RelativeLayout the tree was bound from.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralatix.addonss.R;

/**
 * A view binding class that holds references to views in R.layout.fragment_main.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Installs the addon in the middle of the list
   */
  @NonNull
  public final Button btnInstall;

  /**
   * Opens the settings screen
   */
  @NonNull
  public final ImageView ivSetting;

  /**
   * Horizontal list of addons
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only after all three lookups returned non-null views.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnInstall,
      @NonNull ImageView ivSetting, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivSetting = ivSetting;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the layout's root parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so root stays the
    // layout's own top view for bind to cast; a non-null parent still lets the layout params be
    // built for it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with id still set, so the exception names it.
    missingId: {
      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other view throws ClassCastException
      // here, even after all lookups succeed.
      return new FragmentMainBinding((RelativeLayout) rootView, btnInstall, ivSetting,
          recyclerView);
    }
    // Example: if iv_setting is absent, id still holds R.id.iv_setting, so the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
