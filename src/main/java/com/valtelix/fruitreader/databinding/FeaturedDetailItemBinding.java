/*
 * Binds the featured_detail_item layout. inflate() builds the tree, and bind() looks up seven
 * children by id in a fixed order. The first failed lookup stops the search and raises a
 * NullPointerException naming that id. The private constructor is reached only through bind(), so
 * every field is set whenever an instance exists.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * featured_detail_item: a comment row. featuredDetailItemRate holds one star per child.
 */
public final class FeaturedDetailItemBinding implements ViewBinding {
  /**
   * The layout root; bind() casts to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView featuredDetailItemAvatar;

  @NonNull
  public final AppCompatTextView featuredDetailItemContent;

  @NonNull
  public final AppCompatTextView featuredDetailItemDate;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View featuredDetailItemLine;

  @NonNull
  public final AppCompatTextView featuredDetailItemName;

  @NonNull
  public final AppCompatTextView featuredDetailItemPraise;

  @NonNull
  public final LinearLayout featuredDetailItemRate;

  private FeaturedDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView featuredDetailItemAvatar,
      @NonNull AppCompatTextView featuredDetailItemContent,
      @NonNull AppCompatTextView featuredDetailItemDate, @NonNull View featuredDetailItemLine,
      @NonNull AppCompatTextView featuredDetailItemName,
      @NonNull AppCompatTextView featuredDetailItemPraise,
      @NonNull LinearLayout featuredDetailItemRate) {
    this.rootView = rootView;
    this.featuredDetailItemAvatar = featuredDetailItemAvatar;
    this.featuredDetailItemContent = featuredDetailItemContent;
    this.featuredDetailItemDate = featuredDetailItemDate;
    this.featuredDetailItemLine = featuredDetailItemLine;
    this.featuredDetailItemName = featuredDetailItemName;
    this.featuredDetailItemPraise = featuredDetailItemPraise;
    this.featuredDetailItemRate = featuredDetailItemRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent still shapes layout params; the add is manual and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.featured_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailItemBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed names the missing view in the exception.
    int id;
    // Order matters for the error message: with both avatar and rate missing, only avatar is
    // reported, because the first failure breaks out.
    missingId: {
      id = R.id.featured_detail_item_avatar;
      AppCompatImageView featuredDetailItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailItemAvatar == null) {
        break missingId;
      }

      id = R.id.featured_detail_item_content;
      AppCompatTextView featuredDetailItemContent = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailItemContent == null) {
        break missingId;
      }

      id = R.id.featured_detail_item_date;
      AppCompatTextView featuredDetailItemDate = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailItemDate == null) {
        break missingId;
      }

      id = R.id.featured_detail_item_line;
      // The other lookups assign to narrower types. A view of the wrong class under one of those
      // ids fails with ClassCastException, not the missing-id message.
      View featuredDetailItemLine = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailItemLine == null) {
        break missingId;
      }

      id = R.id.featured_detail_item_name;
      AppCompatTextView featuredDetailItemName = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailItemName == null) {
        break missingId;
      }

      id = R.id.featured_detail_item_praise;
      AppCompatTextView featuredDetailItemPraise = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailItemPraise == null) {
        break missingId;
      }

      id = R.id.featured_detail_item_rate;
      LinearLayout featuredDetailItemRate = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailItemRate == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point, so each field is non-null.
      return new FeaturedDetailItemBinding((ConstraintLayout) rootView, featuredDetailItemAvatar,
          featuredDetailItemContent, featuredDetailItemDate, featuredDetailItemLine,
          featuredDetailItemName, featuredDetailItemPraise, featuredDetailItemRate);
    }
    // getResourceName gives the package:type/name form, e.g.
    // com.valtelix.fruitreader:id/featured_detail_item_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
