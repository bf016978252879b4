/*
 * Binds the fragment_func_engine_jni_secondary_menulist layout, rooted in a ConstraintLayout, to a
 * bottom bar, a RecyclerView and a top bar. Both inflate overloads finish in bind. bind checks
 * each child in a fixed order and throws a NullPointerException naming the first absent one, so a
 * returned binding always has all three views.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentFuncEngineJniSecondaryMenulistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UINewTopView topView;

  /**
   * Stores the views unchecked; bind is its only caller and has already rejected nulls.
   */
  private FragmentFuncEngineJniSecondaryMenulistBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull RecyclerView recyclerView,
      @NonNull UINewTopView topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniSecondaryMenulistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniSecondaryMenulistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false makes inflate return the layout
    // root, not the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_secondary_menulist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniSecondaryMenulistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is bottom_view, then recycler_view, then top_view. If both of the first two are
    // absent, bottom_view is the name reported.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentFuncEngineJniSecondaryMenulistBinding((ConstraintLayout) rootView,
          bottomView, recyclerView, topView);
    }
    // Converts the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
