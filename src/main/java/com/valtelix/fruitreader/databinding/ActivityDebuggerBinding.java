/*
 * Keeps typed references to the fourteen child views of the debugger layout plus its root, so the
 * screen's switches, buttons and text fields can be read and wired without lookups. inflate
 * inflates R.layout.activity_debugger and passes the tree to bind. bind finds each child by ID in
 * alphabetical order of the ID names and builds the binding only if none is absent. Otherwise it
 * throws a NullPointerException naming the first absent ID. Once built, the binding's references
 * are final.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.valtelix.fruitreader.main.EdgeLayout;

/**
 * 调试页面的视图绑定类
 */
public final class ActivityDebuggerBinding implements ViewBinding {
  /**
   * Typed as EdgeLayout because bind casts the root to that class; getRoot returns it with that
   * type so callers need no cast.
   */
  @NonNull
  private final EdgeLayout rootView;

  @NonNull
  public final Button debuggerAdmobInspector;

  @NonNull
  public final AppCompatImageView debuggerBack;

  @NonNull
  public final SwitchCompat debuggerBanner;

  @NonNull
  public final AppCompatButton debuggerBannerLoad;

  @NonNull
  public final EditText debuggerBottomBannerPlacement;

  @NonNull
  public final ConstraintLayout debuggerContent;

  @NonNull
  public final SwitchCompat debuggerDebug;

  @NonNull
  public final AppCompatEditText debuggerGaid;

  @NonNull
  public final SwitchCompat debuggerNative;

  @NonNull
  public final ConstraintLayout debuggerNav;

  @NonNull
  public final SwitchCompat debuggerOpen;

  @NonNull
  public final AppCompatEditText debuggerToken;

  @NonNull
  public final EditText debuggerTopBannerPlacement;

  @NonNull
  public final SwitchCompat debuggerVideo;

  /**
   * The arguments are positional, and several share a type: five SwitchCompat, two
   * AppCompatEditText, two EditText and two ConstraintLayout. Swapping two of the same type would
   * still compile but wire the wrong views to fields, so this order must match the call in bind.
   */
  private ActivityDebuggerBinding(@NonNull EdgeLayout rootView,
      @NonNull Button debuggerAdmobInspector, @NonNull AppCompatImageView debuggerBack,
      @NonNull SwitchCompat debuggerBanner, @NonNull AppCompatButton debuggerBannerLoad,
      @NonNull EditText debuggerBottomBannerPlacement, @NonNull ConstraintLayout debuggerContent,
      @NonNull SwitchCompat debuggerDebug, @NonNull AppCompatEditText debuggerGaid,
      @NonNull SwitchCompat debuggerNative, @NonNull ConstraintLayout debuggerNav,
      @NonNull SwitchCompat debuggerOpen, @NonNull AppCompatEditText debuggerToken,
      @NonNull EditText debuggerTopBannerPlacement, @NonNull SwitchCompat debuggerVideo) {
    this.rootView = rootView;
    this.debuggerAdmobInspector = debuggerAdmobInspector;
    this.debuggerBack = debuggerBack;
    this.debuggerBanner = debuggerBanner;
    this.debuggerBannerLoad = debuggerBannerLoad;
    this.debuggerBottomBannerPlacement = debuggerBottomBannerPlacement;
    this.debuggerContent = debuggerContent;
    this.debuggerDebug = debuggerDebug;
    this.debuggerGaid = debuggerGaid;
    this.debuggerNative = debuggerNative;
    this.debuggerNav = debuggerNav;
    this.debuggerOpen = debuggerOpen;
    this.debuggerToken = debuggerToken;
    this.debuggerTopBannerPlacement = debuggerTopBannerPlacement;
    this.debuggerVideo = debuggerVideo;
  }

  @Override
  @NonNull
  public EdgeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebuggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is returned detached, without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebuggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent only supplies layout params, and
    // addView attaches on request. With attachToParent true and parent null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_debugger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebuggerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first missing view, so when several are absent only the earliest in
    // this order is reported. If both debugger_gaid and debugger_token are missing, the break
    // happens at debugger_gaid while id holds that value, and debugger_token is never checked.
    missingId: {
      id = R.id.debugger_admob_inspector;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view with
      // this ID but of an unrelated class throws ClassCastException here instead of taking the
      // missing-ID path.
      Button debuggerAdmobInspector = ViewBindings.findChildViewById(rootView, id);
      if (debuggerAdmobInspector == null) {
        break missingId;
      }

      id = R.id.debugger_back;
      AppCompatImageView debuggerBack = ViewBindings.findChildViewById(rootView, id);
      if (debuggerBack == null) {
        break missingId;
      }

      id = R.id.debugger_banner;
      SwitchCompat debuggerBanner = ViewBindings.findChildViewById(rootView, id);
      if (debuggerBanner == null) {
        break missingId;
      }

      id = R.id.debugger_banner_load;
      AppCompatButton debuggerBannerLoad = ViewBindings.findChildViewById(rootView, id);
      if (debuggerBannerLoad == null) {
        break missingId;
      }

      id = R.id.debugger_bottom_banner_placement;
      EditText debuggerBottomBannerPlacement = ViewBindings.findChildViewById(rootView, id);
      if (debuggerBottomBannerPlacement == null) {
        break missingId;
      }

      id = R.id.debugger_content;
      // debugger_content and debugger_nav are both ConstraintLayouts found by ID under the root;
      // neither is the EdgeLayout root itself.
      ConstraintLayout debuggerContent = ViewBindings.findChildViewById(rootView, id);
      if (debuggerContent == null) {
        break missingId;
      }

      id = R.id.debugger_debug;
      SwitchCompat debuggerDebug = ViewBindings.findChildViewById(rootView, id);
      if (debuggerDebug == null) {
        break missingId;
      }

      id = R.id.debugger_gaid;
      AppCompatEditText debuggerGaid = ViewBindings.findChildViewById(rootView, id);
      if (debuggerGaid == null) {
        break missingId;
      }

      id = R.id.debugger_native;
      SwitchCompat debuggerNative = ViewBindings.findChildViewById(rootView, id);
      if (debuggerNative == null) {
        break missingId;
      }

      id = R.id.debugger_nav;
      ConstraintLayout debuggerNav = ViewBindings.findChildViewById(rootView, id);
      if (debuggerNav == null) {
        break missingId;
      }

      id = R.id.debugger_open;
      SwitchCompat debuggerOpen = ViewBindings.findChildViewById(rootView, id);
      if (debuggerOpen == null) {
        break missingId;
      }

      id = R.id.debugger_token;
      AppCompatEditText debuggerToken = ViewBindings.findChildViewById(rootView, id);
      if (debuggerToken == null) {
        break missingId;
      }

      id = R.id.debugger_top_banner_placement;
      EditText debuggerTopBannerPlacement = ViewBindings.findChildViewById(rootView, id);
      if (debuggerTopBannerPlacement == null) {
        break missingId;
      }

      id = R.id.debugger_video;
      SwitchCompat debuggerVideo = ViewBindings.findChildViewById(rootView, id);
      if (debuggerVideo == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root that is not an
      // EdgeLayout throws ClassCastException at this point.
      return new ActivityDebuggerBinding((EdgeLayout) rootView, debuggerAdmobInspector,
          debuggerBack, debuggerBanner, debuggerBannerLoad, debuggerBottomBannerPlacement,
          debuggerContent, debuggerDebug, debuggerGaid, debuggerNative, debuggerNav, debuggerOpen,
          debuggerToken, debuggerTopBannerPlacement, debuggerVideo);
    }
    // getResourceName maps the integer ID kept from the failed step to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
