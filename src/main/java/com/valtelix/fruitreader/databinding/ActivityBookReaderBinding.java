/*
 * Keeps typed references to the views of the book reader layout so callers can use them without
 * repeated lookups. An instance comes from inflate, which inflates R.layout.activity_book_reader
 * and passes the new tree to bind, or from calling bind directly on a tree that is already
 * inflated. bind looks up each required child by ID in a fixed order. It either returns a binding
 * with every field filled or throws, so every public field is non-null once an instance exists.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.ads.ad.BannerAdView;
import com.valtelix.fruitreader.book.reader.BookReaderMenuView;

/**
 * BookReader页面的视图绑定类
 */
public final class ActivityBookReaderBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot; bookReaderContainer points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView bookReaderBanner;

  @NonNull
  public final AppCompatTextView bookReaderBannerHint;

  @NonNull
  public final View bookReaderBannerLeft;

  @NonNull
  public final View bookReaderBannerRight;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot() are one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bookReaderContainer;

  @NonNull
  public final ProgressBar bookReaderLoading;

  @NonNull
  public final BookReaderMenuView bookReaderMenu;

  @NonNull
  public final ViewPager2 bookReaderPager;

  /**
   * Only bind calls this, and only after every lookup succeeded, which is what lets all fields be
   * declared non-null.
   */
  private ActivityBookReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bookReaderBanner, @NonNull AppCompatTextView bookReaderBannerHint,
      @NonNull View bookReaderBannerLeft, @NonNull View bookReaderBannerRight,
      @NonNull ConstraintLayout bookReaderContainer, @NonNull ProgressBar bookReaderLoading,
      @NonNull BookReaderMenuView bookReaderMenu, @NonNull ViewPager2 bookReaderPager) {
    this.rootView = rootView;
    this.bookReaderBanner = bookReaderBanner;
    this.bookReaderBannerHint = bookReaderBannerHint;
    this.bookReaderBannerLeft = bookReaderBannerLeft;
    this.bookReaderBannerRight = bookReaderBannerRight;
    this.bookReaderContainer = bookReaderContainer;
    this.bookReaderLoading = bookReaderLoading;
    this.bookReaderMenu = bookReaderMenu;
    this.bookReaderPager = bookReaderPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params for the root's
    // XML attributes, and the addView below does any attaching. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // so the code after the block reports the first missing view. For example, if the banner is
    // found but the hint is not, id equals R.id.book_reader_banner_hint at the break.
    missingId: {
      id = R.id.book_reader_banner;
      BannerAdView bookReaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderBanner == null) {
        break missingId;
      }

      id = R.id.book_reader_banner_hint;
      AppCompatTextView bookReaderBannerHint = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderBannerHint == null) {
        break missingId;
      }

      id = R.id.book_reader_banner_left;
      View bookReaderBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderBannerLeft == null) {
        break missingId;
      }

      id = R.id.book_reader_banner_right;
      View bookReaderBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderBannerRight == null) {
        break missingId;
      }

      // The container is the root itself rather than a child found by ID, so this cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout bookReaderContainer = (ConstraintLayout) rootView;

      id = R.id.book_reader_loading;
      ProgressBar bookReaderLoading = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderLoading == null) {
        break missingId;
      }

      id = R.id.book_reader_menu;
      BookReaderMenuView bookReaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenu == null) {
        break missingId;
      }

      id = R.id.book_reader_pager;
      ViewPager2 bookReaderPager = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPager == null) {
        break missingId;
      }

      return new ActivityBookReaderBinding((ConstraintLayout) rootView, bookReaderBanner,
          bookReaderBannerHint, bookReaderBannerLeft, bookReaderBannerRight, bookReaderContainer,
          bookReaderLoading, bookReaderMenu, bookReaderPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is absent rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
