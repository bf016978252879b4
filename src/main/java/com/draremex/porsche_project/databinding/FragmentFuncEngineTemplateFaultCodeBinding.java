/*
 * Gives typed access to the eight id-bearing views of the fragment_func_engine_template_fault_code
 * layout, whose root is a ConstraintLayout; several of the views are custom widget types rather
 * than platform views. Both inflate overloads load the layout without attaching through the
 * inflater and end in bind. bind resolves each id under the root in a fixed order. It returns a
 * fully populated binding or throws a NullPointerException naming the first id not found, so
 * callers never get a binding with unset views.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.CustomSlideView;
import com.talmedex.widget.EmptyView;

public final class FragmentFuncEngineTemplateFaultCodeBinding implements ViewBinding {
  /**
   * Same view that bind received, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faultsValue;

  @NonNull
  public final ConstraintLayout faultsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSlideView slideToClear;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvFaults;

  @NonNull
  public final TextView tvMultimedia;

  @NonNull
  public final EmptyView viewNoData;

  /**
   * Private; bind is the only caller, and it calls it only after every lookup is non-null.
   */
  private FragmentFuncEngineTemplateFaultCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView faultsValue, @NonNull ConstraintLayout faultsView,
      @NonNull RecyclerView recyclerView, @NonNull CustomSlideView slideToClear,
      @NonNull UINewTopView topView, @NonNull TextView tvFaults, @NonNull TextView tvMultimedia,
      @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.faultsValue = faultsValue;
    this.faultsView = faultsView;
    this.recyclerView = recyclerView;
    this.slideToClear = slideToClear;
    this.topView = topView;
    this.tvFaults = tvFaults;
    this.tvMultimedia = tvMultimedia;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineTemplateFaultCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineTemplateFaultCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind to
    // search.
    View root = inflater.inflate(R.layout.fragment_func_engine_template_fault_code, parent, false);
    if (attachToParent) {
      // Manual attach for attachToParent true; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineTemplateFaultCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Every break exits this labeled block to the throw; falling out of the block is possible only
    // through a break.
    missingId: {
      // Lookups follow this order: if faults_value is found but faults_view is missing, id stays
      // R.id.faults_view and no later view is checked.
      id = R.id.faults_value;
      TextView faultsValue = ViewBindings.findChildViewById(rootView, id);
      if (faultsValue == null) {
        break missingId;
      }

      id = R.id.faults_view;
      ConstraintLayout faultsView = ViewBindings.findChildViewById(rootView, id);
      if (faultsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // slide_to_clear and view_no_data are custom widget types; the generic lookup is cast on
      // assignment, so a mismatched type throws ClassCastException here, not the missing-view
      // error.
      id = R.id.slide_to_clear;
      CustomSlideView slideToClear = ViewBindings.findChildViewById(rootView, id);
      if (slideToClear == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_faults;
      TextView tvFaults = ViewBindings.findChildViewById(rootView, id);
      if (tvFaults == null) {
        break missingId;
      }

      id = R.id.tv_multimedia;
      TextView tvMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimedia == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      EmptyView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new FragmentFuncEngineTemplateFaultCodeBinding((ConstraintLayout) rootView, faultsValue,
          faultsView, recyclerView, slideToClear, topView, tvFaults, tvMultimedia, viewNoData);
    }
    // Turns the int id into its package:id/entry name, e.g. a message ending in id/view_no_data
    // when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
