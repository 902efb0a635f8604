/*
 * Binds the featured_detail_view_user_item layout, whose root view is itself the avatar image, so
 * rootView and featuredDetailViewUserItem hold the same object. inflate always inflates without
 * attaching, adds the view to the parent only when asked, and then hands the root to bind. bind
 * casts the root instead of looking up a child.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valtelix.fruitreader.R;

/**
 * featured_detail_view_user_item: one reader avatar. The layout's root is the image itself.
 */
public final class FeaturedDetailViewUserItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView featuredDetailViewUserItem;

  private FeaturedDetailViewUserItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView featuredDetailViewUserItem) {
    this.rootView = rootView;
    this.featuredDetailViewUserItem = featuredDetailViewUserItem;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailViewUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailViewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a given parent still supplies layout params for the root;
    // attaching happens separately through addView.
    View root = inflater.inflate(R.layout.featured_detail_view_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailViewUserItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here; if the root is not an AppCompatImageView, the cast fails
    // with ClassCastException.
    AppCompatImageView featuredDetailViewUserItem = (AppCompatImageView) rootView;

    return new FeaturedDetailViewUserItemBinding((AppCompatImageView) rootView,
        featuredDetailViewUserItem);
  }
}
