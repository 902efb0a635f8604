/*
 * Keeps typed references to the views of the featured detail layout for the code that fills in its
 * list, title and input. inflate inflates R.layout.activity_featured_detail and passes the tree to
 * bind. bind looks up seven children by ID and returns a binding only when all are present. It
 * throws, naming the first missing ID, as soon as one lookup fails.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * FeaturedDetail页面的视图绑定类
 */
public final class ActivityFeaturedDetailBinding implements ViewBinding {
  /**
   * Not found by ID: this is the view passed to bind, cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView featuredDetailBack;

  @NonNull
  public final ConstraintLayout featuredDetailBottom;

  @NonNull
  public final EditText featuredDetailInput;

  @NonNull
  public final RecyclerView featuredDetailList;

  @NonNull
  public final ConstraintLayout featuredDetailNav;

  @NonNull
  public final AppCompatTextView featuredDetailNavTitle;

  @NonNull
  public final AppCompatImageView featuredDetailSend;

  /**
   * Parameters of the same type appear twice, two AppCompatImageView and two ConstraintLayout, so
   * a swapped argument would compile but bind the wrong view; the order must match the call in
   * bind.
   */
  private ActivityFeaturedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView featuredDetailBack,
      @NonNull ConstraintLayout featuredDetailBottom, @NonNull EditText featuredDetailInput,
      @NonNull RecyclerView featuredDetailList, @NonNull ConstraintLayout featuredDetailNav,
      @NonNull AppCompatTextView featuredDetailNavTitle,
      @NonNull AppCompatImageView featuredDetailSend) {
    this.rootView = rootView;
    this.featuredDetailBack = featuredDetailBack;
    this.featuredDetailBottom = featuredDetailBottom;
    this.featuredDetailInput = featuredDetailInput;
    this.featuredDetailList = featuredDetailList;
    this.featuredDetailNav = featuredDetailNav;
    this.featuredDetailNavTitle = featuredDetailNavTitle;
    this.featuredDetailSend = featuredDetailSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only provides layout params, and addView
    // attaches when asked. attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_featured_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id left on the ID that failed. If back,
    // bottom, input, list and nav are found but featured_detail_nav_title is not, the exception
    // names featured_detail_nav_title and the send button is never looked up.
    missingId: {
      id = R.id.featured_detail_back;
      // The generic result is cast to AppCompatImageView on assignment, so a view of an unrelated
      // class under this ID throws ClassCastException rather than breaking out.
      AppCompatImageView featuredDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailBack == null) {
        break missingId;
      }

      id = R.id.featured_detail_bottom;
      ConstraintLayout featuredDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailBottom == null) {
        break missingId;
      }

      id = R.id.featured_detail_input;
      EditText featuredDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailInput == null) {
        break missingId;
      }

      id = R.id.featured_detail_list;
      RecyclerView featuredDetailList = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailList == null) {
        break missingId;
      }

      id = R.id.featured_detail_nav;
      ConstraintLayout featuredDetailNav = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailNav == null) {
        break missingId;
      }

      id = R.id.featured_detail_nav_title;
      AppCompatTextView featuredDetailNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailNavTitle == null) {
        break missingId;
      }

      id = R.id.featured_detail_send;
      AppCompatImageView featuredDetailSend = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailSend == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityFeaturedDetailBinding((ConstraintLayout) rootView, featuredDetailBack,
          featuredDetailBottom, featuredDetailInput, featuredDetailList, featuredDetailNav,
          featuredDetailNavTitle, featuredDetailSend);
    }
    // Converts the ID kept from the failed step into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
