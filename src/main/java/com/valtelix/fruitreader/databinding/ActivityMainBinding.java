/*
 * Binds the activity_main layout to twelve typed child fields plus its ConstraintLayout root. A
 * caller either inflates the layout through inflate, which then delegates to bind, or passes an
 * existing root straight to bind. bind looks up each child by id in a fixed order and stops at the
 * first one it cannot find, reporting that id by resource name in a NullPointerException. Only a
 * binding whose every lookup succeeded reaches the private constructor, so each public field is
 * non-null for the life of the binding.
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
import com.valtelix.fruitreader.main.EdgeLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ConstraintLayout mainLately;

  @NonNull
  public final AppCompatImageView mainLatelyClose;

  @NonNull
  public final CardView mainLatelyContinue;

  @NonNull
  public final AppCompatImageView mainLatelyCover;

  @NonNull
  public final AppCompatTextView mainLatelyDes;

  @NonNull
  public final AppCompatTextView mainLatelyTitle;

  /**
   * Declared as EdgeLayout from this app's main package. If a view of another class carries this
   * id, the assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final EdgeLayout mainTab;

  @NonNull
  public final LinearLayout mainTabContainer;

  @NonNull
  public final AppCompatTextView mainTabFeatured;

  @NonNull
  public final AppCompatTextView mainTabNovel;

  @NonNull
  public final AppCompatTextView mainTabUser;

  /**
   * Called only from bind, once all twelve lookups have succeeded. That is what lets every field
   * here keep its NonNull promise.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContainer, @NonNull ConstraintLayout mainLately,
      @NonNull AppCompatImageView mainLatelyClose, @NonNull CardView mainLatelyContinue,
      @NonNull AppCompatImageView mainLatelyCover, @NonNull AppCompatTextView mainLatelyDes,
      @NonNull AppCompatTextView mainLatelyTitle, @NonNull EdgeLayout mainTab,
      @NonNull LinearLayout mainTabContainer, @NonNull AppCompatTextView mainTabFeatured,
      @NonNull AppCompatTextView mainTabNovel, @NonNull AppCompatTextView mainTabUser) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.mainLately = mainLately;
    this.mainLatelyClose = mainLatelyClose;
    this.mainLatelyContinue = mainLatelyContinue;
    this.mainLatelyCover = mainLatelyCover;
    this.mainLatelyDes = mainLatelyDes;
    this.mainLatelyTitle = mainLatelyTitle;
    this.mainTab = mainTab;
    this.mainTabContainer = mainTabContainer;
    this.mainTabFeatured = mainTabFeatured;
    this.mainTabNovel = mainTabNovel;
    this.mainTabUser = mainTabUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The inflated root therefore gets no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so parent only supplies layout params. The manual addView below is
    // what actually attaches the root, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it naming the missing view. For
      // example, if main_lately is absent, main_container is found first, and the exception names
      // main_lately.
      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_lately;
      ConstraintLayout mainLately = ViewBindings.findChildViewById(rootView, id);
      if (mainLately == null) {
        break missingId;
      }

      id = R.id.main_lately_close;
      AppCompatImageView mainLatelyClose = ViewBindings.findChildViewById(rootView, id);
      if (mainLatelyClose == null) {
        break missingId;
      }

      id = R.id.main_lately_continue;
      CardView mainLatelyContinue = ViewBindings.findChildViewById(rootView, id);
      if (mainLatelyContinue == null) {
        break missingId;
      }

      id = R.id.main_lately_cover;
      AppCompatImageView mainLatelyCover = ViewBindings.findChildViewById(rootView, id);
      if (mainLatelyCover == null) {
        break missingId;
      }

      id = R.id.main_lately_des;
      AppCompatTextView mainLatelyDes = ViewBindings.findChildViewById(rootView, id);
      if (mainLatelyDes == null) {
        break missingId;
      }

      id = R.id.main_lately_title;
      AppCompatTextView mainLatelyTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLatelyTitle == null) {
        break missingId;
      }

      id = R.id.main_tab;
      // The found view is assigned to an EdgeLayout, so a wrong class fails here with
      // ClassCastException rather than being treated as missing.
      EdgeLayout mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.main_tab_container;
      LinearLayout mainTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainTabContainer == null) {
        break missingId;
      }

      id = R.id.main_tab_featured;
      AppCompatTextView mainTabFeatured = ViewBindings.findChildViewById(rootView, id);
      if (mainTabFeatured == null) {
        break missingId;
      }

      id = R.id.main_tab_novel;
      AppCompatTextView mainTabNovel = ViewBindings.findChildViewById(rootView, id);
      if (mainTabNovel == null) {
        break missingId;
      }

      id = R.id.main_tab_user;
      AppCompatTextView mainTabUser = ViewBindings.findChildViewById(rootView, id);
      if (mainTabUser == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root class throws
      // ClassCastException, even when every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainContainer, mainLately,
          mainLatelyClose, mainLatelyContinue, mainLatelyCover, mainLatelyDes, mainLatelyTitle,
          mainTab, mainTabContainer, mainTabFeatured, mainTabNovel, mainTabUser);
    }
    // Only reachable through a break. The id left by the failing lookup is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
