/*
 * Binds one brand row: a selection icon plus brand and config description texts. Callers obtain it
 * through either inflate overload or by calling bind on an existing view. bind resolves the three
 * children under the root in fixed order and builds the binding only when all of them are found,
 * so the public fields are never null afterwards.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemObd2BrandLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the view it receives to ConstraintLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSelectIcon;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvConfigDesc;

  private ItemObd2BrandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSelectIcon, @NonNull TextView tvBrand,
      @NonNull TextView tvConfigDesc) {
    this.rootView = rootView;
    this.ivItemSelectIcon = ivItemSelectIcon;
    this.tvBrand = tvBrand;
    this.tvConfigDesc = tvConfigDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObd2BrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, giving a detached row without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObd2BrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.item_obd2_brand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObd2BrandLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_item_select_icon;
      ImageView ivItemSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectIcon == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_config_desc;
      TextView tvConfigDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigDesc == null) {
        break missingId;
      }

      return new ItemObd2BrandLayoutBinding((ConstraintLayout) rootView, ivItemSelectIcon, tvBrand,
          tvConfigDesc);
    }
    // Example: if iv_item_select_icon and tv_brand are found but tv_config_desc is not, id holds
    // tv_config_desc and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
