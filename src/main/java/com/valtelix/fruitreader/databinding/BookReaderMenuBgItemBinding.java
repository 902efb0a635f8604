/*
 * Wraps the book_reader_menu_bg_item layout as a ViewBinding that holds no child references, only
 * its root view.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.fruitreader.R;

public final class BookReaderMenuBgItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BookReaderMenuBgItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReaderMenuBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderMenuBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root comes back; it is added to the parent
    // separately, and only when asked.
    View root = inflater.inflate(R.layout.book_reader_menu_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderMenuBgItemBinding bind(@NonNull View rootView) {
    // There is no id to look up, so this explicit null test is the only check, and it names the
    // argument in the exception text.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookReaderMenuBgItemBinding(rootView);
  }
}
