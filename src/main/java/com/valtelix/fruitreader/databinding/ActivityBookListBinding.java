/*
 * Holds typed references to the book list screen's views, taken from the activity_book_list
 * layout: a back button, a title, a SmartRefreshLayout and the RecyclerView for the list. inflate
 * builds the layout and passes its root to bind. bind looks up all four children and returns a
 * binding, or throws naming the first one that is missing.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final AppCompatImageView bookListBack;

  /**
   * The refresh container from the SmartRefreshLayout library; its refresh and load-more callbacks
   * are not set in this class.
   */
  @NonNull
  public final SmartRefreshLayout bookListRefresh;

  @NonNull
  public final AppCompatTextView bookListTitle;

  private ActivityBookListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookList, @NonNull AppCompatImageView bookListBack,
      @NonNull SmartRefreshLayout bookListRefresh, @NonNull AppCompatTextView bookListTitle) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.bookListBack = bookListBack;
    this.bookListRefresh = bookListRefresh;
    this.bookListTitle = bookListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the root. Attaching is done by the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical ID order, and the first null result breaks out. id is left
    // holding that ID so the error below can name it.
    missingId: {
      id = R.id.book_list;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.book_list_back;
      AppCompatImageView bookListBack = ViewBindings.findChildViewById(rootView, id);
      if (bookListBack == null) {
        break missingId;
      }

      id = R.id.book_list_refresh;
      SmartRefreshLayout bookListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bookListRefresh == null) {
        break missingId;
      }

      id = R.id.book_list_title;
      AppCompatTextView bookListTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookListTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityBookListBinding((LinearLayout) rootView, bookList, bookListBack,
          bookListRefresh, bookListTitle);
    }
    // Reached only through a break. The ID is reported by name, for example
    // com.valtelix.fruitreader:id/book_list_refresh, rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
