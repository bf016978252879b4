/*
 * Binds the emission_check_menulist_child layout to typed fields: a background ConstraintLayout, a
 * lock ImageView, a separator View and two TextViews for the item's name and info. inflate creates
 * the layout and passes its root to bind. bind finds the five children by id in a fixed order and
 * returns a binding only when all exist. Otherwise it throws a NullPointerException naming the
 * first missing id. getRoot returns the ConstraintLayout at the top of the layout.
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

public final class EmissionCheckMenulistChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout itemBackground;

  @NonNull
  public final ImageView ivItemLock;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvItemInfo;

  @NonNull
  public final TextView tvItemName;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private EmissionCheckMenulistChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBackground, @NonNull ImageView ivItemLock,
      @NonNull View separatorView, @NonNull TextView tvItemInfo, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.itemBackground = itemBackground;
    this.ivItemLock = ivItemLock;
    this.separatorView = separatorView;
    this.tvItemInfo = tvItemInfo;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmissionCheckMenulistChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmissionCheckMenulistChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's root, with parent used only
    // for layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.emission_check_menulist_child, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmissionCheckMenulistChildBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_background;
      ConstraintLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.iv_item_lock;
      ImageView ivItemLock = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLock == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tv_item_info;
      TextView tvItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another top element type throws a
      // ClassCastException here.
      return new EmissionCheckMenulistChildBinding((ConstraintLayout) rootView, itemBackground,
          ivItemLock, separatorView, tvItemInfo, tvItemName);
    }
    // The full resource name makes the error readable; for example, a missing separator gives a
    // message ending in ":id/separator_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
