/*
 * Wraps the book_list_section layout: a FrameLayout root holding a FrameLayout container and a
 * section text view. inflate builds the tree unattached and hands it to bind. bind finds both
 * children by id and returns the binding, or throws NullPointerException naming the missing id.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class BookListSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bookListContainer;

  /**
   * In this layout book_list_section is a text view, while the same id names a ConstraintLayout in
   * the book_list_group binding. Each binding types the field from its own layout.
   */
  @NonNull
  public final AppCompatTextView bookListSection;

  private BookListSectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookListContainer, @NonNull AppCompatTextView bookListSection) {
    this.rootView = rootView;
    this.bookListContainer = bookListContainer;
    this.bookListSection = bookListSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListSectionBinding bind(@NonNull View rootView) {
    int id;
    // The container is looked up first. If it is missing, id stays R.id.book_list_container and
    // the section view is never searched.
    missingId: {
      id = R.id.book_list_container;
      FrameLayout bookListContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookListContainer == null) {
        break missingId;
      }

      id = R.id.book_list_section;
      AppCompatTextView bookListSection = ViewBindings.findChildViewById(rootView, id);
      if (bookListSection == null) {
        break missingId;
      }

      return new BookListSectionBinding((FrameLayout) rootView, bookListContainer, bookListSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
