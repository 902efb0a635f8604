/*
 * Binds a page layout with a ConstraintLayout root to five children: a LinearLayout with id
 * book_reader_pager_ad, a back image, a time text, a top ConstraintLayout and its title text. The
 * inflate overloads produce the root and pass it to bind. bind checks the ids one by one in a
 * fixed order and stops at the first that is absent. A binding is built only when all five
 * resolve.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * A view binding class for the XML layout resource R.layout.fragment_book_reader_ad.
 */
public final class FragmentBookReaderAdBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  private final ConstraintLayout rootView;

  /**
   * This container is the one view here whose id differs from fragment_book_reader_text. The other
   * four ids appear in both layouts.
   */
  public final LinearLayout bookReaderPagerAd;

  public final AppCompatImageView bookReaderPagerBack;

  public final AppCompatTextView bookReaderPagerTime;

  public final ConstraintLayout bookReaderPagerTop;

  public final AppCompatTextView bookReaderPagerTopTitle;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private FragmentBookReaderAdBinding(ConstraintLayout rootView, LinearLayout bookReaderPagerAd,
      AppCompatImageView bookReaderPagerBack, AppCompatTextView bookReaderPagerTime,
      ConstraintLayout bookReaderPagerTop, AppCompatTextView bookReaderPagerTopTitle) {
    this.rootView = rootView;
    this.bookReaderPagerAd = bookReaderPagerAd;
    this.bookReaderPagerBack = bookReaderPagerBack;
    this.bookReaderPagerTime = bookReaderPagerTime;
    this.bookReaderPagerTop = bookReaderPagerTop;
    this.bookReaderPagerTopTitle = bookReaderPagerTopTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBookReaderAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and then added by hand, so parent may be null only when
   * attachToParent is false.
   */
  public static FragmentBookReaderAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_reader_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookReaderAdBinding bind(View rootView) {
    int id;
    // A break from any step jumps over the return to the error code below, which is the only other
    // way out of bind.
    missingId: {
      id = R.id.book_reader_pager_ad;
      LinearLayout bookReaderPagerAd = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPagerAd == null) {
        break missingId;
      }

      // If book_reader_pager_ad was found but this back image is not, id now holds
      // R.id.book_reader_pager_back, and the error names it.
      id = R.id.book_reader_pager_back;
      AppCompatImageView bookReaderPagerBack = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPagerBack == null) {
        break missingId;
      }

      id = R.id.book_reader_pager_time;
      AppCompatTextView bookReaderPagerTime = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPagerTime == null) {
        break missingId;
      }

      id = R.id.book_reader_pager_top;
      ConstraintLayout bookReaderPagerTop = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPagerTop == null) {
        break missingId;
      }

      id = R.id.book_reader_pager_top_title;
      AppCompatTextView bookReaderPagerTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPagerTopTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBookReaderAdBinding((ConstraintLayout) rootView, bookReaderPagerAd,
          bookReaderPagerBack, bookReaderPagerTime, bookReaderPagerTop, bookReaderPagerTopTitle);
    }
    // Converts the last id tried into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
