/*
 * Holds typed, final references to the eleven child views of the item_data_stream_layout tree: a
 * checkbox, seven text views and three nested ConstraintLayouts, all under a ConstraintLayout
 * root. Both inflate overloads build the tree and pass it to bind, and bind can also be called on
 * a view that is already inflated. bind finds each child by ID in a fixed order. The constructor
 * runs only when all eleven are present, so callers never see a binding with a null field.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemDataStreamLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as AppCompatCheckBox, so the view found for check_box must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout rangeLayout;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRangeName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitName;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueName;

  @NonNull
  public final ConstraintLayout unitLayout;

  @NonNull
  public final ConstraintLayout valueLayout;

  private ItemDataStreamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView itemName,
      @NonNull ConstraintLayout rangeLayout, @NonNull TextView tvRange,
      @NonNull TextView tvRangeName, @NonNull TextView tvUnit, @NonNull TextView tvUnitName,
      @NonNull TextView tvValue, @NonNull TextView tvValueName, @NonNull ConstraintLayout unitLayout,
      @NonNull ConstraintLayout valueLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemName = itemName;
    this.rangeLayout = rangeLayout;
    this.tvRange = tvRange;
    this.tvRangeName = tvRangeName;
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
  public static ItemDataStreamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root. Attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.item_data_stream_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataStreamLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each stores its ID in id first, so a break leaves id equal
    // to the first missing view. For example, if tv_unit and value_layout are both absent, the
    // tv_unit check breaks first and only tv_unit is reported.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      // All eleven children have been found at this point. The remaining check is the root cast,
      // which throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDataStreamLayoutBinding((ConstraintLayout) rootView, checkBox, itemName,
          rangeLayout, tvRange, tvRangeName, tvUnit, tvUnitName, tvValue, tvValueName, unitLayout,
          valueLayout);
    }
    // getResourceName gives the full name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
