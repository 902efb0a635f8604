/*
 * Binds the featured fragment layout: a LinearLayout root holding a RecyclerView and a
 * SmartRefreshLayout, each exposed as a final field. inflate builds the view tree and passes its
 * root to bind. bind resolves both children by id and throws, naming the first one absent, so a
 * returned binding never carries a null field.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFeaturedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView featuredList;

  /**
   * Refresh container from the SmartRefreshLayout library; like the other fields it is set once in
   * the constructor.
   */
  @NonNull
  public final SmartRefreshLayout featuredListRefresh;

  private FragmentFeaturedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView featuredList, @NonNull SmartRefreshLayout featuredListRefresh) {
    this.rootView = rootView;
    this.featuredList = featuredList;
    this.featuredListRefresh = featuredListRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attach false lets parent's layout params apply, while the returned
    // view is still the LinearLayout itself. attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both views are missing, only featured_list
    // appears in the message.
    missingId: {
      id = R.id.featured_list;
      RecyclerView featuredList = ViewBindings.findChildViewById(rootView, id);
      if (featuredList == null) {
        break missingId;
      }

      id = R.id.featured_list_refresh;
      SmartRefreshLayout featuredListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (featuredListRefresh == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here.
      return new FragmentFeaturedBinding((LinearLayout) rootView, featuredList,
          featuredListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
