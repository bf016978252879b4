/*
 * Holds typed references to the twelve required child views of item_active_test_input_layout,
 * under a ConstraintLayout root; among them are an EditText and three nested ConstraintLayouts.
 * The inflate methods create the view tree and delegate to bind, which checks each ID in
 * declaration order and stops at the first absent one with a NullPointerException. Because
 * construction happens only after every lookup succeeds, code that holds an instance can read any
 * field without a null check. Each field keeps pointing at the same view for the life of the
 * binding.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemActiveTestInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The only editable view in this binding; it refers to the live widget, so reading its text
   * gives whatever it holds at the moment of the read.
   */
  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView itemName;

  /**
   * rangeLayout, unitLayout and valueLayout are searched for under rootView just like the
   * TextViews, so bind does not check that tv_range or the other views sit inside them.
   */
  @NonNull
  public final ConstraintLayout rangeLayout;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRangeName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitName;

  @NonNull
  public final TextView tvValueName;

  @NonNull
  public final ConstraintLayout unitLayout;

  @NonNull
  public final ConstraintLayout valueLayout;

  /**
   * Private so that every instance comes from bind with all twelve views already found; the
   * references are stored as given.
   */
  private ItemActiveTestInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText etValue, @NonNull TextView itemName,
      @NonNull ConstraintLayout rangeLayout, @NonNull TextView tvRange,
      @NonNull TextView tvRangeName, @NonNull TextView tvTips, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitName, @NonNull TextView tvValueName,
      @NonNull ConstraintLayout unitLayout, @NonNull ConstraintLayout valueLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etValue = etValue;
    this.itemName = itemName;
    this.rangeLayout = rangeLayout;
    this.tvRange = tvRange;
    this.tvRangeName = tvRangeName;
    this.tvTips = tvTips;
    this.tvUnit = tvUnit;
    this.tvUnitName = tvUnitName;
    this.tvValueName = tvValueName;
    this.unitLayout = unitLayout;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveTestInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes get no LayoutParams from
    // LayoutInflater, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveTestInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root instead of the parent;
    // when attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_active_test_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveTestInputLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // If et_value and tv_tips are both missing, the first break leaves id at R.id.et_value and the
    // tv_tips lookup never runs.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById returns null when rootView is not a ViewGroup, so a bare View passed to
      // bind fails at content_layout.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.range_layout;
      ConstraintLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_range_name;
      TextView tvRangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      id = R.id.tv_value_name;
      TextView tvValueName = ViewBindings.findChildViewById(rootView, id);
      if (tvValueName == null) {
        break missingId;
      }

      id = R.id.unit_layout;
      ConstraintLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.value_layout;
      ConstraintLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws a ClassCastException
      // here after all lookups have passed.
      return new ItemActiveTestInputLayoutBinding((ConstraintLayout) rootView, contentLayout,
          etValue, itemName, rangeLayout, tvRange, tvRangeName, tvTips, tvUnit, tvUnitName,
          tvValueName, unitLayout, valueLayout);
    }
    // For a missing et_value, this yields "com.draremex.porsche_project:id/et_value".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so callers never receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
