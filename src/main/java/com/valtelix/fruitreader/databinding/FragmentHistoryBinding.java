/*
 * Wraps the history fragment layout: a ConstraintLayout root with an empty-state LinearLayout, a
 * RecyclerView and a read text view, each exposed as a final field. Callers either inflate, which
 * creates the tree and hands its root to bind, or call bind directly on a tree they already hold.
 * bind fills all three fields or throws, naming the first missing id.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout historyEmpty;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final AppCompatTextView historyRead;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout historyEmpty, @NonNull RecyclerView historyList,
      @NonNull AppCompatTextView historyRead) {
    this.rootView = rootView;
    this.historyEmpty = historyEmpty;
    this.historyList = historyList;
    this.historyRead = historyRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_width and layout_height on the layout root are dropped until the view
    // is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the inflated ConstraintLayout.
    // Adding it to parent is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from any null check skips the constructor and lands on the throw, with id still
    // naming that lookup.
    missingId: {
      id = R.id.history_empty;
      LinearLayout historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_read;
      AppCompatTextView historyRead = ViewBindings.findChildViewById(rootView, id);
      if (historyRead == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is of another type.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, historyEmpty, historyList,
          historyRead);
    }
    // For a missing history_list, for example, the message ends with the full resource name, in
    // package:id/history_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
