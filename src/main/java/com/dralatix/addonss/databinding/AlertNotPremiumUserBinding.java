/*
 * Binds the alert_not_premium_user layout: a RelativeLayout root holding a close image, two
 * clickable rows and two texts. inflate builds the tree and hands the root to bind, which finds
 * each child by id in declaration order and returns the filled object, or throws naming the first
 * id it could not find.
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
 * A view binding class that holds references to views in R.layout.alert_not_premium_user.
 */
public final class AlertNotPremiumUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Image for Close Dialog
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Button start buy premium attach files
   */
  @NonNull
  public final LinearLayout llStartPremium;

  /**
   * Button start watch reward attach files
   */
  @NonNull
  public final LinearLayout llWatchVideo;

  /**
   * Text about amount watched reward
   */
  @NonNull
  public final TextView tvRewardWatchedAmount;

  /**
   * Title text
   */
  @NonNull
  public final TextView tvTitle;

  private AlertNotPremiumUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llStartPremium, @NonNull LinearLayout llWatchVideo,
      @NonNull TextView tvRewardWatchedAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llStartPremium = llStartPremium;
    this.llWatchVideo = llWatchVideo;
    this.tvRewardWatchedAmount = tvRewardWatchedAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertNotPremiumUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created standalone and must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertNotPremiumUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_not_premium_user, parent, false);
    // parent is only dereferenced here; it may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertNotPremiumUserBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives into the error path.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if ll_watch_video and tv_title
      // are both missing, only ll_watch_video is named.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_start_premium;
      LinearLayout llStartPremium = ViewBindings.findChildViewById(rootView, id);
      if (llStartPremium == null) {
        break missingId;
      }

      id = R.id.ll_watch_video;
      LinearLayout llWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (llWatchVideo == null) {
        break missingId;
      }

      id = R.id.tv_reward_watched_amount;
      TextView tvRewardWatchedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardWatchedAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found by now; the root cast expects the layout's top element to be
      // a RelativeLayout.
      return new AlertNotPremiumUserBinding((RelativeLayout) rootView, ivClose, llStartPremium,
          llWatchVideo, tvRewardWatchedAmount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException here, not as a null field later, so every
    // public view field is non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
