/*
 * Wraps the book_list_group_item1 layout: a FrameLayout root with a ConstraintLayout container, an
 * image view and two text views. Both inflate overloads create the tree without attaching it and
 * pass it to bind. bind resolves the four child views in order and returns a binding holding them
 * together with the root. A view missing from the layout stops binding with a NullPointerException
 * naming its resource id, so callers never receive a partly filled binding.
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

public final class BookListGroupItem1Binding implements ViewBinding {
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

  private BookListGroupItem1Binding(@NonNull FrameLayout rootView,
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
  public static BookListGroupItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListGroupItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_list_group_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListGroupItem1Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being resolved, so a break leaves it pointing at the first
    // missing one. For example, if container and des are found but the image is not, id is
    // R.id.book_list_item_image, and the title is then never looked up.
    missingId: {
      id = R.id.book_list_container;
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

      return new BookListGroupItem1Binding((FrameLayout) rootView, bookListContainer,
          bookListItemDes, bookListItemImage, bookListItemTitle);
    }
    // Turns the failing id into its resource name so the exception text identifies the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
