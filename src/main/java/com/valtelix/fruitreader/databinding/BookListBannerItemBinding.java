/*
 * Wraps the book_list_banner_item layout, holding its image view and ConstraintLayout root so a
 * caller can fill the image without searching the tree again. Creation always flows from inflate
 * to bind. bind either returns a complete binding or throws, so the image field is never null.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class BookListBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bookListBannerImage;

  private BookListBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bookListBannerImage) {
    this.rootView = rootView;
    this.bookListBannerImage = bookListBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item root rather than parent. When
    // attachment is requested, the root is added to parent separately, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.book_list_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_list_banner_image;
      AppCompatImageView bookListBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bookListBannerImage == null) {
        break missingId;
      }

      return new BookListBannerItemBinding((ConstraintLayout) rootView, bookListBannerImage);
    }
    // Reached only through the break, so id is R.id.book_list_banner_image and the message reads,
    // for example, Missing required view with ID: <package>:id/book_list_banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
