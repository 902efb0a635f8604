/*
 * Binds a layout whose root is itself a RecyclerView. The root and bookDetailCatalogue refer to
 * the same object, and bind does no lookup by id.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtelix.fruitreader.R;

/**
 * A view binding class for the XML layout resource R.layout.fragment_book_detail_catalogue.
 */
public final class FragmentBookDetailCatalogueBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView bookDetailCatalogue;

  private FragmentBookDetailCatalogueBinding(RecyclerView rootView,
      RecyclerView bookDetailCatalogue) {
    this.rootView = rootView;
    this.bookDetailCatalogue = bookDetailCatalogue;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentBookDetailCatalogueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. It must be non-null when
   * attachToParent is true, because the view is then added with addView.
   */
  public static FragmentBookDetailCatalogueBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_detail_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookDetailCatalogueBinding bind(View rootView) {
    // Null is rejected with the message rootView before any cast. A non-null view that is not a
    // RecyclerView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView bookDetailCatalogue = (RecyclerView) rootView;

    return new FragmentBookDetailCatalogueBinding((RecyclerView) rootView, bookDetailCatalogue);
  }
}
