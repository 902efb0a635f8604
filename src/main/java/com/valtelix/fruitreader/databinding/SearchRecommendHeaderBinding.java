/*
 * Binds the search recommendation header layout: a FrameLayout root with a single text view.
 * inflate creates the tree, optionally adds it to a parent, and hands the root to bind. bind
 * returns a binding only when the text view is found and otherwise throws, naming the missing id.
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

public final class SearchRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView searchRecommendHeader;

  private SearchRecommendHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView searchRecommendHeader) {
    this.rootView = rootView;
    this.searchRecommendHeader = searchRecommendHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied; the caller must give it
    // layout params before or while adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the FrameLayout itself. When attachToParent is true,
    // addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.search_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecommendHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With a single lookup, the labeled block only routes a missing search_recommend_header to the
    // throw.
    missingId: {
      id = R.id.search_recommend_header;
      AppCompatTextView searchRecommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new SearchRecommendHeaderBinding((FrameLayout) rootView, searchRecommendHeader);
    }
    // The message names the id in full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
