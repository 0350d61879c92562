/*
 * Binds the alert_what_to_install layout, exposing its close image, two option rows and title text
 * over a RelativeLayout root. Both inflate forms end in bind, which resolves the four children in
 * order and either builds the binding or reports the first missing id through a
 * NullPointerException.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralatix.addonss.R;

/**
 * A view binding class that holds references to views in R.layout.alert_what_to_install.
 */
public final class AlertWhatToInstallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Image for Close Dialog
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Button select to install Behavior Pack
   */
  @NonNull
  public final LinearLayout llInstallBehaviour;

  /**
   * Button select to install Resource Pack
   */
  @NonNull
  public final LinearLayout llInstallResource;

  /**
   * Title text
   */
  @NonNull
  public final TextView tvTitle;

  private AlertWhatToInstallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llInstallBehaviour, @NonNull LinearLayout llInstallResource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llInstallBehaviour = llInstallBehaviour;
    this.llInstallResource = llInstallResource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertWhatToInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the result is detached and the XML root's layout_ attributes are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertWhatToInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so attaching happens at most once, in
    // the branch below.
    View root = inflater.inflate(R.layout.alert_what_to_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertWhatToInstallBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure message can name it.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: with iv_close present but ll_install_behaviour missing, the block exits here, id
      // is R.id.ll_install_behaviour, and ll_install_resource and tv_title are never searched.
      id = R.id.ll_install_behaviour;
      LinearLayout llInstallBehaviour = ViewBindings.findChildViewById(rootView, id);
      if (llInstallBehaviour == null) {
        break missingId;
      }

      id = R.id.ll_install_resource;
      LinearLayout llInstallResource = ViewBindings.findChildViewById(rootView, id);
      if (llInstallResource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a RelativeLayout; another type throws
      // ClassCastException instead of the missing-view error.
      return new AlertWhatToInstallBinding((RelativeLayout) rootView, ivClose, llInstallBehaviour,
          llInstallResource, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
