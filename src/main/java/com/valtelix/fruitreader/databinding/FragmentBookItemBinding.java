/*
 * Binds a layout with a FrameLayout root to three children: a RecyclerView, a TextView with id
 * book_list_empty, and a SmartRefreshLayout. The inflate overloads create the tree and delegate to
 * bind. bind looks the children up in the order book_list, book_list_empty, book_list_refresh, and
 * returns a binding only when all three are present.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the XML layout resource R.layout.fragment_book_item.
 */
public final class FragmentBookItemBinding implements ViewBinding {
  /**
   * The root view of this binding, which is a FrameLayout.
   */
  private final FrameLayout rootView;

  public final RecyclerView bookList;

  public final TextView bookListEmpty;

  public final SmartRefreshLayout bookListRefresh;

  private FragmentBookItemBinding(FrameLayout rootView, RecyclerView bookList,
      TextView bookListEmpty, SmartRefreshLayout bookListRefresh) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.bookListEmpty = bookListEmpty;
    this.bookListRefresh = bookListRefresh;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBookItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to the inflated view but is not attached to during inflation;
   * if attachToParent is true, parent must be non-null for the later addView.
   */
  public static FragmentBookItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookItemBinding bind(View rootView) {
    // Holds the id of the lookup in progress. For example, if book_list and book_list_empty
    // resolve but book_list_refresh does not, the break leaves R.id.book_list_refresh here for the
    // error message.
    int id;
    missingId: {
      id = R.id.book_list;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.book_list_empty;
      TextView bookListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bookListEmpty == null) {
        break missingId;
      }

      id = R.id.book_list_refresh;
      SmartRefreshLayout bookListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bookListRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new FragmentBookItemBinding((FrameLayout) rootView, bookList, bookListEmpty,
          bookListRefresh);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, and it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
