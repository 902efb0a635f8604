/*
 * Binds a layout whose root is a NestedScrollableSameHost to the one ViewPager2 inside it. The
 * inflate overloads create the tree and call bind. bind has a single lookup, so its error path can
 * only ever name book_reader_chapter_pager.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.main.NestedScrollableSameHost;

/**
 * A view binding class for the XML layout resource R.layout.fragment_book_reader_chapter.
 */
public final class FragmentBookReaderChapterBinding implements ViewBinding {
  private final NestedScrollableSameHost rootView;

  public final ViewPager2 bookReaderChapterPager;

  private FragmentBookReaderChapterBinding(NestedScrollableSameHost rootView,
      ViewPager2 bookReaderChapterPager) {
    this.rootView = rootView;
    this.bookReaderChapterPager = bookReaderChapterPager;
  }

  @Override
  public NestedScrollableSameHost getRoot() {
    return rootView;
  }

  public static FragmentBookReaderChapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachment and adds the view afterwards, so passing true
   * with a null parent fails at addView.
   */
  public static FragmentBookReaderChapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_reader_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookReaderChapterBinding bind(View rootView) {
    int id;
    missingId: {
      // With one lookup, id is always R.id.book_reader_chapter_pager when the block is left by
      // break.
      id = R.id.book_reader_chapter_pager;
      ViewPager2 bookReaderChapterPager = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderChapterPager == null) {
        break missingId;
      }

      // The root must be a NestedScrollableSameHost, or this cast throws ClassCastException even
      // though the pager was found.
      return new FragmentBookReaderChapterBinding((NestedScrollableSameHost) rootView,
          bookReaderChapterPager);
    }
    // The resource name of the missing id goes into the message of the NullPointerException thrown
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
