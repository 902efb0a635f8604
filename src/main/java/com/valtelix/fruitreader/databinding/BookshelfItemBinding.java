/*
 * Binds the bookshelf_item layout: a ConstraintLayout root holding a chapter text view, an image
 * view and a title text view. Both inflate overloads pass the inflated root to bind, which finds
 * the three children by id and builds the binding only if all are present. Otherwise bind throws
 * naming the first id that was not found. Callers reach the views through the final fields and the
 * root through getRoot.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * bookshelf_item
 */
public final class BookshelfItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookshelfItemChapter;

  @NonNull
  public final AppCompatImageView bookshelfItemImage;

  @NonNull
  public final AppCompatTextView bookshelfItemTitle;

  private BookshelfItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookshelfItemChapter,
      @NonNull AppCompatImageView bookshelfItemImage,
      @NonNull AppCompatTextView bookshelfItemTitle) {
    this.rootView = rootView;
    this.bookshelfItemChapter = bookshelfItemChapter;
    this.bookshelfItemImage = bookshelfItemImage;
    this.bookshelfItemTitle = bookshelfItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. addView attaches the root, so the returned
    // view is the layout itself, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.bookshelf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Checks chapter, then image, then title. A break from any check skips the return and lands on
    // the error path with id left at the failing lookup, e.g. R.id.bookshelf_item_image when the
    // chapter view exists but the image does not.
    missingId: {
      id = R.id.bookshelf_item_chapter;
      AppCompatTextView bookshelfItemChapter = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfItemChapter == null) {
        break missingId;
      }

      id = R.id.bookshelf_item_image;
      AppCompatImageView bookshelfItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfItemImage == null) {
        break missingId;
      }

      id = R.id.bookshelf_item_title;
      AppCompatTextView bookshelfItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfItemTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new BookshelfItemBinding((ConstraintLayout) rootView, bookshelfItemChapter,
          bookshelfItemImage, bookshelfItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
