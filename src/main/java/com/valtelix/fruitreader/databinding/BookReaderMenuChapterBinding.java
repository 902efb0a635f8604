/*
 * Gives typed access to the book_reader_menu_chapter layout: a RangeSeekBar and two text views
 * under a ConstraintLayout root. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the three ids in order and either returns a binding with all of them set or
 * throws naming the first id it could not find.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.valtelix.fruitreader.R;

public final class BookReaderMenuChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared type means the view with this id must be a RangeSeekBar; any other type fails in
   * bind with ClassCastException when the generic lookup result is assigned.
   */
  @NonNull
  public final RangeSeekBar bookReaderMenuChapterProgress;

  @NonNull
  public final AppCompatTextView bookReaderMenuNext;

  @NonNull
  public final AppCompatTextView bookReaderMenuPrevious;

  private BookReaderMenuChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RangeSeekBar bookReaderMenuChapterProgress,
      @NonNull AppCompatTextView bookReaderMenuNext,
      @NonNull AppCompatTextView bookReaderMenuPrevious) {
    this.rootView = rootView;
    this.bookReaderMenuChapterProgress = bookReaderMenuChapterProgress;
    this.bookReaderMenuNext = bookReaderMenuNext;
    this.bookReaderMenuPrevious = bookReaderMenuPrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReaderMenuChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderMenuChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot is false so the chapter root itself
    // is returned and bound, and it is attached afterwards only when asked.
    View root = inflater.inflate(R.layout.book_reader_menu_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderMenuChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block routes any failed lookup to the error path with id still set to the failed
    // search. For example, if book_reader_menu_next is missing, progress was found, previous is
    // never searched, and the message names next.
    missingId: {
      id = R.id.book_reader_menu_chapter_progress;
      RangeSeekBar bookReaderMenuChapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuChapterProgress == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_next;
      AppCompatTextView bookReaderMenuNext = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuNext == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_previous;
      AppCompatTextView bookReaderMenuPrevious = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuPrevious == null) {
        break missingId;
      }

      // The root cast happens only after all three children resolved, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new BookReaderMenuChapterBinding((ConstraintLayout) rootView,
          bookReaderMenuChapterProgress, bookReaderMenuNext, bookReaderMenuPrevious);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
