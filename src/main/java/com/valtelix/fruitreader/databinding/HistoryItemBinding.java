/*
 * Binds one history row: a ConstraintLayout root with a chapter text view, an image view and a
 * title text view. Inflating with a parent and attach false gives a row that carries that parent's
 * layout params without being added to it. bind then resolves the three children by id, throwing
 * with the name of the first one missing, so every field of a returned binding is non-null.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView historyItemChapter;

  @NonNull
  public final AppCompatImageView historyItemImage;

  @NonNull
  public final AppCompatTextView historyItemTitle;

  /**
   * Private; only bind constructs it, after every lookup has returned a view.
   */
  private HistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView historyItemChapter,
      @NonNull AppCompatImageView historyItemImage,
      @NonNull AppCompatTextView historyItemTitle) {
    this.rootView = rootView;
    this.historyItemChapter = historyItemChapter;
    this.historyItemImage = historyItemImage;
    this.historyItemTitle = historyItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row's XML layout_ attributes are not applied, so this form suits
    // callers that set layout params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout root get layout params from it, while attach false keeps the
    // returned view as the row itself. attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups go chapter, image, title; if several are missing, the first in that order is
    // reported.
    missingId: {
      id = R.id.history_item_chapter;
      AppCompatTextView historyItemChapter = ViewBindings.findChildViewById(rootView, id);
      if (historyItemChapter == null) {
        break missingId;
      }

      id = R.id.history_item_image;
      AppCompatImageView historyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (historyItemImage == null) {
        break missingId;
      }

      id = R.id.history_item_title;
      AppCompatTextView historyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new HistoryItemBinding((ConstraintLayout) rootView, historyItemChapter,
          historyItemImage, historyItemTitle);
    }
    // The message carries the full package:id/entry name of the failed id, such as the one for
    // history_item_image when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
