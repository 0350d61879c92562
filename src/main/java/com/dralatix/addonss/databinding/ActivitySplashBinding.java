/*
 * Binds the splash layout: inflate creates the view tree and bind collects its five named children
 * plus the ConstraintLayout root into one object the activity can read directly. bind checks the
 * children one by one and throws NullPointerException for the first absent id, so a layout edit
 * that drops or renames any of them fails here rather than later.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatix.addonss.R;

/**
 * A view binding class that holds references to views in R.layout.activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Frame with the main title
   */
  @NonNull
  public final FrameLayout frameText;

  /**
   * Image of some grass
   */
  @NonNull
  public final ImageView ivGrass;

  /**
   * Splash Animation Background
   */
  @NonNull
  public final LottieAnimationView lottieBackground;

  /**
   * Text in the shadow
   */
  @NonNull
  public final TextView tvBg;

  /**
   * Main text
   */
  @NonNull
  public final TextView tvCrazyAddons;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameText,
      @NonNull ImageView ivGrass, @NonNull LottieAnimationView lottieBackground,
      @NonNull TextView tvBg, @NonNull TextView tvCrazyAddons) {
    this.rootView = rootView;
    this.frameText = frameText;
    this.ivGrass = ivGrass;
    this.lottieBackground = lottieBackground;
    this.tvBg = tvBg;
    this.tvCrazyAddons = tvCrazyAddons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller adds getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is kept detached even when a parent is given; the parent serves only for layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the code after the block knows which id failed.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.frame_text;
      FrameLayout frameText = ViewBindings.findChildViewById(rootView, id);
      if (frameText == null) {
        break missingId;
      }

      id = R.id.iv_grass;
      ImageView ivGrass = ViewBindings.findChildViewById(rootView, id);
      if (ivGrass == null) {
        break missingId;
      }

      id = R.id.lottie_background;
      LottieAnimationView lottieBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackground == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_crazy_addons;
      TextView tvCrazyAddons = ViewBindings.findChildViewById(rootView, id);
      if (tvCrazyAddons == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, frameText, ivGrass,
          lottieBackground, tvBg, tvCrazyAddons);
    }
    // Example: if tv_bg is absent, the first three lookups succeed, id is R.id.tv_bg, and the
    // message ends with that entry's full resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
