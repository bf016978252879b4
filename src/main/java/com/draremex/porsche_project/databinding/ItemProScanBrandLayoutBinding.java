/*
 * Holds direct references to the views of an item layout rooted in a ConstraintLayout: a selection
 * icon and two text views. Callers either inflate the layout through one of two factory methods or
 * pass an existing root to bind. Every path ends in bind, which looks up each child once and
 * stores it in a final field.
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

public final class ItemProScanBrandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSelectIcon;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvConfigDesc;

  private ItemProScanBrandLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemProScanBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no parent layout params and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProScanBrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pro_scan_brand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProScanBrandLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Children are checked in this order, so if both tv_brand and tv_config_desc are absent, the
      // exception names tv_brand only.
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

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here even after all children were found.
      return new ItemProScanBrandLayoutBinding((ConstraintLayout) rootView, ivItemSelectIcon,
          tvBrand, tvConfigDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
