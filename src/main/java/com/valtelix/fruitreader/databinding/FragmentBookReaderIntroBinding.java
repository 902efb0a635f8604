/*
 * Binds the book introduction layout, whose root is an EdgeLayout, to eleven children: a
 * ScrollView, two image views and eight text views. The inflate overloads build the tree and pass
 * its root to bind. bind resolves each id in turn, in alphabetical order of the ids. It returns a
 * binding only if all eleven are found; otherwise it throws a NullPointerException naming the
 * first missing id. Every public field of a returned binding is therefore non-null.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.main.EdgeLayout;

/**
 * A view binding class for the XML layout resource
 * R.layout.fragment_book_reader_intro.
 */
public final class FragmentBookReaderIntroBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  private final EdgeLayout rootView;

  /**
   * This ScrollView and the cover use ids starting with book_detail_, while the remaining fields
   * use book_reader_ ids. bind searches for these exact ids.
   */
  public final ScrollView bookDetailContent;

  public final AppCompatImageView bookDetailCover;

  public final AppCompatTextView bookReaderAuthorTitle;

  public final AppCompatTextView bookReaderAuthorValue;

  public final AppCompatImageView bookReaderBack;

  public final AppCompatTextView bookReaderIntroTitle;

  public final AppCompatTextView bookReaderIntroValue;

  public final AppCompatTextView bookReaderScore;

  public final AppCompatTextView bookReaderTag;

  public final AppCompatTextView bookReaderTitle;

  public final AppCompatTextView bookReaderWord;

  /**
   * Private, so instances come only from bind. Eight of the parameters share the type
   * AppCompatTextView, so swapping two of them here or at the call in bind would still compile but
   * would wire the wrong views.
   */
  private FragmentBookReaderIntroBinding(EdgeLayout rootView, ScrollView bookDetailContent,
      AppCompatImageView bookDetailCover, AppCompatTextView bookReaderAuthorTitle,
      AppCompatTextView bookReaderAuthorValue, AppCompatImageView bookReaderBack,
      AppCompatTextView bookReaderIntroTitle, AppCompatTextView bookReaderIntroValue,
      AppCompatTextView bookReaderScore, AppCompatTextView bookReaderTag,
      AppCompatTextView bookReaderTitle, AppCompatTextView bookReaderWord) {
    this.rootView = rootView;
    this.bookDetailContent = bookDetailContent;
    this.bookDetailCover = bookDetailCover;
    this.bookReaderAuthorTitle = bookReaderAuthorTitle;
    this.bookReaderAuthorValue = bookReaderAuthorValue;
    this.bookReaderBack = bookReaderBack;
    this.bookReaderIntroTitle = bookReaderIntroTitle;
    this.bookReaderIntroValue = bookReaderIntroValue;
    this.bookReaderScore = bookReaderScore;
    this.bookReaderTag = bookReaderTag;
    this.bookReaderTitle = bookReaderTitle;
    this.bookReaderWord = bookReaderWord;
  }

  @Override
  public EdgeLayout getRoot() {
    return rootView;
  }

  public static FragmentBookReaderIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true, the view
   * is then added with addView, so parent must be non-null.
   */
  public static FragmentBookReaderIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_reader_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookReaderIntroBinding bind(View rootView) {
    // Set before each lookup, so on failure it names the first missing view. For example, if the
    // first seven ids resolve and book_reader_score does not, id holds R.id.book_reader_score, and
    // the tag, title and word lookups are skipped.
    int id;
    missingId: {
      id = R.id.book_detail_content;
      ScrollView bookDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailContent == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      AppCompatImageView bookDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover == null) {
        break missingId;
      }

      id = R.id.book_reader_author_title;
      AppCompatTextView bookReaderAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderAuthorTitle == null) {
        break missingId;
      }

      id = R.id.book_reader_author_value;
      AppCompatTextView bookReaderAuthorValue = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderAuthorValue == null) {
        break missingId;
      }

      // The back image is looked up between the two author texts and the two intro texts,
      // following the id order rather than the layout's visual order.
      id = R.id.book_reader_back;
      AppCompatImageView bookReaderBack = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderBack == null) {
        break missingId;
      }

      id = R.id.book_reader_intro_title;
      AppCompatTextView bookReaderIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderIntroTitle == null) {
        break missingId;
      }

      id = R.id.book_reader_intro_value;
      AppCompatTextView bookReaderIntroValue = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderIntroValue == null) {
        break missingId;
      }

      id = R.id.book_reader_score;
      AppCompatTextView bookReaderScore = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderScore == null) {
        break missingId;
      }

      id = R.id.book_reader_tag;
      AppCompatTextView bookReaderTag = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderTag == null) {
        break missingId;
      }

      id = R.id.book_reader_title;
      AppCompatTextView bookReaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderTitle == null) {
        break missingId;
      }

      id = R.id.book_reader_word;
      AppCompatTextView bookReaderWord = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderWord == null) {
        break missingId;
      }

      // All eleven views are non-null here. The argument order must match the constructor's
      // parameter order, and the cast throws ClassCastException if the root is not an EdgeLayout.
      return new FragmentBookReaderIntroBinding((EdgeLayout) rootView, bookDetailContent,
          bookDetailCover, bookReaderAuthorTitle, bookReaderAuthorValue, bookReaderBack,
          bookReaderIntroTitle, bookReaderIntroValue, bookReaderScore, bookReaderTag,
          bookReaderTitle, bookReaderWord);
    }
    // getResourceName gives a readable package:id/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
