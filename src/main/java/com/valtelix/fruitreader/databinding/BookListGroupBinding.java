/*
 * Wraps the book_list_group layout: a FrameLayout root holding two ConstraintLayouts, a
 * RecyclerView and two text views. inflate creates the tree unattached and hands it to bind. bind
 * looks up all five views in a fixed order and builds the binding only if every one is found. The
 * fields are final and set once, so a binding stays tied to the view tree it was bound to.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class BookListGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bookListContainer;

  @NonNull
  public final RecyclerView bookListGroup;

  @NonNull
  public final AppCompatTextView bookListMore;

  @NonNull
  public final ConstraintLayout bookListSection;

  @NonNull
  public final AppCompatTextView bookListTitle;

  private BookListGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bookListContainer, @NonNull RecyclerView bookListGroup,
      @NonNull AppCompatTextView bookListMore, @NonNull ConstraintLayout bookListSection,
      @NonNull AppCompatTextView bookListTitle) {
    this.rootView = rootView;
    this.bookListContainer = bookListContainer;
    this.bookListGroup = bookListGroup;
    this.bookListMore = bookListMore;
    this.bookListSection = bookListSection;
    this.bookListTitle = bookListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, because the layout root is what bind
    // casts to FrameLayout.
    View root = inflater.inflate(R.layout.book_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListGroupBinding bind(@NonNull View rootView) {
    // The five lookups run in declaration order and stop at the first failure. For example, if
    // book_list_container and book_list_group are found but book_list_more is not, id equals
    // R.id.book_list_more at the break. The exception then names book_list_more, and the last two
    // views are never searched.
    int id;
    missingId: {
      id = R.id.book_list_container;
      ConstraintLayout bookListContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookListContainer == null) {
        break missingId;
      }

      id = R.id.book_list_group;
      RecyclerView bookListGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookListGroup == null) {
        break missingId;
      }

      id = R.id.book_list_more;
      AppCompatTextView bookListMore = ViewBindings.findChildViewById(rootView, id);
      if (bookListMore == null) {
        break missingId;
      }

      id = R.id.book_list_section;
      ConstraintLayout bookListSection = ViewBindings.findChildViewById(rootView, id);
      if (bookListSection == null) {
        break missingId;
      }

      id = R.id.book_list_title;
      AppCompatTextView bookListTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookListTitle == null) {
        break missingId;
      }

      // Each local is non-null at this point, matching the @NonNull fields. The cast raises
      // ClassCastException if the root is not a FrameLayout.
      return new BookListGroupBinding((FrameLayout) rootView, bookListContainer, bookListGroup,
          bookListMore, bookListSection, bookListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
