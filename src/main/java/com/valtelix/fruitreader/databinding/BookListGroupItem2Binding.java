/*
 * Wraps the book_list_group_item2 layout, which has the same four child views as
 * book_list_group_item1 (container, description text, image and title text) under a FrameLayout
 * root. inflate builds the tree from R.layout.book_list_group_item2 unattached and forwards it to
 * bind. bind resolves each child by id and either returns a fully populated binding or throws
 * NullPointerException naming the first id it could not find.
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

public final class BookListGroupItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bookListContainer;

  @NonNull
  public final AppCompatTextView bookListItemDes;

  @NonNull
  public final AppCompatImageView bookListItemImage;

  @NonNull
  public final AppCompatTextView bookListItemTitle;

  private BookListGroupItem2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bookListContainer, @NonNull AppCompatTextView bookListItemDes,
      @NonNull AppCompatImageView bookListItemImage, @NonNull AppCompatTextView bookListItemTitle) {
    this.rootView = rootView;
    this.bookListContainer = bookListContainer;
    this.bookListItemDes = bookListItemDes;
    this.bookListItemImage = bookListItemImage;
    this.bookListItemTitle = bookListItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListGroupItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListGroupItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the returned view is the item's own root, not parent.
    // parent still supplies layout params when given, and attaching is left to the following
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_list_group_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListGroupItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_list_container;
      // Searches among rootView's descendants. A null result means the layout has no view with
      // this id, and control jumps past the return to the throw.
      ConstraintLayout bookListContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookListContainer == null) {
        break missingId;
      }

      id = R.id.book_list_item_des;
      AppCompatTextView bookListItemDes = ViewBindings.findChildViewById(rootView, id);
      if (bookListItemDes == null) {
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

      return new BookListGroupItem2Binding((FrameLayout) rootView, bookListContainer,
          bookListItemDes, bookListItemImage, bookListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
