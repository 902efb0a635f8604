/*
 * Gives typed access to the book_reader_menu layout, whose root is a ConstraintLayout. It holds
 * fifteen child references: seven text views, two image views, two CardViews, two LinearLayouts, a
 * FrameLayout and a nested ConstraintLayout. The inflate overloads inflate the layout and hand the
 * root to bind, which may also wrap a view inflated elsewhere. bind resolves the ids in
 * alphabetical order of their names and stops at the first one that is absent, so a binding exists
 * only when all fifteen were found. Every field is final and set once in the private constructor.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class BookReaderMenuBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, whose covariant return type lets callers
   * use it as a ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bookReaderMenuBack;

  @NonNull
  public final AppCompatTextView bookReaderMenuBackground;

  @NonNull
  public final AppCompatTextView bookReaderMenuBookshelf;

  /**
   * The declared type fixes what the layout must hold under this id. findChildViewById returns a
   * generic type that is cast on assignment, so a view of another type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final CardView bookReaderMenuBottom;

  @NonNull
  public final LinearLayout bookReaderMenuBottomRoot;

  @NonNull
  public final AppCompatTextView bookReaderMenuCatalogue;

  @NonNull
  public final FrameLayout bookReaderMenuChapterToast;

  @NonNull
  public final AppCompatTextView bookReaderMenuChapterToastText;

  @NonNull
  public final AppCompatTextView bookReaderMenuPager;

  @NonNull
  public final AppCompatTextView bookReaderMenuParagraph;

  @NonNull
  public final AppCompatImageView bookReaderMenuShare;

  @NonNull
  public final AppCompatTextView bookReaderMenuTitle;

  @NonNull
  public final LinearLayout bookReaderMenuTool;

  @NonNull
  public final CardView bookReaderMenuTop;

  @NonNull
  public final ConstraintLayout bookReaderMenuTopRoot;

  /**
   * Private, so instances come only from bind, which checks every argument for null before it gets
   * here.
   */
  private BookReaderMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bookReaderMenuBack,
      @NonNull AppCompatTextView bookReaderMenuBackground,
      @NonNull AppCompatTextView bookReaderMenuBookshelf, @NonNull CardView bookReaderMenuBottom,
      @NonNull LinearLayout bookReaderMenuBottomRoot,
      @NonNull AppCompatTextView bookReaderMenuCatalogue,
      @NonNull FrameLayout bookReaderMenuChapterToast,
      @NonNull AppCompatTextView bookReaderMenuChapterToastText,
      @NonNull AppCompatTextView bookReaderMenuPager,
      @NonNull AppCompatTextView bookReaderMenuParagraph,
      @NonNull AppCompatImageView bookReaderMenuShare,
      @NonNull AppCompatTextView bookReaderMenuTitle, @NonNull LinearLayout bookReaderMenuTool,
      @NonNull CardView bookReaderMenuTop, @NonNull ConstraintLayout bookReaderMenuTopRoot) {
    this.rootView = rootView;
    this.bookReaderMenuBack = bookReaderMenuBack;
    this.bookReaderMenuBackground = bookReaderMenuBackground;
    this.bookReaderMenuBookshelf = bookReaderMenuBookshelf;
    this.bookReaderMenuBottom = bookReaderMenuBottom;
    this.bookReaderMenuBottomRoot = bookReaderMenuBottomRoot;
    this.bookReaderMenuCatalogue = bookReaderMenuCatalogue;
    this.bookReaderMenuChapterToast = bookReaderMenuChapterToast;
    this.bookReaderMenuChapterToastText = bookReaderMenuChapterToastText;
    this.bookReaderMenuPager = bookReaderMenuPager;
    this.bookReaderMenuParagraph = bookReaderMenuParagraph;
    this.bookReaderMenuShare = bookReaderMenuShare;
    this.bookReaderMenuTitle = bookReaderMenuTitle;
    this.bookReaderMenuTool = bookReaderMenuTool;
    this.bookReaderMenuTop = bookReaderMenuTop;
    this.bookReaderMenuTopRoot = bookReaderMenuTopRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false means the inflater returns the menu's own root,
    // not the parent. The root is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.book_reader_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path, with id left at
    // the id that failed. For example, if book_reader_menu_share is missing, the ten lookups
    // before it succeed, the remaining four are never run, and the exception names share.
    missingId: {
      id = R.id.book_reader_menu_back;
      AppCompatImageView bookReaderMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBack == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_background;
      AppCompatTextView bookReaderMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBackground == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_bookshelf;
      AppCompatTextView bookReaderMenuBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBookshelf == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_bottom;
      CardView bookReaderMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBottom == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_bottom_root;
      LinearLayout bookReaderMenuBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuBottomRoot == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_catalogue;
      AppCompatTextView bookReaderMenuCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuCatalogue == null) {
        break missingId;
      }

      // This container and chapter_toast_text are separate ids, each searched from the root on its
      // own, so neither lookup relies on the other.
      id = R.id.book_reader_menu_chapter_toast;
      FrameLayout bookReaderMenuChapterToast = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuChapterToast == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_chapter_toast_text;
      AppCompatTextView bookReaderMenuChapterToastText = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuChapterToastText == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_pager;
      AppCompatTextView bookReaderMenuPager = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuPager == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_paragraph;
      AppCompatTextView bookReaderMenuParagraph = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuParagraph == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_share;
      AppCompatImageView bookReaderMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuShare == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_title;
      AppCompatTextView bookReaderMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTitle == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_tool;
      LinearLayout bookReaderMenuTool = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTool == null) {
        break missingId;
      }

      id = R.id.book_reader_menu_top;
      CardView bookReaderMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTop == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all fifteen ids resolved to
      // views of the declared types.
      id = R.id.book_reader_menu_top_root;
      ConstraintLayout bookReaderMenuTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderMenuTopRoot == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout is reported as ClassCastException, not as a missing id.
      return new BookReaderMenuBinding((ConstraintLayout) rootView, bookReaderMenuBack,
          bookReaderMenuBackground, bookReaderMenuBookshelf, bookReaderMenuBottom,
          bookReaderMenuBottomRoot, bookReaderMenuCatalogue, bookReaderMenuChapterToast,
          bookReaderMenuChapterToastText, bookReaderMenuPager, bookReaderMenuParagraph,
          bookReaderMenuShare, bookReaderMenuTitle, bookReaderMenuTool, bookReaderMenuTop,
          bookReaderMenuTopRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception text
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
