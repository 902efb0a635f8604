/*
 * Binds the featured_detail_header layout. Either inflate() overload ends in bind(), which looks
 * up the four children and hands them with the root to the private constructor. That makes bind()
 * the only way to get an instance, with every field set.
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
 * featured_detail_header: the article's title, author, avatar and date.
 */
public final class FeaturedDetailHeaderBinding implements ViewBinding {
  /**
   * The layout root; bind() casts to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView featuredDetailAuthor;

  @NonNull
  public final AppCompatImageView featuredDetailAvatar;

  @NonNull
  public final AppCompatTextView featuredDetailDate;

  @NonNull
  public final AppCompatTextView featuredDetailTitle;

  private FeaturedDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView featuredDetailAuthor,
      @NonNull AppCompatImageView featuredDetailAvatar,
      @NonNull AppCompatTextView featuredDetailDate,
      @NonNull AppCompatTextView featuredDetailTitle) {
    this.rootView = rootView;
    this.featuredDetailAuthor = featuredDetailAuthor;
    this.featuredDetailAvatar = featuredDetailAvatar;
    this.featuredDetailDate = featuredDetailDate;
    this.featuredDetailTitle = featuredDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent shapes layout params; attaching happens by hand below, and
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.featured_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailHeaderBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed names the missing view in the exception.
    int id;
    // Lookups run in this order, and the first failure sets id and breaks out. So when author and
    // title are both missing, author is the one reported.
    missingId: {
      id = R.id.featured_detail_author;
      AppCompatTextView featuredDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailAuthor == null) {
        break missingId;
      }

      id = R.id.featured_detail_avatar;
      AppCompatImageView featuredDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailAvatar == null) {
        break missingId;
      }

      id = R.id.featured_detail_date;
      AppCompatTextView featuredDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailDate == null) {
        break missingId;
      }

      id = R.id.featured_detail_title;
      AppCompatTextView featuredDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so no field is ever null.
      return new FeaturedDetailHeaderBinding((ConstraintLayout) rootView, featuredDetailAuthor,
          featuredDetailAvatar, featuredDetailDate, featuredDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
