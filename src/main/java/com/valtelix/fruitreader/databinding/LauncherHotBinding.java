/*
 * Inflates the launcher_hot layout straight into a given parent and binds the close text view
 * found there, using the parent itself as the binding's root. There is no parentless inflate and
 * no attach flag, because the layout is always added to parent.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class LauncherHotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView launcherHotClose;

  private LauncherHotBinding(@NonNull View rootView,
      @NonNull AppCompatTextView launcherHotClose) {
    this.rootView = rootView;
    this.launcherHotClose = launcherHotClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherHotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front, so a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent. The binding is then built on parent, so
    // getRoot returns parent and not a view from the layout.
    inflater.inflate(R.layout.launcher_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static LauncherHotBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.launcher_hot_close;
      AppCompatTextView launcherHotClose = ViewBindings.findChildViewById(rootView, id);
      if (launcherHotClose == null) {
        break missingId;
      }

      // No cast: rootView is kept as a plain View, so bind accepts any view under which
      // launcher_hot_close can be found.
      return new LauncherHotBinding(rootView, launcherHotClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
