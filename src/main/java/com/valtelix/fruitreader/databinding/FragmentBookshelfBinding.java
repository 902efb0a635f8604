/*
 * Inflates or wraps the bookshelf fragment layout and keeps typed references to its empty-state
 * LinearLayout, its RecyclerView and its read text view, all under a ConstraintLayout root. Both
 * inflate overloads lead to bind. bind looks up each child by id and either returns a binding with
 * every field set or throws, naming the first id it could not find.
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

public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookshelfEmpty;

  @NonNull
  public final RecyclerView bookshelfList;

  @NonNull
  public final AppCompatTextView bookshelfRead;

  private FragmentBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookshelfEmpty, @NonNull RecyclerView bookshelfList,
      @NonNull AppCompatTextView bookshelfRead) {
    this.rootView = rootView;
    this.bookshelfEmpty = bookshelfEmpty;
    this.bookshelfList = bookshelfList;
    this.bookshelfRead = bookshelfRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params, so
    // a caller that adds this view itself must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes the inflater return the layout root rather than parent, so bind
    // receives the ConstraintLayout. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to that view.
    // Lookups run in field order, so only the first missing view is named.
    missingId: {
      id = R.id.bookshelf_empty;
      LinearLayout bookshelfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfEmpty == null) {
        break missingId;
      }

      id = R.id.bookshelf_list;
      RecyclerView bookshelfList = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfList == null) {
        break missingId;
      }

      id = R.id.bookshelf_read;
      AppCompatTextView bookshelfRead = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfRead == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other type throws ClassCastException
      // here, after all three children were found.
      return new FragmentBookshelfBinding((ConstraintLayout) rootView, bookshelfEmpty, bookshelfList,
          bookshelfRead);
    }
    // getResourceName gives the full package:type/entry form of the id, which becomes the message
    // of a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
