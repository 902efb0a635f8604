/*
 * Wraps the book_list_banner layout, exposing its Banner widget as a typed field next to the
 * ConstraintLayout root. inflate always builds the view unattached and passes it to bind. bind
 * locates the banner among the root's descendants and throws a NullPointerException naming the id
 * when it is absent.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.youth.banner.Banner;

public final class BookListBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bookListBanner;

  private BookListBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bookListBanner) {
    this.rootView = rootView;
    this.bookListBanner = bookListBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a container to derive its layout params
    // from, and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_list_banner;
      Banner bookListBanner = ViewBindings.findChildViewById(rootView, id);
      if (bookListBanner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, so a view of another type passed
      // to bind raises ClassCastException here.
      return new BookListBannerBinding((ConstraintLayout) rootView, bookListBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
