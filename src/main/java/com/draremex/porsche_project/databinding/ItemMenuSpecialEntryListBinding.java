/*
 * Holds the views of the item_menu_special_entry_list layout: two images, a text view and the root
 * ConstraintLayout itself. inflate produces the tree and passes it to bind, which looks up the
 * three children by id. If one is missing, bind throws with the first missing id's resource name
 * before any object is built.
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

public final class ItemMenuSpecialEntryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDrawableLeft;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemInfo;

  /**
   * Refers to the same view as rootView, giving public field access to the root under this name.
   */
  @NonNull
  public final ConstraintLayout menuItemLayout;

  private ItemMenuSpecialEntryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDrawableLeft, @NonNull ImageView itemImg, @NonNull TextView itemInfo,
      @NonNull ConstraintLayout menuItemLayout) {
    this.rootView = rootView;
    this.itemDrawableLeft = itemDrawableLeft;
    this.itemImg = itemImg;
    this.itemInfo = itemInfo;
    this.menuItemLayout = menuItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSpecialEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSpecialEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the inflated root itself. A parent, if
    // given, only lends its layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.item_menu_special_entry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSpecialEntryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_drawable_left;
      ImageView itemDrawableLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawableLeft == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the menu item layout, so this field has no id
      // check and cannot trigger the missing-view error. A root that is not a ConstraintLayout
      // fails on this cast instead.
      ConstraintLayout menuItemLayout = (ConstraintLayout) rootView;

      return new ItemMenuSpecialEntryListBinding((ConstraintLayout) rootView, itemDrawableLeft,
          itemImg, itemInfo, menuItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
