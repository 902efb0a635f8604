/*
 * Gives typed access to the book_reader_menu_bg layout: a RecyclerView, a RangeSeekBar and a text
 * view under a LinearLayout root. Both inflate overloads inflate the layout and pass the root to
 * bind, which can also be called on a view inflated elsewhere. bind searches for each child by id
 * and throws on the first one it cannot find, so any returned binding has every field set.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.valtelix.fruitreader.R;

public final class BookReaderMenuBgBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookReaderMenuBg;

  @NonNull
  public final RangeSeekBar bookReaderMenuBrightness;

  @NonNull
  public final AppCompatTextView bookReaderMenuBrightnessTitle;

  private BookReaderMenuBgBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookReaderMenuBg, @NonNull RangeSeekBar bookReaderMenuBrightness,
      @NonNull AppCompatTextView bookReaderMenuBrightnessTitle) {
    this.rootView = rootView;
    this.bookReaderMenuBg = bookReaderMenuBg;
    this.bookReaderMenuBrightness = bookReaderMenuBrightness;
    this.bookReaderMenuBrightnessTitle = bookReaderMenuBrightnessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReaderMenuBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderMenuBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // false so that the inflated root is returned, not the parent. Attaching then happens only
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.book_reader_menu_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderMenuBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so a break leaves id holding the first view not found.
    // For example, if book_reader_menu_brightness is absent, the title is never searched and the
    // message names brightness.
    missingId: {
      id = R.id.book_reader_menu_bg;
      RecyclerView bookReaderMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBg == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_brightness;
      RangeSeekBar bookReaderMenuBrightness = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBrightness == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_brightness_title;
      AppCompatTextView bookReaderMenuBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBrightnessTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new BookReaderMenuBgBinding((LinearLayout) rootView, bookReaderMenuBg,
          bookReaderMenuBrightness, bookReaderMenuBrightnessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
