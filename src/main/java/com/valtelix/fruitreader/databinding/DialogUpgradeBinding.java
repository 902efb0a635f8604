/*
 * Binds the dialog_upgrade layout: a ConstraintLayout root holding a LinearLayout upgradeContent,
 * a text view upgradeEnter and an image view upgradeLogo. inflate produces the view tree, and bind
 * resolves the three children in that order. It creates the binding only when all three exist,
 * otherwise throwing with the resource name of the first id not found.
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

/**
 * dialog_upgrade
 */
public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a LinearLayout container, so its own children are not exposed as fields of this
   * binding.
   */
  @NonNull
  public final LinearLayout upgradeContent;

  @NonNull
  public final AppCompatTextView upgradeEnter;

  @NonNull
  public final AppCompatImageView upgradeLogo;

  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout upgradeContent, @NonNull AppCompatTextView upgradeEnter,
      @NonNull AppCompatImageView upgradeLogo) {
    this.rootView = rootView;
    this.upgradeContent = upgradeContent;
    this.upgradeEnter = upgradeEnter;
    this.upgradeLogo = upgradeLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // If upgradeContent and upgradeEnter are found but upgradeLogo is not, id remains
    // R.id.upgrade_logo when the break reaches the error path.
    missingId: {
      id = R.id.upgrade_content;
      LinearLayout upgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContent == null) {
        break missingId;
      }

      id = R.id.upgrade_enter;
      AppCompatTextView upgradeEnter = ViewBindings.findChildViewById(rootView, id);
      if (upgradeEnter == null) {
        break missingId;
      }

      id = R.id.upgrade_logo;
      AppCompatImageView upgradeLogo = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLogo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after the lookups, so a root of another type gives
      // ClassCastException, not the missing-view message.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, upgradeContent, upgradeEnter,
          upgradeLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
