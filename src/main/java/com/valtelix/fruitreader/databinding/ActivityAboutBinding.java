/*
 * Holds typed references to the about screen's views, taken from the activity_about layout.
 * inflate builds the layout and hands its root to bind. bind looks up each required child by ID in
 * a fixed order and either returns a binding or throws, naming the first ID not found. getRoot
 * returns the root that bind received.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aboutBack;

  @NonNull
  public final CardView aboutLogin;

  @NonNull
  public final AppCompatTextView aboutVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView aboutBack,
      @NonNull CardView aboutLogin, @NonNull AppCompatTextView aboutVersion) {
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.aboutLogin = aboutLogin;
    this.aboutVersion = aboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is left to
    // the addView call below, so attachToParent alone decides it, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call. id still
    // holds the last ID tried, so the message below names the view that was absent.
    missingId: {
      id = R.id.about_back;
      AppCompatImageView aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.about_login;
      CardView aboutLogin = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogin == null) {
        break missingId;
      }

      id = R.id.about_version;
      AppCompatTextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutBack, aboutLogin,
          aboutVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
