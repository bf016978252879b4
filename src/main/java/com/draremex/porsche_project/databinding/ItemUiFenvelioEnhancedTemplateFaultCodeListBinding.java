/*
 * Exposes the ten child views of a fault code template row as typed final fields over one
 * ConstraintLayout root. Control always passes from inflate to bind. bind finds the children one
 * at a time in a fixed order and keeps the current ID so a failed lookup can be named in the
 * exception. Only after all ten lookups succeed does bind cast the root and build the instance
 * through the private constructor.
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
 * Holds the views of item_ui_fenvelio_enhanced_template_fault_code_list. Only bind creates
 * instances, so every field is non-null, set once, and found under the root ConstraintLayout.
 */
public final class ItemUiFenvelioEnhancedTemplateFaultCodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout frozenView;

  @NonNull
  public final LinearLayout guideView;

  @NonNull
  public final LinearLayout helpView;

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
   * A nested ConstraintLayout found under tv_fault_layout; it is not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tvFaultLayout;

  @NonNull
  public final TextView tvStatus;

  private ItemUiFenvelioEnhancedTemplateFaultCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout frozenView, @NonNull LinearLayout guideView,
      @NonNull LinearLayout helpView, @NonNull LinearLayout layoutOperate,
      @NonNull LinearLayout repairGuideView, @NonNull LinearLayout searchView,
      @NonNull TextView tvExplain, @NonNull TextView tvFaultCode,
      @NonNull ConstraintLayout tvFaultLayout, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.frozenView = frozenView;
    this.guideView = guideView;
    this.helpView = helpView;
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

  /**
   * For callers with no container: inflates with a null parent, so the view stays detached and the
   * caller handles attaching and layout params.
   */
  @NonNull
  public static ItemUiFenvelioEnhancedTemplateFaultCodeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets matching LayoutParams. The inflater
   * never attaches; addView does it when asked. With attachToParent true, a null parent makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static ItemUiFenvelioEnhancedTemplateFaultCodeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_fenvelio_enhanced_template_fault_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiFenvelioEnhancedTemplateFaultCodeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Order decides what is reported when several views are absent. A root lacking both
    // frozen_view and tv_status fails on frozen_view, the first lookup, and the other nine are
    // never searched.
    missingId: {
      id = R.id.frozen_view;
      LinearLayout frozenView = ViewBindings.findChildViewById(rootView, id);
      if (frozenView == null) {
        break missingId;
      }

      id = R.id.guide_view;
      LinearLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.help_view;
      LinearLayout helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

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

      // Reached only when every local is non-null. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ItemUiFenvelioEnhancedTemplateFaultCodeListBinding((ConstraintLayout) rootView,
          frozenView, guideView, helpView, layoutOperate, repairGuideView, searchView, tvExplain,
          tvFaultCode, tvFaultLayout, tvStatus);
    }
    // getResourceName gives the full package:id/name form of whichever ID the failed lookup left
    // in id, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
