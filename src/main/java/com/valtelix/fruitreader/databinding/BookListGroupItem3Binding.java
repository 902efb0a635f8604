/*
 * Wraps the book_list_group_item3 layout, which has a container, an image and a title text view
 * under a FrameLayout root but no description view. inflate creates the tree unattached and passes
 * it to bind. bind resolves the three children in order and builds the binding, or throws
 * NullPointerException naming the first missing id.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class BookListGroupItem3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bookListContainer;

  @NonNull
  public final AppCompatImageView bookListItemImage;

  @NonNull
  public final AppCompatTextView bookListItemTitle;

  private BookListGroupItem3Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bookListContainer, @NonNull AppCompatImageView bookListItemImage,
      @NonNull AppCompatTextView bookListItemTitle) {
    this.rootView = rootView;
    this.bookListContainer = bookListContainer;
    this.bookListItemImage = bookListItemImage;
    this.bookListItemTitle = bookListItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListGroupItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built free-standing, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListGroupItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_list_group_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListGroupItem3Binding bind(@NonNull View rootView) {
    int id;
    // Each of the three lookups is preceded by setting id. If only book_list_item_title is
    // missing, the first two lookups succeed, the break leaves id at R.id.book_list_item_title,
    // and that name appears in the exception.
    missingId: {
      id = R.id.book_list_container;
      ConstraintLayout bookListContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookListContainer == null) {
        break missingId;
      }

      id = R.id.book_list_item_image;
      AppCompatImageView bookListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bookListItemImage == null) {
        break missingId;
      }

      id = R.id.book_list_item_title;
      AppCompatTextView bookListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookListItemTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast to FrameLayout throws
      // ClassCastException for any other root type.
      return new BookListGroupItem3Binding((FrameLayout) rootView, bookListContainer,
          bookListItemImage, bookListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
