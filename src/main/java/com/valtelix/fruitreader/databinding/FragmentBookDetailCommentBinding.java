/*
 * Wraps a layout made of a single RecyclerView. The root and bookDetailComment hold the same
 * instance, and bind only checks for null and casts.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtelix.fruitreader.R;

/**
 * A view binding class for the XML layout resource R.layout.fragment_book_detail_comment.
 */
public final class FragmentBookDetailCommentBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView bookDetailComment;

  private FragmentBookDetailCommentBinding(RecyclerView rootView,
      RecyclerView bookDetailComment) {
    this.rootView = rootView;
    this.bookDetailComment = bookDetailComment;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentBookDetailCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself; when attachToParent is true the view is added to
   * parent afterwards, so parent must not be null in that case.
   */
  public static FragmentBookDetailCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookDetailCommentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list itself, so no child search is needed. This cast and the one passed
    // as the root succeed or fail together.
    RecyclerView bookDetailComment = (RecyclerView) rootView;

    return new FragmentBookDetailCommentBinding((RecyclerView) rootView, bookDetailComment);
  }
}
