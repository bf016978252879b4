/*
 * Turns one row of item_ui_obd2_template_fault_code_list into eleven typed final fields over its
 * ConstraintLayout root; one of the fields is an ImageView. inflate creates the tree and always
 * delegates to bind. bind looks each view up by ID and either returns a complete instance or
 * throws, naming the first ID it could not find.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * Instances come only from bind, so each field is set once, is never null and belongs to the tree
 * under rootView. A fresh inflation needs a fresh binding.
 */
public final class ItemUiObd2TemplateFaultCodeListBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout tvFaultLayout;

  @NonNull
  public final TextView tvState;

  /**
   * bind assigns the tv_status_arrow lookup to an ImageView local, so a view of another class
   * under that ID fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvStatusArrow;

  private ItemUiObd2TemplateFaultCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout frozenView, @NonNull LinearLayout guideView,
      @NonNull LinearLayout helpView, @NonNull LinearLayout layoutOperate,
      @NonNull LinearLayout repairGuideView, @NonNull LinearLayout searchView,
      @NonNull TextView tvExplain, @NonNull TextView tvFaultCode,
      @NonNull ConstraintLayout tvFaultLayout, @NonNull TextView tvState,
      @NonNull ImageView tvStatusArrow) {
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
    this.tvState = tvState;
    this.tvStatusArrow = tvStatusArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving both to the caller.
   */
  @NonNull
  public static ItemUiObd2TemplateFaultCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater build fitting LayoutParams, and attachToRoot stays false.
   * addView attaches when asked, and it throws NullPointerException if parent is null while
   * attachToParent is true.
   */
  @NonNull
  public static ItemUiObd2TemplateFaultCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_obd2_template_fault_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiObd2TemplateFaultCodeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // The labeled block lets any of the eleven lookups jump straight to the throw below with id
    // still set. For example, a row missing only search_view reaches the throw after six lookups.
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_status_arrow;
      ImageView tvStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusArrow == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemUiObd2TemplateFaultCodeListBinding((ConstraintLayout) rootView, frozenView,
          guideView, helpView, layoutOperate, repairGuideView, searchView, tvExplain, tvFaultCode,
          tvFaultLayout, tvState, tvStatusArrow);
    }
    // Converts the failed ID into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
