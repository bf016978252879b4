/*
 * Holds typed references to the twelve child views of the item_active_test_step_layout layout,
 * plus its ConstraintLayout root. Both inflate methods inflate that layout and pass the new view
 * to bind. bind looks up each child by id in a fixed order and either builds the holder or throws,
 * naming the first id it could not find. Because the constructor is private and bind passes it
 * only non-null lookups, every public field is set once and is never null. Callers then read the
 * fields directly.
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

import cn.selranix.youshengpad2.ui.weight.addsubbutton.UIAddSubButton;

import com.draremex.porsche_project.R;

/**
 * Implements ViewBinding so that getRoot can be used wherever the library expects a binding's root
 * view.
 */
public final class ItemActiveTestStepLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIAddSubButton addsubBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView itemName;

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
   * Private, so instances come only from bind, which null-checks each argument first; the
   * constructor itself only stores the values.
   */
  private ItemActiveTestStepLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIAddSubButton addsubBtn, @NonNull LinearLayout contentLayout,
      @NonNull TextView itemName, @NonNull ConstraintLayout rangeLayout,
      @NonNull TextView tvRange, @NonNull TextView tvRangeName, @NonNull TextView tvTips,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitName, @NonNull TextView tvValueName,
      @NonNull ConstraintLayout unitLayout, @NonNull ConstraintLayout valueLayout) {
    this.rootView = rootView;
    this.addsubBtn = addsubBtn;
    this.contentLayout = contentLayout;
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

  /**
   * Passes no parent, so the inflater has no parent to build layout params for the root, and
   * nothing is attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemActiveTestStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveTestStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred here and done by addView below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_active_test_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so a layout that lacks any required id fails here
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * Also usable on an already inflated view, such as a recycled row. findChildViewById searches
   * beneath rootView's children, not rootView itself, so a root that is not a ViewGroup fails on
   * the first id. A root that is not a ConstraintLayout fails at the cast when the holder is
   * constructed.
   */
  @NonNull
  public static ItemActiveTestStepLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each step sets id before it searches, so a break leaves id naming the absent view, and any
    // views already found are dropped. Example: if tv_tips is missing, the first six lookups
    // succeed, id becomes R.id.tv_tips, and the seventh check breaks out.
    missingId: {
      id = R.id.addsub_btn;
      // The generic result type is inferred from the assignment, so a view with this id but a
      // different class throws ClassCastException here and never reaches the null check.
      UIAddSubButton addsubBtn = ViewBindings.findChildViewById(rootView, id);
      if (addsubBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // Reached only when all twelve lookups returned non-null, which is what makes every @NonNull
      // field hold.
      return new ItemActiveTestStepLayoutBinding((ConstraintLayout) rootView, addsubBtn,
          contentLayout, itemName, rangeLayout, tvRange, tvRangeName, tvTips, tvUnit, tvUnitName,
          tvValueName, unitLayout, valueLayout);
    }
    // getResourceName turns the int id into its "package:type/entry" form, so the message reads
    // like "Missing required view with ID: <package>:id/tv_tips" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch by type must expect
    // this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
