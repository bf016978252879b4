/*
 * Gives typed access to the fragment_feedback_list_tab layout: a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind looks up the two children in that order and throws a NullPointerException naming the first
 * one it cannot find.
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

import com.draremex.porsche_project.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFeedbackListTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by searching rootView's descendants, like recyclerView, so the two can sit at any depth
   * under the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so each instance has both views non-null once bind succeeds.
   */
  private FragmentFeedbackListTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens separately below, so bind
    // always receives the inflated root; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_feedback_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackListTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recycler_view is checked first. If both views are missing, the error names recycler_view and
    // refresh_layout is never searched.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // a ClassCastException here.
      return new FragmentFeedbackListTabBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout);
    }
    // The name has the form "com.draremex.porsche_project:id/refresh_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
