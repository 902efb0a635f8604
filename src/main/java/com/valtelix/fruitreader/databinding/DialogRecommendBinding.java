/*
 * Binds the dialog_recommend layout: a ConstraintLayout root with one image view,
 * recommendContent. inflate builds the tree and hands it to bind, which either returns a binding
 * holding both views or throws naming the missing id.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * dialog_recommend
 */
public final class DialogRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView recommendContent;

  private DialogRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView recommendContent) {
    this.rootView = rootView;
    this.recommendContent = recommendContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent, if given, only shapes layout params. addView
    // below attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // With a single lookup the labeled block still routes failure to the shared error path, where
    // id can only be R.id.recommend_content.
    missingId: {
      id = R.id.recommend_content;
      AppCompatImageView recommendContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child is found; any other root type
      // throws ClassCastException.
      return new DialogRecommendBinding((ConstraintLayout) rootView, recommendContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
