/*
 * Wraps the fragment_settings layout: a back icon and three clickable rows held in typed fields.
 * Either inflate overload builds the view tree from the layout resource and passes it to bind.
 * bind checks the four children in a fixed order, iv_back first and rl_terms_of_use last, and
 * constructs the binding only if all are present. Otherwise it throws for the first one missing.
 * getRoot returns the RelativeLayout that bind received.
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
 * A view binding class that holds references to views in R.layout.fragment_settings.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.iv_back; it is non-null in any binding that bind returns.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Row that opens the help screen
   */
  @NonNull
  public final RelativeLayout rlHelp;

  /**
   * Row that opens the privacy policy screen
   */
  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  /**
   * Row that opens the terms of use screen
   */
  @NonNull
  public final RelativeLayout rlTermsOfUse;

  /**
   * Private, so bind is the only way to get an instance with all four views checked.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlHelp, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlTermsOfUse) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlHelp = rlHelp;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlTermsOfUse = rlTermsOfUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's top RelativeLayout, not
    // parent; attaching is done afterwards if asked.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with id still set, so the exception names it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_terms_of_use;
      RelativeLayout rlTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (rlTermsOfUse == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast; a different top view throws
      // ClassCastException.
      return new FragmentSettingsBinding((RelativeLayout) rootView, ivBack, rlHelp,
          rlPrivacyPolicy, rlTermsOfUse);
    }
    // Example: with rl_help missing, the break leaves id as R.id.rl_help, so that id's resource
    // name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
