/*
 * Binds a fault code template row of seven child views, all found by ID lookups under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind fills locals in a
 * fixed order and constructs the instance only once all seven are found; otherwise it throws,
 * naming the first absent ID.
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
 * Only bind reaches the private constructor, so every field here is non-null, assigned once and
 * tied to the one tree under rootView.
 */
public final class ItemUiTemplateFaultCodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout frozenView;

  @NonNull
  public final LinearLayout helpView;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvFaultCode;

  @NonNull
  public final TextView tvState;

  private ItemUiTemplateFaultCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout frozenView, @NonNull LinearLayout helpView,
      @NonNull LinearLayout layoutOperate, @NonNull LinearLayout searchView,
      @NonNull TextView tvExplain, @NonNull TextView tvFaultCode, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.frozenView = frozenView;
    this.helpView = helpView;
    this.layoutOperate = layoutOperate;
    this.searchView = searchView;
    this.tvExplain = tvExplain;
    this.tvFaultCode = tvFaultCode;
    this.tvState = tvState;
  }

  /**
   * Returns the root already cast to ConstraintLayout in bind, narrowing the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiTemplateFaultCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build LayoutParams and never attaches. Attaching is done
   * by addView when attachToParent is true, which requires a non-null parent to avoid
   * NullPointerException.
   */
  @NonNull
  public static ItemUiTemplateFaultCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_template_fault_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiTemplateFaultCodeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // A row missing both help_view and tv_state is reported as missing help_view, the second
    // lookup, because the block is left there.
    missingId: {
      id = R.id.frozen_view;
      LinearLayout frozenView = ViewBindings.findChildViewById(rootView, id);
      if (frozenView == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only with all seven views found. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemUiTemplateFaultCodeListBinding((ConstraintLayout) rootView, frozenView,
          helpView, layoutOperate, searchView, tvExplain, tvFaultCode, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
