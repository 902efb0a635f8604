/*
 * Binds a text page layout with a ConstraintLayout root to five children: a back image, a
 * BookReaderPagerView, a time text, a top ConstraintLayout and its title text. The inflate
 * overloads create the view tree and then delegate to bind. bind resolves the ids in a fixed order
 * and throws at the first one that is absent. Four of these ids match those in
 * fragment_book_reader_ad; only book_reader_pager_text is found here and not there.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerView;

/**
 * A view binding class for the XML layout resource R.layout.fragment_book_reader_text.
 */
public final class FragmentBookReaderTextBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView bookReaderPagerBack;

  /**
   * The view found under id book_reader_pager_text is typed as the app's own BookReaderPagerView.
   * A view of another type under that id would fail with ClassCastException when assigned in bind.
   */
  public final BookReaderPagerView bookReaderPagerText;

  public final AppCompatTextView bookReaderPagerTime;

  public final ConstraintLayout bookReaderPagerTop;

  public final AppCompatTextView bookReaderPagerTopTitle;

  /**
   * Private, so instances exist only after bind has found all five children. The two
   * AppCompatTextView parameters can be swapped without a compile error, so their order must match
   * the call in bind.
   */
  private FragmentBookReaderTextBinding(ConstraintLayout rootView,
      AppCompatImageView bookReaderPagerBack, BookReaderPagerView bookReaderPagerText,
      AppCompatTextView bookReaderPagerTime, ConstraintLayout bookReaderPagerTop,
      AppCompatTextView bookReaderPagerTopTitle) {
    this.rootView = rootView;
    this.bookReaderPagerBack = bookReaderPagerBack;
    this.bookReaderPagerText = bookReaderPagerText;
    this.bookReaderPagerTime = bookReaderPagerTime;
    this.bookReaderPagerTop = bookReaderPagerTop;
    this.bookReaderPagerTopTitle = bookReaderPagerTopTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBookReaderTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * No attachment happens inside inflate itself. parent must be non-null when attachToParent is
   * true, because it receives the view through addView.
   */
  public static FragmentBookReaderTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_reader_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookReaderTextBinding bind(View rootView) {
    // Tracks the id currently being searched. For example, if the back image and pager text
    // resolve but book_reader_pager_time does not, the break leaves R.id.book_reader_pager_time
    // here, and the last two lookups are skipped.
    int id;
    missingId: {
      id = R.id.book_reader_pager_back;
      AppCompatImageView bookReaderPagerBack = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPagerBack == null) {
        break missingId;
      }

      id = R.id.book_reader_pager_text;
      BookReaderPagerView bookReaderPagerText = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderPagerText == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It is reached
      // only when every lookup returned non-null.
      return new FragmentBookReaderTextBinding((ConstraintLayout) rootView, bookReaderPagerBack,
          bookReaderPagerText, bookReaderPagerTime, bookReaderPagerTop, bookReaderPagerTopTitle);
    }
    // The int id of the first missing view is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
