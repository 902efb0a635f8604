/*
 * Binds the dialog_sex layout: a LinearLayout root with two Button fields, userSexMan and
 * userSexWoman. Both inflate overloads end in bind. bind finds the two buttons by id and builds
 * the binding only when both are present, otherwise throwing with the first missing id.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * dialog_sex
 */
public final class DialogSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button userSexMan;

  @NonNull
  public final Button userSexWoman;

  private DialogSexBinding(@NonNull LinearLayout rootView, @NonNull Button userSexMan,
      @NonNull Button userSexWoman) {
    this.rootView = rootView;
    this.userSexMan = userSexMan;
    this.userSexWoman = userSexWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent, when given, only supplies layout params. addView below
    // attaches the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // userSexMan is checked first, so if both buttons are missing the message names only
    // R.id.user_sex_man; if only the second is missing, id holds R.id.user_sex_woman.
    missingId: {
      id = R.id.user_sex_man;
      Button userSexMan = ViewBindings.findChildViewById(rootView, id);
      if (userSexMan == null) {
        break missingId;
      }

      id = R.id.user_sex_woman;
      Button userSexWoman = ViewBindings.findChildViewById(rootView, id);
      if (userSexWoman == null) {
        break missingId;
      }

      return new DialogSexBinding((LinearLayout) rootView, userSexMan, userSexWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
