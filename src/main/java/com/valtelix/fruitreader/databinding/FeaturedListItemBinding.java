/*
 * Binds the featured_list_item row, a ConstraintLayout root holding one image view and five text
 * views. inflate inflates the layout without attaching, optionally adds it to the parent, and
 * passes the root to bind. bind looks up each required child by id in a fixed order. It either
 * builds the binding with all six views or throws for the first one that is absent.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * featured_list_item: an article row of the featured list.
 */
public final class FeaturedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView featuredItemDes;

  @NonNull
  public final AppCompatImageView featuredItemImage;

  @NonNull
  public final AppCompatTextView featuredItemLike;

  @NonNull
  public final AppCompatTextView featuredItemTag;

  @NonNull
  public final AppCompatTextView featuredItemTitle;

  @NonNull
  public final AppCompatTextView featuredItemView;

  private FeaturedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView featuredItemDes, @NonNull AppCompatImageView featuredItemImage,
      @NonNull AppCompatTextView featuredItemLike, @NonNull AppCompatTextView featuredItemTag,
      @NonNull AppCompatTextView featuredItemTitle, @NonNull AppCompatTextView featuredItemView) {
    this.rootView = rootView;
    this.featuredItemDes = featuredItemDes;
    this.featuredItemImage = featuredItemImage;
    this.featuredItemLike = featuredItemLike;
    this.featuredItemTag = featuredItemTag;
    this.featuredItemTitle = featuredItemTitle;
    this.featuredItemView = featuredItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params to the root here; attachment happens below
    // through addView.
    View root = inflater.inflate(R.layout.featured_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedListItemBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed names the missing view in the exception.
    int id;
    // The labelled block is left with break at the first null lookup, while id still holds that
    // lookup's id. Reaching the end of the block means all six views were found, and it returns
    // directly. Example: if featured_item_tag is absent, des, image and like are found, id is set
    // to R.id.featured_item_tag, the break skips the rest, and the exception names that resource.
    missingId: {
      id = R.id.featured_item_des;
      AppCompatTextView featuredItemDes = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemDes == null) {
        break missingId;
      }

      id = R.id.featured_item_image;
      AppCompatImageView featuredItemImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemImage == null) {
        break missingId;
      }

      id = R.id.featured_item_like;
      AppCompatTextView featuredItemLike = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemLike == null) {
        break missingId;
      }

      id = R.id.featured_item_tag;
      AppCompatTextView featuredItemTag = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemTag == null) {
        break missingId;
      }

      id = R.id.featured_item_title;
      AppCompatTextView featuredItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemTitle == null) {
        break missingId;
      }

      id = R.id.featured_item_view;
      AppCompatTextView featuredItemView = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with ClassCastException.
      return new FeaturedListItemBinding((ConstraintLayout) rootView, featuredItemDes,
          featuredItemImage, featuredItemLike, featuredItemTag, featuredItemTitle,
          featuredItemView);
    }
    // getResourceName turns the int id into its full package:type/entry name, which gives a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
