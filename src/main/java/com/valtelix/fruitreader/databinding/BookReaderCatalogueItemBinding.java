/*
 * Wraps the book_reader_catalogue_item layout, giving typed access to its one text view under a
 * ConstraintLayout root. Callers obtain it either through inflate, which builds the tree
 * unattached and passes it on, or through bind on a tree they already hold. bind throws
 * NullPointerException naming the id if the text view is absent.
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

import com.valtelix.fruitreader.R;

public final class BookReaderCatalogueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookReaderCatalogueItem;

  private BookReaderCatalogueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookReaderCatalogueItem) {
    this.rootView = rootView;
    this.bookReaderCatalogueItem = bookReaderCatalogueItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReaderCatalogueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderCatalogueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When non-null, parent only supplies layout params here. false keeps the returned view as the
    // layout root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.book_reader_catalogue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderCatalogueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_reader_catalogue_item;
      AppCompatTextView bookReaderCatalogueItem = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderCatalogueItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a tree whose root is not a
      // ConstraintLayout.
      return new BookReaderCatalogueItemBinding((ConstraintLayout) rootView,
          bookReaderCatalogueItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
