/*
 * Binds the item_basic_obd2_diagnose_fault_code_list layout to typed fields. The fields are text
 * views for a fault code, an explanation and a status, an inner ConstraintLayout and two
 * LinearLayout groups. inflate produces the tree and passes its root to bind. bind resolves six
 * ids in the order the fields are declared; the first absent id ends the search and is named in a
 * NullPointerException. The constructor is private and only bind calls it, so every binding that
 * exists holds all six views.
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

public final class ItemBasicObd2DiagnoseFaultCodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final LinearLayout repairGuideView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvFaultCode;

  /**
   * The generic lookup in bind is cast to ConstraintLayout at assignment. If the view with this id
   * is of another class, bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout tvFaultLayout;

  @NonNull
  public final TextView tvStatus;

  private ItemBasicObd2DiagnoseFaultCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOperate, @NonNull LinearLayout repairGuideView,
      @NonNull TextView tvExplain, @NonNull TextView tvFaultCode,
      @NonNull ConstraintLayout tvFaultLayout, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.layoutOperate = layoutOperate;
    this.repairGuideView = repairGuideView;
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
  public static ItemBasicObd2DiagnoseFaultCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so no container's layout
    // params are applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicObd2DiagnoseFaultCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_basic_obd2_diagnose_fault_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicObd2DiagnoseFaultCodeListBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Labeled block. Each failed lookup breaks past the return to the error lines, while
    // completing all six lookups returns from inside the block.
    missingId: {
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

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemBasicObd2DiagnoseFaultCodeListBinding((ConstraintLayout) rootView,
          layoutOperate, repairGuideView, tvExplain, tvFaultCode, tvFaultLayout, tvStatus);
    }
    // Reports only the first missing id in lookup order. For example, if layout_operate is absent,
    // no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
