/*
 * Binds the featured_detail_section layout, a FrameLayout root around one text view. inflate()
 * builds the tree and calls bind(), which finds the text view by id. bind() throws a
 * NullPointerException naming the id when the view is absent.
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
 * featured_detail_section: a section title of an article page.
 */
public final class FeaturedDetailSectionBinding implements ViewBinding {
  /**
   * The layout root; bind() casts to FrameLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView featuredDetailSection;

  private FeaturedDetailSectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView featuredDetailSection) {
    this.rootView = rootView;
    this.featuredDetailSection = featuredDetailSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.featured_detail_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDetailSectionBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.featured_detail_section;
      AppCompatTextView featuredDetailSection = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailSection == null) {
        break missingId;
      }

      return new FeaturedDetailSectionBinding((FrameLayout) rootView, featuredDetailSection);
    }
    // Only reached after a failed lookup, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
