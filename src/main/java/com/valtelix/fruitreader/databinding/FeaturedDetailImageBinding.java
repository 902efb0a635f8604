/*
 * Binds the featured_detail_image layout, a FrameLayout root holding one image view. inflate()
 * builds the tree and calls bind(), which finds the image by id. bind() throws a
 * NullPointerException naming the id if it is absent.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * featured_detail_image: one image of an article.
 */
public final class FeaturedDetailImageBinding implements ViewBinding {
  /**
   * The layout root; bind() casts to FrameLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView featuredDetailImage;

  private FeaturedDetailImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView featuredDetailImage) {
    this.rootView = rootView;
    this.featuredDetailImage = featuredDetailImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.featured_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailImageBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.featured_detail_image;
      AppCompatImageView featuredDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailImage == null) {
        break missingId;
      }

      // Reached only when the image was found, so the field is never null.
      return new FeaturedDetailImageBinding((FrameLayout) rootView, featuredDetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
