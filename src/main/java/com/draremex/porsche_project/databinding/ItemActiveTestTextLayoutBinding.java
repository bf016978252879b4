/*
 * Binds the item_active_test_text_layout layout: its ConstraintLayout root and eleven child views
 * become final public fields. Inflation always goes through bind. bind checks the ids one by one
 * and stops at the first that is absent, reporting it by resource name. A finished instance
 * therefore holds only non-null views and keeps no other state; callers fill the text views and
 * toggle the layout groups through these fields.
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

public final class ItemActiveTestTextLayoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; this is the view the caller adds to a container or hands to a
   * list adapter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout rangeLayout;

  @NonNull
  public final LinearLayout resultLayout;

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

  /**
   * Only bind calls this, after each argument has been found, so it stores the values without
   * checking them.
   */
  private ItemActiveTestTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemName, @NonNull ConstraintLayout rangeLayout,
      @NonNull LinearLayout resultLayout, @NonNull TextView tvRange,
      @NonNull TextView tvRangeName, @NonNull TextView tvUnit, @NonNull TextView tvUnitName,
      @NonNull TextView tvValue, @NonNull TextView tvValueName,
      @NonNull ConstraintLayout unitLayout, @NonNull ConstraintLayout valueLayout) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.rangeLayout = rangeLayout;
    this.resultLayout = resultLayout;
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

  /**
   * With no parent, layout params that would come from a parent are not applied; the caller must
   * attach the root itself.
   */
  @NonNull
  public static ItemActiveTestTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveTestTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never requested from the inflater. When attachToParent is true, addView performs
    // it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_active_test_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout. The search covers descendants of rootView's
   * children, not rootView itself, and rootView must be a ConstraintLayout or the final cast
   * throws.
   */
  @NonNull
  public static ItemActiveTestTextLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. Example: with
    // tv_value absent, the seven earlier lookups pass, id is set to R.id.tv_value, and the eighth
    // check breaks.
    missingId: {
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

      id = R.id.result_layout;
      // Declared as LinearLayout, so a view with this id of an unrelated class throws
      // ClassCastException at the assignment rather than yielding null.
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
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

      // Reached only if all eleven lookups succeeded; the root cast is the last point where
      // binding can fail.
      return new ItemActiveTestTextLayoutBinding((ConstraintLayout) rootView, itemName, rangeLayout,
          resultLayout, tvRange, tvRangeName, tvUnit, tvUnitName, tvValue, tvValueName, unitLayout,
          valueLayout);
    }
    // Converts the failing numeric id into its readable "package:id/name" resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, for example ending in
    // ":id/tv_value".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
