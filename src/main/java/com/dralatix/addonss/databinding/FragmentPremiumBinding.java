/*
 * Holds the premium layout's root and its seven child views in final fields: two images, the
 * start-premium row, a text view and three radio buttons. inflate builds the tree from
 * R.layout.fragment_premium and adds it to the parent when asked. It then passes the root to bind,
 * which looks up each child by id in field order. bind either builds the binding or throws, naming
 * the first missing id.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralatix.addonss.R;

/**
 * A view binding class that holds references to views in R.layout.fragment_premium.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; its type is fixed by the RelativeLayout cast in bind, so a
   * layout with another root class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Header image, shows the billing GIF
   */
  @NonNull
  public final ImageView ivPremium;

  /**
   * Button that starts the subscription
   */
  @NonNull
  public final RelativeLayout rlStartPremium;

  /**
   * Text of the chosen tab
   */
  @NonNull
  public final TextView tvPremiumInfo;

  /**
   * The assignment in bind casts the found view to RadioButton, so a view of another class under
   * this id throws ClassCastException.
   */
  @NonNull
  public final RadioButton tvPrivacyPolicy;

  @NonNull
  public final RadioButton tvSubscroptionInfo;

  @NonNull
  public final RadioButton tvTermsOfUse;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentPremiumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPremium, @NonNull RelativeLayout rlStartPremium,
      @NonNull TextView tvPremiumInfo, @NonNull RadioButton tvPrivacyPolicy,
      @NonNull RadioButton tvSubscroptionInfo, @NonNull RadioButton tvTermsOfUse) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPremium = ivPremium;
    this.rlStartPremium = rlStartPremium;
    this.tvPremiumInfo = tvPremiumInfo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSubscroptionInfo = tvSubscroptionInfo;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent layout params until the caller attaches
   * it.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout params; the view is added only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    // A true attachToParent requires a non-null parent, as parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; after a break it is the first id that was not found.
    int id;
    // The first missing view breaks out with id still set, so the exception names it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // A RelativeLayout child, found by id like the others and distinct from the root, which is
      // also a RelativeLayout.
      id = R.id.rl_start_premium;
      RelativeLayout rlStartPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlStartPremium == null) {
        break missingId;
      }

      id = R.id.tv_premium_info;
      TextView tvPremiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      RadioButton tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_subscroption_info;
      RadioButton tvSubscroptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscroptionInfo == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      RadioButton tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new FragmentPremiumBinding((RelativeLayout) rootView, ivBack, ivPremium,
          rlStartPremium, tvPremiumInfo, tvPrivacyPolicy, tvSubscroptionInfo, tvTermsOfUse);
    }
    // Reached only through a break, so id is the missing view's id, turned here into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return of bind true, with the message naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
