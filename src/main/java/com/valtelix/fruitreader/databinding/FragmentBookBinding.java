/*
 * Binds the book screen layout, whose root is an EdgeLayout, to typed references for a ViewPager,
 * a search ConstraintLayout, its icon and a RecyclerView with id book_tab. Both inflate overloads
 * build the view tree and then hand its root to bind. bind looks up each child by id and throws if
 * any is absent, so a returned binding holds only non-null views.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.main.EdgeLayout;

/**
 * A view binding class for the layout resource R.layout.fragment_book,
 * which represents the user interface of the book fragment.
 */
public final class FragmentBookBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  private final EdgeLayout rootView;

  public final ViewPager bookPager;

  public final ConstraintLayout bookSearch;

  public final AppCompatImageView bookSearchIcon;

  public final RecyclerView bookTab;

  /**
   * Private, so instances come only from bind, and only after every child lookup has succeeded.
   */
  private FragmentBookBinding(EdgeLayout rootView, ViewPager bookPager,
      ConstraintLayout bookSearch, AppCompatImageView bookSearchIcon,
      RecyclerView bookTab) {
    this.rootView = rootView;
    this.bookPager = bookPager;
    this.bookSearch = bookSearch;
    this.bookSearchIcon = bookSearchIcon;
    this.bookTab = bookTab;
  }

  @Override
  public EdgeLayout getRoot() {
    return rootView;
  }

  public static FragmentBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can supply layout params, with attachment
   * forced to false. The view is added by hand afterwards, so parent must be non-null whenever
   * attachToParent is true.
   */
  public static FragmentBookBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookBinding bind(View rootView) {
    // Each step stores its id here before searching, so a break leaves the id of the first missing
    // view. For example, if book_pager is found but book_search is not, the error names
    // book_search and the last two lookups never run.
    int id;
    missingId: {
      id = R.id.book_pager;
      ViewPager bookPager = ViewBindings.findChildViewById(rootView, id);
      if (bookPager == null) {
        break missingId;
      }

      id = R.id.book_search;
      ConstraintLayout bookSearch = ViewBindings.findChildViewById(rootView, id);
      if (bookSearch == null) {
        break missingId;
      }

      id = R.id.book_search_icon;
      AppCompatImageView bookSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchIcon == null) {
        break missingId;
      }

      id = R.id.book_tab;
      RecyclerView bookTab = ViewBindings.findChildViewById(rootView, id);
      if (bookTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not an EdgeLayout.
      return new FragmentBookBinding((EdgeLayout) rootView, bookPager, bookSearch, bookSearchIcon,
          bookTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
