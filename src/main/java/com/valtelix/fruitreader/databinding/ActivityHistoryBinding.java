/*
 * Keeps typed references to the views of the history layout: its list, the list's refresh wrapper,
 * the empty-state container and two controls. inflate inflates R.layout.activity_history and
 * passes the tree to bind. bind checks five child IDs in order and returns a binding only when all
 * are found; otherwise it throws, naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * History页面的视图绑定类
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Not found by ID: the view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView historyBack;

  @NonNull
  public final LinearLayout historyEmpty;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final SmartRefreshLayout historyListRefresh;

  @NonNull
  public final AppCompatTextView historyRead;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView historyBack, @NonNull LinearLayout historyEmpty,
      @NonNull RecyclerView historyList, @NonNull SmartRefreshLayout historyListRefresh,
      @NonNull AppCompatTextView historyRead) {
    this.rootView = rootView;
    this.historyBack = historyBack;
    this.historyEmpty = historyEmpty;
    this.historyList = historyList;
    this.historyListRefresh = historyListRefresh;
    this.historyRead = historyRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; addView does the attaching. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still on the failing ID. If history_back and history_empty
    // are found but history_list is not, history_list is reported and the last two IDs are never
    // checked.
    missingId: {
      id = R.id.history_back;
      AppCompatImageView historyBack = ViewBindings.findChildViewById(rootView, id);
      if (historyBack == null) {
        break missingId;
      }

      id = R.id.history_empty;
      LinearLayout historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_list_refresh;
      SmartRefreshLayout historyListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (historyListRefresh == null) {
        break missingId;
      }

      id = R.id.history_read;
      AppCompatTextView historyRead = ViewBindings.findChildViewById(rootView, id);
      if (historyRead == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityHistoryBinding((LinearLayout) rootView, historyBack, historyEmpty,
          historyList, historyListRefresh, historyRead);
    }
    // Maps the failing integer ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
