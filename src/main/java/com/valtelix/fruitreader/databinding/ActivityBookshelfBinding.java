/*
 * Keeps typed references to the views of the bookshelf layout so callers can reach them without
 * findViewById. inflate inflates R.layout.activity_bookshelf and passes the tree to bind, which
 * checks eight child IDs in turn. bind returns a binding only when all eight are present and
 * otherwise throws, naming the first missing ID. The binding holds no state beyond these final
 * references.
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
import com.valtelix.fruitreader.main.EdgeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Bookshelf页面的视图绑定类
 */
public final class ActivityBookshelfBinding implements ViewBinding {
  /**
   * Not found by ID: this is the view passed to bind, cast to LinearLayout when the constructor is
   * called.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookshelfBack;

  @NonNull
  public final AppCompatTextView bookshelfDelete;

  @NonNull
  public final AppCompatTextView bookshelfEdit;

  @NonNull
  public final LinearLayout bookshelfEmpty;

  @NonNull
  public final RecyclerView bookshelfList;

  @NonNull
  public final SmartRefreshLayout bookshelfListRefresh;

  @NonNull
  public final EdgeLayout bookshelfNav;

  @NonNull
  public final AppCompatTextView bookshelfRead;

  /**
   * Private, so instances exist only through bind, which passes in views it has already checked
   * for null.
   */
  private ActivityBookshelfBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bookshelfBack, @NonNull AppCompatTextView bookshelfDelete,
      @NonNull AppCompatTextView bookshelfEdit, @NonNull LinearLayout bookshelfEmpty,
      @NonNull RecyclerView bookshelfList, @NonNull SmartRefreshLayout bookshelfListRefresh,
      @NonNull EdgeLayout bookshelfNav, @NonNull AppCompatTextView bookshelfRead) {
    this.rootView = rootView;
    this.bookshelfBack = bookshelfBack;
    this.bookshelfDelete = bookshelfDelete;
    this.bookshelfEdit = bookshelfEdit;
    this.bookshelfEmpty = bookshelfEmpty;
    this.bookshelfList = bookshelfList;
    this.bookshelfListRefresh = bookshelfListRefresh;
    this.bookshelfNav = bookshelfNav;
    this.bookshelfRead = bookshelfRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is left unattached and its
    // XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only supplies layout params,
    // and addView attaches when asked. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookshelfBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID being checked. If back and delete are
    // found but bookshelf_edit is not, the break happens there, and later IDs such as
    // bookshelf_list are never checked or reported.
    missingId: {
      id = R.id.bookshelf_back;
      AppCompatImageView bookshelfBack = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfBack == null) {
        break missingId;
      }

      id = R.id.bookshelf_delete;
      AppCompatTextView bookshelfDelete = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfDelete == null) {
        break missingId;
      }

      id = R.id.bookshelf_edit;
      AppCompatTextView bookshelfEdit = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfEdit == null) {
        break missingId;
      }

      id = R.id.bookshelf_empty;
      LinearLayout bookshelfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfEmpty == null) {
        break missingId;
      }

      id = R.id.bookshelf_list;
      RecyclerView bookshelfList = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfList == null) {
        break missingId;
      }

      id = R.id.bookshelf_list_refresh;
      SmartRefreshLayout bookshelfListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfListRefresh == null) {
        break missingId;
      }

      id = R.id.bookshelf_nav;
      EdgeLayout bookshelfNav = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfNav == null) {
        break missingId;
      }

      id = R.id.bookshelf_read;
      AppCompatTextView bookshelfRead = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfRead == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here even when every child matched.
      return new ActivityBookshelfBinding((LinearLayout) rootView, bookshelfBack, bookshelfDelete,
          bookshelfEdit, bookshelfEmpty, bookshelfList, bookshelfListRefresh, bookshelfNav,
          bookshelfRead);
    }
    // Turns the integer ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
