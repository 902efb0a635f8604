/*
 * Binds the activity_login layout to typed fields. inflate builds the view tree from that layout,
 * and bind finds each of the five required children by id and passes them to the private
 * constructor. Callers then reach every child and the ConstraintLayout root without calling
 * findViewById themselves. Both entry points either return a binding with every field set or
 * throw, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView loginAgree;

  @NonNull
  public final LinearLayout loginApple;

  @NonNull
  public final AppCompatImageView loginBack;

  @NonNull
  public final LinearLayout loginFacebook;

  @NonNull
  public final LinearLayout loginGoogle;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView loginAgree, @NonNull LinearLayout loginApple,
      @NonNull AppCompatImageView loginBack, @NonNull LinearLayout loginFacebook,
      @NonNull LinearLayout loginGoogle) {
    this.rootView = rootView;
    this.loginAgree = loginAgree;
    this.loginApple = loginApple;
    this.loginBack = loginBack;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is done
    // by hand on the next line, so parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the first missing view
      // in this order.
      id = R.id.login_agree;
      AppCompatTextView loginAgree = ViewBindings.findChildViewById(rootView, id);
      if (loginAgree == null) {
        break missingId;
      }

      id = R.id.login_apple;
      LinearLayout loginApple = ViewBindings.findChildViewById(rootView, id);
      if (loginApple == null) {
        break missingId;
      }

      id = R.id.login_back;
      AppCompatImageView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      LinearLayout loginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebook == null) {
        break missingId;
      }

      id = R.id.login_google;
      LinearLayout loginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginAgree, loginApple,
          loginBack, loginFacebook, loginGoogle);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
