/*
 * Binds one search record row: a ConstraintLayout root holding one text view, exposed as
 * searchRecordItem. inflate builds the row, with or without a parent, and passes its root to bind.
 * bind returns the binding only if the text view is found, and otherwise throws with the missing
 * id's resource name.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class SearchRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView searchRecordItem;

  private SearchRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView searchRecordItem) {
    this.rootView = rootView;
    this.searchRecordItem = searchRecordItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row's layout_ attributes are ignored until the caller supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attach false gives the row that parent's layout params but returns the row
    // itself. addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_record_item;
      AppCompatTextView searchRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordItem == null) {
        break missingId;
      }

      // Reached only when the text view exists. A root of any type other than ConstraintLayout
      // fails this cast with ClassCastException.
      return new SearchRecordItemBinding((ConstraintLayout) rootView, searchRecordItem);
    }
    // getResourceName yields the full package:id/search_record_item name, which becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
