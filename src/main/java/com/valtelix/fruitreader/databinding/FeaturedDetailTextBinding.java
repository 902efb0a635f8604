/*
 * Binds the featured_detail_text layout, a FrameLayout root around one text view. inflate() builds
 * the tree and calls bind(), which finds the text view by id. A missing view becomes a
 * NullPointerException with the full resource name.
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

/**
 * featured_detail_text: one paragraph of an article.
 */
public final class FeaturedDetailTextBinding implements ViewBinding {
  /**
   * The layout root; bind() casts to FrameLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView featuredDetailText;

  private FeaturedDetailTextBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView featuredDetailText) {
    this.rootView = rootView;
    this.featuredDetailText = featuredDetailText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a parent still shapes layout params, then added manually; true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.featured_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailTextBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.featured_detail_text;
      AppCompatTextView featuredDetailText = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailText == null) {
        break missingId;
      }

      // Reached only when the text view was found, so the field is never null.
      return new FeaturedDetailTextBinding((FrameLayout) rootView, featuredDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
