/*
 * Gives typed, final access to the seven child views of one fault code row layout. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up each child by ID under the root
 * and casts the root itself. It calls the private constructor only when every lookup has
 * succeeded. Any failure in bind throws, so a caller never holds a partly filled binding.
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

/**
 * Holds the views of item_ui_fenvelio_enhanced_report_fault_code_list. Only bind creates
 * instances, so all fields are non-null and refer into the root ConstraintLayout's tree.
 */
public final class ItemUiFenvelioEnhancedReportFaultCodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout guideView;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvFaultCode;

  /**
   * A ConstraintLayout nested inside the row and separate from rootView; bind finds it through the
   * tv_fault_layout ID instead of reusing the cast root.
   */
  @NonNull
  public final ConstraintLayout tvFaultLayout;

  @NonNull
  public final TextView tvStatus;

  private ItemUiFenvelioEnhancedReportFaultCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout guideView, @NonNull LinearLayout layoutOperate,
      @NonNull LinearLayout searchView, @NonNull TextView tvExplain, @NonNull TextView tvFaultCode,
      @NonNull ConstraintLayout tvFaultLayout, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.layoutOperate = layoutOperate;
    this.searchView = searchView;
    this.tvExplain = tvExplain;
    this.tvFaultCode = tvFaultCode;
    this.tvFaultLayout = tvFaultLayout;
    this.tvStatus = tvStatus;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the same object bind cast,
   * so callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiFenvelioEnhancedReportFaultCodeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets LayoutParams suited to it, and
   * attachToRoot is always false. Attaching happens through addView instead. With attachToParent
   * true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemUiFenvelioEnhancedReportFaultCodeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_fenvelio_enhanced_report_fault_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiFenvelioEnhancedReportFaultCodeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Lookups run in this fixed order, so the earliest absent ID is the one reported. For example,
    // a row lacking both tv_explain and tv_status fails on tv_explain, and tv_status is never
    // searched.
    missingId: {
      id = R.id.guide_view;
      LinearLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      LinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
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

      // Reached only when all seven locals are non-null. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ItemUiFenvelioEnhancedReportFaultCodeListBinding((ConstraintLayout) rootView,
          guideView, layoutOperate, searchView, tvExplain, tvFaultCode, tvFaultLayout, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
