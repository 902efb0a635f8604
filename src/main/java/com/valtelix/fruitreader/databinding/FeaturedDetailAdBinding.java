/*
 * Binds the featured_detail_ad layout, whose root is itself a BannerAdView. bind therefore
 * performs no child lookup and stores the same view object as both the root and the
 * featuredDetailAd field.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.ads.ad.BannerAdView;

/**
 * featured_detail_ad
 */
public final class FeaturedDetailAdBinding implements ViewBinding {
  @NonNull
  private final BannerAdView rootView;

  @NonNull
  public final BannerAdView featuredDetailAd;

  private FeaturedDetailAdBinding(@NonNull BannerAdView rootView,
      @NonNull BannerAdView featuredDetailAd) {
    this.rootView = rootView;
    this.featuredDetailAd = featuredDetailAd;
  }

  @Override
  @NonNull
  public BannerAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false limits the parent, if any, to supplying layout params. addView attaches the
    // root afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.featured_detail_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailAdBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root that is not a
    // BannerAdView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BannerAdView featuredDetailAd = (BannerAdView) rootView;

    return new FeaturedDetailAdBinding((BannerAdView) rootView, featuredDetailAd);
  }
}
