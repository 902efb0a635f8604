/*
 * Gives typed access to the book_reader_menu_catalogue layout, which has a ConstraintLayout root.
 * It holds six children: a RecyclerView, an image view, a nested ConstraintLayout, two text views
 * and a FrameLayout. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * each id from the root in a fixed order and throws with the name of the first id it cannot
 * resolve, so a returned binding always has all six references set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class BookReaderMenuCatalogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BookReaderMenuBinding binds the same id name as a text view, but here it must be a
   * RecyclerView. Both work because each bind searches only under its own root.
   */
  @NonNull
  public final RecyclerView bookReaderMenuCatalogue;

  @NonNull
  public final AppCompatImageView bookReaderMenuCatalogueCover;

  @NonNull
  public final ConstraintLayout bookReaderMenuCatalogueNav;

  @NonNull
  public final AppCompatTextView bookReaderMenuCatalogueSort;

  /**
   * The sort text view and this container have separate ids and are searched independently, so the
   * text view does not have to be found through the container.
   */
  @NonNull
  public final FrameLayout bookReaderMenuCatalogueSortContainer;

  @NonNull
  public final AppCompatTextView bookReaderMenuCatalogueTitle;

  private BookReaderMenuCatalogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookReaderMenuCatalogue,
      @NonNull AppCompatImageView bookReaderMenuCatalogueCover,
      @NonNull ConstraintLayout bookReaderMenuCatalogueNav,
      @NonNull AppCompatTextView bookReaderMenuCatalogueSort,
      @NonNull FrameLayout bookReaderMenuCatalogueSortContainer,
      @NonNull AppCompatTextView bookReaderMenuCatalogueTitle) {
    this.rootView = rootView;
    this.bookReaderMenuCatalogue = bookReaderMenuCatalogue;
    this.bookReaderMenuCatalogueCover = bookReaderMenuCatalogueCover;
    this.bookReaderMenuCatalogueNav = bookReaderMenuCatalogueNav;
    this.bookReaderMenuCatalogueSort = bookReaderMenuCatalogueSort;
    this.bookReaderMenuCatalogueSortContainer = bookReaderMenuCatalogueSortContainer;
    this.bookReaderMenuCatalogueTitle = bookReaderMenuCatalogueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReaderMenuCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderMenuCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the catalogue's root is
    // what bind receives. Attaching happens afterwards and only on request.
    View root = inflater.inflate(R.layout.book_reader_menu_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderMenuCatalogueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its search, so a break leaves it naming the failed view. For
    // example, a missing catalogue_nav stops the search after the RecyclerView and cover were
    // found, and sort, its container and title are never searched.
    missingId: {
      id = R.id.book_reader_menu_catalogue;
      RecyclerView bookReaderMenuCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuCatalogue == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_catalogue_cover;
      AppCompatImageView bookReaderMenuCatalogueCover = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuCatalogueCover == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_catalogue_nav;
      ConstraintLayout bookReaderMenuCatalogueNav = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuCatalogueNav == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_catalogue_sort;
      AppCompatTextView bookReaderMenuCatalogueSort = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuCatalogueSort == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_catalogue_sort_container;
      FrameLayout bookReaderMenuCatalogueSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuCatalogueSortContainer == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_catalogue_title;
      AppCompatTextView bookReaderMenuCatalogueTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuCatalogueTitle == null) {
        break missingId;
      }

      // The cast comes last, after all six lookups, and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new BookReaderMenuCatalogueBinding((ConstraintLayout) rootView,
          bookReaderMenuCatalogue, bookReaderMenuCatalogueCover, bookReaderMenuCatalogueNav,
          bookReaderMenuCatalogueSort, bookReaderMenuCatalogueSortContainer,
          bookReaderMenuCatalogueTitle);
    }
    // The failed id is resolved to its resource name so the message names the missing view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
