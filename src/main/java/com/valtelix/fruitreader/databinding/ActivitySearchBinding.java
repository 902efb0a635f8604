/*
 * Binds the activity_search layout to its nine required child views and its LinearLayout root.
 * inflate creates the tree and hands it to bind. bind searches for each child by id in declaration
 * order, and the first one not found ends the search with a NullPointerException naming that id.
 * When all nine are present, the private constructor stores them, and callers use the public
 * fields in place of repeated findViewById calls.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bookSearch;

  @NonNull
  public final AppCompatImageView searchBack;

  @NonNull
  public final AppCompatImageView searchClear;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final AppCompatTextView searchEnter;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView searchListEmpty;

  /**
   * A SmartRefreshLayout from the com.scwang refresh library. It is looked up like the other
   * children and must be present too.
   */
  @NonNull
  public final SmartRefreshLayout searchListRefresh;

  /**
   * Reached only from bind after every lookup has returned non-null, so none of these fields can
   * hold null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bookSearch, @NonNull AppCompatImageView searchBack,
      @NonNull AppCompatImageView searchClear, @NonNull AppCompatEditText searchEdit,
      @NonNull AppCompatTextView searchEnter, @NonNull AppCompatImageView searchIcon,
      @NonNull RecyclerView searchList, @NonNull TextView searchListEmpty,
      @NonNull SmartRefreshLayout searchListRefresh) {
    this.rootView = rootView;
    this.bookSearch = bookSearch;
    this.searchBack = searchBack;
    this.searchClear = searchClear;
    this.searchEdit = searchEdit;
    this.searchEnter = searchEnter;
    this.searchIcon = searchIcon;
    this.searchList = searchList;
    this.searchListEmpty = searchListEmpty;
    this.searchListRefresh = searchListRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request. The inflated root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. The addView that follows does
    // the attaching and throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree is validated by bind exactly as an external root would be.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break it identifies the first missing view.
      // If search_edit is absent, book_search, search_back and search_clear succeed, and the error
      // names search_edit.
      id = R.id.book_search;
      ConstraintLayout bookSearch = ViewBindings.findChildViewById(rootView, id);
      if (bookSearch == null) {
        break missingId;
      }

      id = R.id.search_back;
      AppCompatImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_clear;
      AppCompatImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_edit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_enter;
      AppCompatTextView searchEnter = ViewBindings.findChildViewById(rootView, id);
      if (searchEnter == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_list_empty;
      TextView searchListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchListEmpty == null) {
        break missingId;
      }

      id = R.id.search_list_refresh;
      // Declared as SmartRefreshLayout, so a view of another class with this id fails at the
      // assignment with ClassCastException.
      SmartRefreshLayout searchListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (searchListRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // children were found.
      return new ActivitySearchBinding((LinearLayout) rootView, bookSearch, searchBack,
          searchClear, searchEdit, searchEnter, searchIcon, searchList, searchListEmpty,
          searchListRefresh);
    }
    // Only a break reaches here. getResourceName turns the last assigned id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
