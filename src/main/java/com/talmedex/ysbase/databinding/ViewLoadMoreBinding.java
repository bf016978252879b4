/*
 * Wraps the inflated load-more footer layout and exposes its completion, end and failure text
 * views and its loading indicator as fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * resolves every child view once, so later code reads fields instead of searching the view tree.
 */
package com.talmedex.ysbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmedex.widget.LoadingView;
import com.talmedex.ysbase.R;

public final class ViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewLoadComplete;

  @NonNull
  public final TextView viewLoadEnd;

  @NonNull
  public final TextView viewLoadFail;

  @NonNull
  public final LoadingView viewLoadMoreLoading;

  /**
   * Private, so instances are only built by bind after all four child views have been found.
   */
  private ViewLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView viewLoadComplete,
      @NonNull TextView viewLoadEnd, @NonNull TextView viewLoadFail,
      @NonNull LoadingView viewLoadMoreLoading) {
    this.rootView = rootView;
    this.viewLoadComplete = viewLoadComplete;
    this.viewLoadEnd = viewLoadEnd;
    this.viewLoadFail = viewLoadFail;
    this.viewLoadMoreLoading = viewLoadMoreLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when attaching, so the returned view is this
    // layout's root rather than parent, while parent still supplies layout params; addView then
    // attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing child, which the exception below reports by resource name.
    missingId: {
      id = R.id.view_load_complete;
      TextView viewLoadComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadComplete == null) {
        break missingId;
      }

      id = R.id.view_load_end;
      TextView viewLoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadEnd == null) {
        break missingId;
      }

      id = R.id.view_load_fail;
      TextView viewLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadFail == null) {
        break missingId;
      }

      id = R.id.view_load_more_loading;
      LoadingView viewLoadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadMoreLoading == null) {
        break missingId;
      }

      // The root view must be a FrameLayout; any other type throws ClassCastException here.
      return new ViewLoadMoreBinding((FrameLayout) rootView, viewLoadComplete, viewLoadEnd,
          viewLoadFail, viewLoadMoreLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
