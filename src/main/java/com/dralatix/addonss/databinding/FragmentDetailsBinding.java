/*
 * Binds the details layout's root and its nine child views into final fields, so callers reach
 * them without repeated lookups. inflate builds the view tree from R.layout.fragment_details, adds
 * it to the parent when asked, and hands the root to bind. bind finds each child by id in a fixed
 * order. It then either builds the binding through the private constructor or throws an exception
 * naming the first id it could not find. Fields are set once, so a binding stays tied to the one
 * tree it was built from.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatix.addonss.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * A view binding class that holds references to views in R.layout.fragment_details.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  /**
   * The root of the inflated tree, reachable only through getRoot; its RelativeLayout type is
   * fixed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivBack;

  /**
   * Shown while files are downloading
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * Horizontal list of suggested addons
   */
  @NonNull
  public final RecyclerView rvSuggestions;

  /**
   * Preview images of the addon
   */
  @NonNull
  public final SliderView slider;

  /**
   * Addon description
   */
  @NonNull
  public final TextView tvInfo;

  /**
   * Addon title
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores them.
   */
  private FragmentDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDownload,
      @NonNull Button btnInstall, @NonNull Button btnShare, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lottieLoading, @NonNull RecyclerView rvSuggestions,
      @NonNull SliderView slider, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.lottieLoading = lottieLoading;
    this.rvSuggestions = rvSuggestions;
    this.slider = slider;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the narrower RelativeLayout type as a covariant override of ViewBinding.getRoot, so
   * callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root gets no layout params from a parent, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout params; the view is added only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when the labelled block is left by break, it is the
    // first id that was not found.
    int id;
    // Views are looked up in field order; the first missing one breaks out with id still set, so
    // the exception names it.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new FragmentDetailsBinding((RelativeLayout) rootView, btnDownload, btnInstall,
          btnShare, ivBack, lottieLoading, rvSuggestions, slider, tvInfo, tvTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing tv_title shows as ...:id/tv_title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of bind true on every
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
