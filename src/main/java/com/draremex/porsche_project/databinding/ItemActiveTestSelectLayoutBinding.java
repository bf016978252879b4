/*
 * Binds the item_active_test_select_layout, which has a ConstraintLayout root and thirteen
 * required children, to typed public fields. The value slot is a TextView paired with an ImageView
 * under iv_arrow, and there is no EditText among the required views. inflate builds the tree,
 * attaches it only on request and calls bind. bind resolves each ID in turn and throws a
 * NullPointerException naming the first one absent. An instance exists only once all thirteen
 * views are found, so getRoot and every field are non-null for its whole life.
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

public final class ItemActiveTestSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivArrow;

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

  /**
   * A plain TextView, so bind accepts any TextView subclass under R.id.tv_value, but not an
   * unrelated widget.
   */
  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueName;

  @NonNull
  public final ConstraintLayout unitLayout;

  @NonNull
  public final ConstraintLayout valueLayout;

  /**
   * Private, so bind is the only way in; it calls this only after each of the thirteen lookups has
   * returned a view.
   */
  private ItemActiveTestSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView itemName, @NonNull ImageView ivArrow,
      @NonNull ConstraintLayout rangeLayout, @NonNull TextView tvRange,
      @NonNull TextView tvRangeName, @NonNull TextView tvTips, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitName, @NonNull TextView tvValue, @NonNull TextView tvValueName,
      @NonNull ConstraintLayout unitLayout, @NonNull ConstraintLayout valueLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemName = itemName;
    this.ivArrow = ivArrow;
    this.rangeLayout = rangeLayout;
    this.tvRange = tvRange;
    this.tvRangeName = tvRangeName;
    this.tvTips = tvTips;
    this.tvUnit = tvUnit;
    this.tvUnitName = tvUnitName;
    this.tvValue = tvValue;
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
  public static ItemActiveTestSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into LayoutParams, and the
    // returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveTestSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind casts and
    // searches; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_active_test_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveTestSelectLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // With iv_arrow missing, bind fails at the third lookup and never reaches range_layout or any
    // later ID, whatever their state.
    missingId: {
      id = R.id.content_layout;
      // R.id.content_layout is one constant shared by every layout in the package that uses that
      // name; this is fine because the search covers only the views below this rootView.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ItemActiveTestSelectLayoutBinding((ConstraintLayout) rootView, contentLayout,
          itemName, ivArrow, rangeLayout, tvRange, tvRangeName, tvTips, tvUnit, tvUnitName,
          tvValue, tvValueName, unitLayout, valueLayout);
    }
    // For a missing tv_value, this yields "com.draremex.porsche_project:id/tv_value", which the
    // NullPointerException carries as its message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller either gets a complete binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
