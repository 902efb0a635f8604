/*
 * Binds the featured_detail_footer layout. inflate() builds the view tree and passes its root to
 * bind(). bind() finds each required child by id and wraps the children with the root in this
 * object. A missing child ends in a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * featured_detail_footer: the reader count and the FrameLayout that takes their avatars.
 */
public final class FeaturedDetailFooterBinding implements ViewBinding {
  /**
   * The layout root, which must be a ConstraintLayout or the cast in bind() throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView featuredDetailViewCount;

  @NonNull
  public final FrameLayout featuredDetailViewUsers;

  private FeaturedDetailFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView featuredDetailViewCount,
      @NonNull FrameLayout featuredDetailViewUsers) {
    this.rootView = rootView;
    this.featuredDetailViewCount = featuredDetailViewCount;
    this.featuredDetailViewUsers = featuredDetailViewUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML attributes until something adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent still supplies layout params. The add below is done by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.featured_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailFooterBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.featured_detail_view_count;
      // findChildViewById searches below the root, so the root's own id never matches.
      AppCompatTextView featuredDetailViewCount = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailViewCount == null) {
        break missingId;
      }

      id = R.id.featured_detail_view_users;
      FrameLayout featuredDetailViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailViewUsers == null) {
        break missingId;
      }

      return new FeaturedDetailFooterBinding((ConstraintLayout) rootView, featuredDetailViewCount,
          featuredDetailViewUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
