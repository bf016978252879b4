/*
 * Binds the item_fenvelio_func_status layout. inflate creates the views, and bind finds the name
 * text, the selection image and the line view beneath the ConstraintLayout root before the private
 * constructor stores them. A missing id stops bind at once with a NullPointerException that names
 * it.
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

/**
 * Holds the three views of item_fenvelio_func_status. Each field is assigned once and is never
 * null.
 */
public final class ItemFenvelioFuncStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemSelectImg;

  /**
   * Typed as plain View, so bind accepts the line_view element without a cast failure whatever its
   * class is.
   */
  @NonNull
  public final View lineView;

  private ItemFenvelioFuncStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemName, @NonNull ImageView itemSelectImg, @NonNull View lineView) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemSelectImg = itemSelectImg;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioFuncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioFuncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflated root as the value passed to bind, and attaching happens
    // separately below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_fenvelio_func_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioFuncStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Lookups go in this order, so if both item_select_img and line_view are absent, the error
      // reports item_select_img.
      id = R.id.item_select_img;
      ImageView itemSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectImg == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // rootView is cast without a check. A bind call on a view that is not a ConstraintLayout
      // throws ClassCastException even when all three children exist.
      return new ItemFenvelioFuncStatusBinding((ConstraintLayout) rootView, itemName, itemSelectImg,
          lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
