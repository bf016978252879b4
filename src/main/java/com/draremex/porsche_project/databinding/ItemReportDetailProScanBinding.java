/*
 * Binds a report-detail item, exposing eight required child views beneath a ConstraintLayout root.
 * Creation follows one path. inflate turns the item_report_detail_pro_scan resource into views,
 * optionally adds the root to a parent, and passes it to bind. bind searches the root's
 * descendants for each id in turn. It stops at the first absent one and raises a
 * NullPointerException naming it; otherwise it hands every found view to the private constructor.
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

public final class ItemReportDetailProScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final LinearLayout repairGuideView;

  @NonNull
  public final TextView tvEcuName;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvFaultCode;

  @NonNull
  public final ConstraintLayout tvFaultLayout;

  @NonNull
  public final TextView tvStatus;

  /**
   * Declared as a plain View, so any widget class carrying the view8 id satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View view8;

  /**
   * Only bind calls this, after every lookup has succeeded, so all eight fields are non-null once
   * the object exists.
   */
  private ItemReportDetailProScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOperate, @NonNull LinearLayout repairGuideView,
      @NonNull TextView tvEcuName, @NonNull TextView tvExplain, @NonNull TextView tvFaultCode,
      @NonNull ConstraintLayout tvFaultLayout, @NonNull TextView tvStatus, @NonNull View view8) {
    this.rootView = rootView;
    this.layoutOperate = layoutOperate;
    this.repairGuideView = repairGuideView;
    this.tvEcuName = tvEcuName;
    this.tvExplain = tvExplain;
    this.tvFaultCode = tvFaultCode;
    this.tvFaultLayout = tvFaultLayout;
    this.tvStatus = tvStatus;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDetailProScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDetailProScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater resolve the root's layout params without attaching
    // it. Attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_report_detail_pro_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDetailProScanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Eight lookups run in sequence. If only view8 were missing, the first seven would succeed
      // and the message would name view8.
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

      id = R.id.tv_ecu_name;
      TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuName == null) {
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
      // Assigning to ConstraintLayout makes this step throw ClassCastException if the view found
      // under this id is of some other type.
      ConstraintLayout tvFaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      return new ItemReportDetailProScanBinding((ConstraintLayout) rootView, layoutOperate,
          repairGuideView, tvEcuName, tvExplain, tvFaultCode, tvFaultLayout, tvStatus, view8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
