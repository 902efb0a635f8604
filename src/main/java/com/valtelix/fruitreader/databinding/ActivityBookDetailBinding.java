/*
 * Holds typed references to the book detail screen's views, taken from the activity_book_detail
 * layout, including two custom EdgeLayout views and a ViewPager2. inflate builds the layout and
 * passes its root to bind. bind resolves all fourteen child views by ID and returns a binding only
 * when every one is found; otherwise it throws, naming the first missing ID. The fields are final
 * and set once by the private constructor, so a binding always carries the view objects found at
 * bind time.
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
import androidx.viewpager2.widget.ViewPager2;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.main.EdgeLayout;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookDetailAdd;

  @NonNull
  public final AppCompatTextView bookDetailAuthor;

  @NonNull
  public final AppCompatImageView bookDetailBack;

  @NonNull
  public final EdgeLayout bookDetailBottom;

  @NonNull
  public final AppCompatTextView bookDetailCatalogue;

  @NonNull
  public final AppCompatTextView bookDetailComment;

  @NonNull
  public final AppCompatImageView bookDetailCover;

  @NonNull
  public final AppCompatTextView bookDetailLike;

  @NonNull
  public final EdgeLayout bookDetailNav;

  @NonNull
  public final ViewPager2 bookDetailPager;

  @NonNull
  public final AppCompatTextView bookDetailRead;

  @NonNull
  public final LinearLayout bookDetailTab;

  @NonNull
  public final AppCompatTextView bookDetailTag;

  @NonNull
  public final AppCompatTextView bookDetailTitle;

  /**
   * Private, so the only way to get an instance is bind, which passes non-null views only.
   */
  private ActivityBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookDetailAdd, @NonNull AppCompatTextView bookDetailAuthor,
      @NonNull AppCompatImageView bookDetailBack, @NonNull EdgeLayout bookDetailBottom,
      @NonNull AppCompatTextView bookDetailCatalogue, @NonNull AppCompatTextView bookDetailComment,
      @NonNull AppCompatImageView bookDetailCover, @NonNull AppCompatTextView bookDetailLike,
      @NonNull EdgeLayout bookDetailNav, @NonNull ViewPager2 bookDetailPager,
      @NonNull AppCompatTextView bookDetailRead, @NonNull LinearLayout bookDetailTab,
      @NonNull AppCompatTextView bookDetailTag, @NonNull AppCompatTextView bookDetailTitle) {
    this.rootView = rootView;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailAuthor = bookDetailAuthor;
    this.bookDetailBack = bookDetailBack;
    this.bookDetailBottom = bookDetailBottom;
    this.bookDetailCatalogue = bookDetailCatalogue;
    this.bookDetailComment = bookDetailComment;
    this.bookDetailCover = bookDetailCover;
    this.bookDetailLike = bookDetailLike;
    this.bookDetailNav = bookDetailNav;
    this.bookDetailPager = bookDetailPager;
    this.bookDetailRead = bookDetailRead;
    this.bookDetailTab = bookDetailTab;
    this.bookDetailTag = bookDetailTag;
    this.bookDetailTitle = bookDetailTitle;
  }

  /**
   * Returns the root as a ConstraintLayout rather than a plain View, a covariant return the
   * ViewBinding interface allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the layout's root element are not turned
   * into layout parameters until a container adds the view.
   */
  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView call
    // below, and a null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in alphabetical ID order, and the first null result ends the block.
    // So only one missing ID is reported even if several views are absent, and it is the first one
    // in this order.
    missingId: {
      id = R.id.book_detail_add;
      AppCompatTextView bookDetailAdd = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = R.id.book_detail_author;
      AppCompatTextView bookDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAuthor == null) {
        break missingId;
      }

      id = R.id.book_detail_back;
      AppCompatImageView bookDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailBack == null) {
        break missingId;
      }

      id = R.id.book_detail_bottom;
      // findChildViewById is generic, so the assignment's declared type sets the cast. If a view
      // with this ID is of another class, the lookup fails with ClassCastException rather than
      // returning null.
      EdgeLayout bookDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailBottom == null) {
        break missingId;
      }

      id = R.id.book_detail_catalogue;
      AppCompatTextView bookDetailCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCatalogue == null) {
        break missingId;
      }

      id = R.id.book_detail_comment;
      AppCompatTextView bookDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailComment == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      AppCompatImageView bookDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover == null) {
        break missingId;
      }

      id = R.id.book_detail_like;
      AppCompatTextView bookDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailLike == null) {
        break missingId;
      }

      id = R.id.book_detail_nav;
      EdgeLayout bookDetailNav = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailNav == null) {
        break missingId;
      }

      id = R.id.book_detail_pager;
      // The pager is only located here; its adapter and pages must be set up by whatever code uses
      // this binding.
      ViewPager2 bookDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailPager == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView bookDetailRead = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.book_detail_tab;
      LinearLayout bookDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTab == null) {
        break missingId;
      }

      id = R.id.book_detail_tag;
      AppCompatTextView bookDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTag == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      AppCompatTextView bookDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding any other root type
      // throws ClassCastException.
      return new ActivityBookDetailBinding((ConstraintLayout) rootView, bookDetailAdd,
          bookDetailAuthor, bookDetailBack, bookDetailBottom, bookDetailCatalogue,
          bookDetailComment, bookDetailCover, bookDetailLike, bookDetailNav, bookDetailPager,
          bookDetailRead, bookDetailTab, bookDetailTag, bookDetailTitle);
    }
    // getResourceName turns the int ID into its package:type/entry form; for example, a missing
    // tag view is reported as com.valtelix.fruitreader:id/book_detail_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
