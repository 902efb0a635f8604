/*
 * Gives typed access to the book_reader_menu_pager layout, whose only bound view is its
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * checks it for null and casts it; no child is looked up by id.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.fruitreader.R;

public final class BookReaderMenuPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it from the root instead of from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout bookReaderMenuPager;

  private BookReaderMenuPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookReaderMenuPager) {
    this.rootView = rootView;
    this.bookReaderMenuPager = bookReaderMenuPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReaderMenuPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderMenuPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_reader_menu_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderMenuPagerBinding bind(@NonNull View rootView) {
    // With no id to search, this explicit test is the only null check, and it names the argument
    // in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, before any binding is
    // built.
    LinearLayout bookReaderMenuPager = (LinearLayout) rootView;

    return new BookReaderMenuPagerBinding((LinearLayout) rootView, bookReaderMenuPager);
  }
}
