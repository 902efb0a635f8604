/*
 * Wraps the book_detail_catalogue_item layout so callers reach its one text view through a typed
 * field. Both inflate overloads end in bind, which finds the text view below the given root, casts
 * that root to ConstraintLayout and keeps both. A failed lookup throws with the view's resource
 * name.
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

public final class BookDetailCatalogueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookDetailCatalogueItem;

  private BookDetailCatalogueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookDetailCatalogueItem) {
    this.rootView = rootView;
    this.bookDetailCatalogueItem = bookDetailCatalogueItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCatalogueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCatalogueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which is
    // what bind expects. Attaching happens afterwards by hand, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.book_detail_catalogue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCatalogueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it still holds the id that was not
      // found.
      id = R.id.book_detail_catalogue_item;
      AppCompatTextView bookDetailCatalogueItem = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCatalogueItem == null) {
        break missingId;
      }

      return new BookDetailCatalogueItemBinding((ConstraintLayout) rootView,
          bookDetailCatalogueItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
