/*
 * Wraps a layout whose only view is a RecyclerView. Unlike the catalogue and comment bindings, it
 * keeps no named field for the list, so callers reach it only through getRoot.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtelix.fruitreader.R;

/**
 * A view binding class for the XML layout resource R.layout.fragment_book_detail_recommend.
 */
public final class FragmentBookDetailRecommendBinding implements ViewBinding {
  private final RecyclerView rootView;

  /**
   * Only the root is stored, because the layout has no child views to expose.
   */
  private FragmentBookDetailRecommendBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentBookDetailRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done with addView after inflation, so a null parent with attachToParent set to
   * true fails there.
   */
  public static FragmentBookDetailRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_detail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookDetailRecommendBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    RecyclerView bookDetailRecommend = (RecyclerView) rootView;

    return new FragmentBookDetailRecommendBinding(bookDetailRecommend);
  }
}
