/*
 * Wraps the book_list_item layout: a FrameLayout root with a ConstraintLayout container, two image
 * views (image and check) and four text views (title, des, score, views). Both inflate overloads
 * create the tree unattached and hand it to bind, the one place a binding is constructed. bind
 * resolves the seven children one after another by id and returns a binding only when all are
 * present. Otherwise it throws NullPointerException carrying the resource name of the first id not
 * found, so every field of a returned binding refers to a view in that tree.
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

public final class BookListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bookListContainer;

  @NonNull
  public final AppCompatImageView bookListItemCheck;

  @NonNull
  public final AppCompatTextView bookListItemDes;

  @NonNull
  public final AppCompatImageView bookListItemImage;

  @NonNull
  public final AppCompatTextView bookListItemScore;

  @NonNull
  public final AppCompatTextView bookListItemTitle;

  @NonNull
  public final AppCompatTextView bookListItemViews;

  private BookListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bookListContainer, @NonNull AppCompatImageView bookListItemCheck,
      @NonNull AppCompatTextView bookListItemDes, @NonNull AppCompatImageView bookListItemImage,
      @NonNull AppCompatTextView bookListItemScore, @NonNull AppCompatTextView bookListItemTitle,
      @NonNull AppCompatTextView bookListItemViews) {
    this.rootView = rootView;
    this.bookListContainer = bookListContainer;
    this.bookListItemCheck = bookListItemCheck;
    this.bookListItemDes = bookListItemDes;
    this.bookListItemImage = bookListItemImage;
    this.bookListItemScore = bookListItemScore;
    this.bookListItemTitle = bookListItemTitle;
    this.bookListItemViews = bookListItemViews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the item's own root, which bind needs for its FrameLayout
    // cast. The optional addView after it requires a non-null parent.
    View root = inflater.inflate(R.layout.book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, check, des, image, score, title, views. For example, if
    // score is absent, the first four lookups succeed, id is R.id.book_list_item_score at the
    // break, and title and views are never searched.
    missingId: {
      id = R.id.book_list_container;
      ConstraintLayout bookListContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookListContainer == null) {
        break missingId;
      }

      id = R.id.book_list_item_check;
      AppCompatImageView bookListItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (bookListItemCheck == null) {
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

      id = R.id.book_list_item_score;
      AppCompatTextView bookListItemScore = ViewBindings.findChildViewById(rootView, id);
      if (bookListItemScore == null) {
        break missingId;
      }

      id = R.id.book_list_item_title;
      AppCompatTextView bookListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookListItemTitle == null) {
        break missingId;
      }

      id = R.id.book_list_item_views;
      AppCompatTextView bookListItemViews = ViewBindings.findChildViewById(rootView, id);
      if (bookListItemViews == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. title and views are both AppCompatTextView, so
      // swapping them would still compile but would bind the wrong views.
      return new BookListItemBinding((FrameLayout) rootView, bookListContainer, bookListItemCheck,
          bookListItemDes, bookListItemImage, bookListItemScore, bookListItemTitle,
          bookListItemViews);
    }
    // Builds the message from the id left by the failed step rather than from a fixed name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
