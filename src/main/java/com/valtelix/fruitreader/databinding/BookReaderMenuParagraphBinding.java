/*
 * Binds the book_reader_menu_paragraph layout: a LinearLayout root holding four groups named
 * letter, line, paragraph and size, each made of a text view, a RangeSeekBar and a title text
 * view. Both inflate overloads end in bind. bind looks up all twelve children by id and calls the
 * private constructor only when every one was found, so no binding object exists with a view
 * missing. Callers reach the views through the public final fields and place the layout through
 * getRoot; the fields are assigned once in the constructor and never change.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.valtelix.fruitreader.R;

/**
 * book_reader_menu_paragraph
 */
public final class BookReaderMenuParagraphBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException, but only after all child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The letter, line, paragraph and size groups share one pattern: a plain text view, a
   * RangeSeekBar whose name ends in Progress, and a text view whose name ends in Title.
   */
  @NonNull
  public final AppCompatTextView bookReaderMenuTextLetter;

  @NonNull
  public final RangeSeekBar bookReaderMenuTextLetterProgress;

  @NonNull
  public final AppCompatTextView bookReaderMenuTextLetterTitle;

  @NonNull
  public final AppCompatTextView bookReaderMenuTextLine;

  @NonNull
  public final RangeSeekBar bookReaderMenuTextLineProgress;

  @NonNull
  public final AppCompatTextView bookReaderMenuTextLineTitle;

  @NonNull
  public final AppCompatTextView bookReaderMenuTextParagraph;

  @NonNull
  public final RangeSeekBar bookReaderMenuTextParagraphProgress;

  @NonNull
  public final AppCompatTextView bookReaderMenuTextParagraphTitle;

  @NonNull
  public final AppCompatTextView bookReaderMenuTextSize;

  @NonNull
  public final RangeSeekBar bookReaderMenuTextSizeProgress;

  @NonNull
  public final AppCompatTextView bookReaderMenuTextSizeTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores references.
   */
  private BookReaderMenuParagraphBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bookReaderMenuTextLetter,
      @NonNull RangeSeekBar bookReaderMenuTextLetterProgress,
      @NonNull AppCompatTextView bookReaderMenuTextLetterTitle,
      @NonNull AppCompatTextView bookReaderMenuTextLine,
      @NonNull RangeSeekBar bookReaderMenuTextLineProgress,
      @NonNull AppCompatTextView bookReaderMenuTextLineTitle,
      @NonNull AppCompatTextView bookReaderMenuTextParagraph,
      @NonNull RangeSeekBar bookReaderMenuTextParagraphProgress,
      @NonNull AppCompatTextView bookReaderMenuTextParagraphTitle,
      @NonNull AppCompatTextView bookReaderMenuTextSize,
      @NonNull RangeSeekBar bookReaderMenuTextSizeProgress,
      @NonNull AppCompatTextView bookReaderMenuTextSizeTitle) {
    this.rootView = rootView;
    this.bookReaderMenuTextLetter = bookReaderMenuTextLetter;
    this.bookReaderMenuTextLetterProgress = bookReaderMenuTextLetterProgress;
    this.bookReaderMenuTextLetterTitle = bookReaderMenuTextLetterTitle;
    this.bookReaderMenuTextLine = bookReaderMenuTextLine;
    this.bookReaderMenuTextLineProgress = bookReaderMenuTextLineProgress;
    this.bookReaderMenuTextLineTitle = bookReaderMenuTextLineTitle;
    this.bookReaderMenuTextParagraph = bookReaderMenuTextParagraph;
    this.bookReaderMenuTextParagraphProgress = bookReaderMenuTextParagraphProgress;
    this.bookReaderMenuTextParagraphTitle = bookReaderMenuTextParagraphTitle;
    this.bookReaderMenuTextSize = bookReaderMenuTextSize;
    this.bookReaderMenuTextSizeProgress = bookReaderMenuTextSizeProgress;
    this.bookReaderMenuTextSizeTitle = bookReaderMenuTextSizeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container is used to build the root's layout params and nothing is
   * attached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static BookReaderMenuParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderMenuParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. The parent, if given, only builds the
    // root's layout params, and the explicit addView below does the attaching, so the returned
    // view is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.book_reader_menu_paragraph, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and stops at the first one not found. The labeled block
   * lets every failure jump to the single error path below instead of repeating the throw twelve
   * times.
   */
  @NonNull
  public static BookReaderMenuParagraphBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      // Example: if the letter, letter progress and letter title views are found but the line view
      // is absent, id is left at R.id.book_reader_menu_text_line, the break skips the return, and
      // the exception names that id.
      id = R.id.book_reader_menu_text_letter;
      AppCompatTextView bookReaderMenuTextLetter = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextLetter == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_letter_progress;
      RangeSeekBar bookReaderMenuTextLetterProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextLetterProgress == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_letter_title;
      AppCompatTextView bookReaderMenuTextLetterTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextLetterTitle == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_line;
      AppCompatTextView bookReaderMenuTextLine = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextLine == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_line_progress;
      RangeSeekBar bookReaderMenuTextLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextLineProgress == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_line_title;
      AppCompatTextView bookReaderMenuTextLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextLineTitle == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_paragraph;
      AppCompatTextView bookReaderMenuTextParagraph = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextParagraph == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_paragraph_progress;
      RangeSeekBar bookReaderMenuTextParagraphProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextParagraphProgress == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_paragraph_title;
      AppCompatTextView bookReaderMenuTextParagraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextParagraphTitle == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_size;
      AppCompatTextView bookReaderMenuTextSize = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextSize == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_size_progress;
      RangeSeekBar bookReaderMenuTextSizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextSizeProgress == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_text_size_title;
      AppCompatTextView bookReaderMenuTextSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTextSizeTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so every NonNull field of the new
      // binding holds a view.
      return new BookReaderMenuParagraphBinding((LinearLayout) rootView, bookReaderMenuTextLetter,
          bookReaderMenuTextLetterProgress, bookReaderMenuTextLetterTitle, bookReaderMenuTextLine,
          bookReaderMenuTextLineProgress, bookReaderMenuTextLineTitle, bookReaderMenuTextParagraph,
          bookReaderMenuTextParagraphProgress, bookReaderMenuTextParagraphTitle,
          bookReaderMenuTextSize, bookReaderMenuTextSizeProgress, bookReaderMenuTextSizeTitle);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns it
    // into a package:type/entry string, such as one ending in id/book_reader_menu_text_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
