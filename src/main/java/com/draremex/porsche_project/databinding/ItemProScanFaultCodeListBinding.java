/*
 * Gives typed access to the seven required child views of a fault-code item layout: three
 * LinearLayouts, three TextViews and a nested ConstraintLayout, all under a ConstraintLayout root.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind resolves
 * every child by id in a fixed sequence and only then calls the private constructor, so a returned
 * binding never holds a null field. Any missing child stops the sequence and raises a
 * NullPointerException carrying that child's resource name.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemProScanFaultCodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final LinearLayout repairGuideView;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvFaultCode;

  /**
   * Typed as a ConstraintLayout. bind assigns whatever view carries tv_fault_layout to this type,
   * so a view of another class there fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tvFaultLayout;

  @NonNull
  public final TextView tvStatus;

  private ItemProScanFaultCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOperate, @NonNull LinearLayout repairGuideView,
      @NonNull LinearLayout searchView, @NonNull TextView tvExplain, @NonNull TextView tvFaultCode,
      @NonNull ConstraintLayout tvFaultLayout, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.layoutOperate = layoutOperate;
    this.repairGuideView = repairGuideView;
    this.searchView = searchView;
    this.tvExplain = tvExplain;
    this.tvFaultCode = tvFaultCode;
    this.tvFaultLayout = tvFaultLayout;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProScanFaultCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProScanFaultCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the row's own root, which bind needs in
    // order to find the children. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.item_pro_scan_fault_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProScanFaultCodeListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run top to bottom. If layout_operate and tv_status are both missing, only
      // layout_operate is reported, because the first failure leaves the block.
      id = R.id.layout_operate;
      LinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.repair_guide_view;
      LinearLayout repairGuideView = ViewBindings.findChildViewById(rootView, id);
      if (repairGuideView == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_fault_code;
      TextView tvFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCode == null) {
        break missingId;
      }

      // The declared type fixes the cast: a view with this id that is not a ConstraintLayout
      // throws ClassCastException at this assignment, not the NullPointerException below.
      id = R.id.tv_fault_layout;
      ConstraintLayout tvFaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemProScanFaultCodeListBinding((ConstraintLayout) rootView, layoutOperate,
          repairGuideView, searchView, tvExplain, tvFaultCode, tvFaultLayout, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
