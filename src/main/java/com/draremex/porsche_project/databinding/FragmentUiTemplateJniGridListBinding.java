/*
 * Gives typed access to the five child views of fragment_ui_template_jni_grid_list: the top and
 * bottom bars, a header row, a RecyclerView and an empty-state view. inflate builds the tree and
 * hands it to bind. bind checks the ids one by one and constructs the binding only when all five
 * are present, throwing otherwise. Unlike the Fenvelio variant, this layout needs no upgrade
 * button or tip views.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.talmedex.widget.EmptyView;

/**
 * Every public field is final and set once in the constructor. Callers may change the views
 * themselves, but never which views an instance refers to.
 */
public final class FragmentUiTemplateJniGridListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as the ConstraintLayout that bind casts the root
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final EmptyView viewNoData;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentUiTemplateJniGridListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView recycler, @NonNull UINewTopView topView,
      @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.layoutHeader = layoutHeader;
    this.recycler = recycler;
    this.topView = topView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiTemplateJniGridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTemplateJniGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater returns the layout's own root rather than the parent,
    // and bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_ui_template_jni_grid_list, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root stays attached to parent, because addView has already run.
    return bind(root);
  }

  @NonNull
  public static FragmentUiTemplateJniGridListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of these lookups decides which id the error reports when several are absent. For
    // example, if both recycler and view_no_data are missing, only recycler is named.
    missingId: {
      id = R.id.bottom_view;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, not the missing-view exception.
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      EmptyView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all five lookups have
      // already succeeded.
      return new FragmentUiTemplateJniGridListBinding((ConstraintLayout) rootView, bottomView,
          layoutHeader, recycler, topView, viewNoData);
    }
    // id still holds the value from the failed step. getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
