/*
 * Binds the dialog_debugger layout: a LinearLayout root with two text views, debuggerCancel and
 * debuggerEnter, and an edit text, debuggerPassword. inflate builds the view tree and bind finds
 * the three children by id, throwing on the first one absent, so a returned binding always holds
 * all three.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

/**
 * dialog_debugger
 */
public final class DialogDebuggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView debuggerCancel;

  @NonNull
  public final AppCompatTextView debuggerEnter;

  /**
   * Unlike the other two fields this is an AppCompatEditText, so callers can read the entered text
   * through getText.
   */
  @NonNull
  public final AppCompatEditText debuggerPassword;

  private DialogDebuggerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView debuggerCancel, @NonNull AppCompatTextView debuggerEnter,
      @NonNull AppCompatEditText debuggerPassword) {
    this.rootView = rootView;
    this.debuggerCancel = debuggerCancel;
    this.debuggerEnter = debuggerEnter;
    this.debuggerPassword = debuggerPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebuggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebuggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The explicit addView below does the attaching and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_debugger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebuggerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Lookup order is cancel, enter, password. If cancel and enter exist but password does not, id
    // stays R.id.debugger_password and that name goes into the exception.
    missingId: {
      id = R.id.debugger_cancel;
      AppCompatTextView debuggerCancel = ViewBindings.findChildViewById(rootView, id);
      if (debuggerCancel == null) {
        break missingId;
      }

      id = R.id.debugger_enter;
      AppCompatTextView debuggerEnter = ViewBindings.findChildViewById(rootView, id);
      if (debuggerEnter == null) {
        break missingId;
      }

      id = R.id.debugger_password;
      AppCompatEditText debuggerPassword = ViewBindings.findChildViewById(rootView, id);
      if (debuggerPassword == null) {
        break missingId;
      }

      return new DialogDebuggerBinding((LinearLayout) rootView, debuggerCancel, debuggerEnter,
          debuggerPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
