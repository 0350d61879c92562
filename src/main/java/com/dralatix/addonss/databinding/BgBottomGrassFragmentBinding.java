/*
 * Declares the data-binding base for the bg_bottom_grass_fragment layout, exposing its one image
 * view. The concrete object comes from the data-binding runtime, and every inflate and bind
 * overload funnels into ViewDataBinding's inflateInternal or bind with that layout id.
 */
package com.dralatix.addonss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralatix.addonss.R;

public abstract class BgBottomGrassFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGrass;

  /**
   * Called by the subclass with the view already found, so ivGrass is set once and then stays
   * fixed.
   */
  protected BgBottomGrassFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGrass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrass = ivGrass;
  }

  @NonNull
  public static BgBottomGrassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil; this three-argument form is the
    // non-deprecated entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BgBottomGrassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the data-binding runtime unchanged, unlike the view-binding
    // classes that attach by hand.
    return ViewDataBinding.<BgBottomGrassFragmentBinding>inflateInternal(inflater, R.layout.bg_bottom_grass_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BgBottomGrassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BgBottomGrassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone form: no parent and no attaching.
    return ViewDataBinding.<BgBottomGrassFragmentBinding>inflateInternal(inflater, R.layout.bg_bottom_grass_fragment, null, false, component);
  }

  @NonNull
  public static BgBottomGrassFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BgBottomGrassFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the view; the result is
    // then cast to this type.
    return (BgBottomGrassFragmentBinding)bind(component, view, R.layout.bg_bottom_grass_fragment);
  }
}
