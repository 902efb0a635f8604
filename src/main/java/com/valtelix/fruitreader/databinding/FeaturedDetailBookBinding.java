/*
 * Binds the featured_detail_book layout: a ConstraintLayout root with author and title text views,
 * a cover image view and a LinearLayout named featuredDetailBookMore. Both inflate overloads route
 * through bind, which looks the four children up by id in author, cover, more, title order. The
 * binding is built only when all four are found. A missing child stops the search at once, and the
 * thrown NullPointerException names that id, so a later missing view is reported only once the
 * earlier one is present.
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
 * featured_detail_book
 */
public final class FeaturedDetailBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView featuredDetailBookAuthor;

  @NonNull
  public final AppCompatImageView featuredDetailBookCover;

  /**
   * A LinearLayout rather than a text or image view, so it is bound as a container whose own
   * children are not fields here.
   */
  @NonNull
  public final LinearLayout featuredDetailBookMore;

  @NonNull
  public final AppCompatTextView featuredDetailBookTitle;

  private FeaturedDetailBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView featuredDetailBookAuthor,
      @NonNull AppCompatImageView featuredDetailBookCover,
      @NonNull LinearLayout featuredDetailBookMore,
      @NonNull AppCompatTextView featuredDetailBookTitle) {
    this.rootView = rootView;
    this.featuredDetailBookAuthor = featuredDetailBookAuthor;
    this.featuredDetailBookCover = featuredDetailBookCover;
    this.featuredDetailBookMore = featuredDetailBookMore;
    this.featuredDetailBookTitle = featuredDetailBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation. addView below attaches the root, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.featured_detail_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Example: with author and cover present but the more container absent, id is left at
    // R.id.featured_detail_book_more, the break skips the return, and the title lookup is never
    // tried.
    missingId: {
      id = R.id.featured_detail_book_author;
      AppCompatTextView featuredDetailBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailBookAuthor == null) {
        break missingId;
      }

      id = R.id.featured_detail_book_cover;
      AppCompatImageView featuredDetailBookCover = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailBookCover == null) {
        break missingId;
      }

      id = R.id.featured_detail_book_more;
      LinearLayout featuredDetailBookMore = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailBookMore == null) {
        break missingId;
      }

      id = R.id.featured_detail_book_title;
      AppCompatTextView featuredDetailBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailBookTitle == null) {
        break missingId;
      }

      return new FeaturedDetailBookBinding((ConstraintLayout) rootView, featuredDetailBookAuthor,
          featuredDetailBookCover, featuredDetailBookMore, featuredDetailBookTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, e.g. one ending in
    // id/featured_detail_book_more, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
