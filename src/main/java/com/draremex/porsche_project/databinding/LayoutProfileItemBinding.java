/*
 * Binds the layout_profile_item layout. The inflate methods inflate that resource and hand its
 * root to bind, which finds eleven required children under the root and stores them, with the
 * root, in final fields. Callers then reach the row's widgets through these fields and place
 * getRoot() in the view hierarchy. If any child is missing or has the wrong class, or the root is
 * not a ConstraintLayout, bind throws and returns no binding, so a binding object always holds all
 * eleven views.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final ImageView itemDescImage;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ShapeableImageView itemRightImage;

  @NonNull
  public final TextView itemSubName;

  /**
   * Declared as plain View, so the lookup accepts any widget class under the line_view ID.
   */
  @NonNull
  public final View lineView;

  /**
   * radioGroup, radioLeft and radioRight are each looked up on their own by ID, and the binding
   * does not relate them to one another.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLeft;

  @NonNull
  public final RadioButton radioRight;

  private LayoutProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemArrow,
      @NonNull TextView itemDesc, @NonNull ImageView itemDescImage, @NonNull ImageView itemLogo,
      @NonNull TextView itemName, @NonNull ShapeableImageView itemRightImage,
      @NonNull TextView itemSubName, @NonNull View lineView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioLeft, @NonNull RadioButton radioRight) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemDesc = itemDesc;
    this.itemDescImage = itemDescImage;
    this.itemLogo = itemLogo;
    this.itemName = itemName;
    this.itemRightImage = itemRightImage;
    this.itemSubName = itemSubName;
    this.lineView = lineView;
    this.radioGroup = radioGroup;
    this.radioLeft = radioLeft;
    this.radioRight = radioRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing from which to build layout params for the root, so
    // the caller must supply them when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent. parent is still passed so that its layout params are applied to the
    // root. Attaching is done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step sets id before it searches, so a break leaves the block with id naming the view
    // that failed. Views later in the list are not checked once one is missing.
    missingId: {
      id = R.id.item_arrow;
      // findChildViewById returns the type of the receiving variable, so a child with this ID but
      // a different widget class throws ClassCastException instead of yielding null.
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_desc_image;
      ImageView itemDescImage = ViewBindings.findChildViewById(rootView, id);
      if (itemDescImage == null) {
        break missingId;
      }

      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_right_image;
      ShapeableImageView itemRightImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRightImage == null) {
        break missingId;
      }

      id = R.id.item_sub_name;
      TextView itemSubName = ViewBindings.findChildViewById(rootView, id);
      if (itemSubName == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_left;
      RadioButton radioLeft = ViewBindings.findChildViewById(rootView, id);
      if (radioLeft == null) {
        break missingId;
      }

      id = R.id.radio_right;
      RadioButton radioRight = ViewBindings.findChildViewById(rootView, id);
      if (radioRight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new LayoutProfileItemBinding((ConstraintLayout) rootView, itemArrow, itemDesc,
          itemDescImage, itemLogo, itemName, itemRightImage, itemSubName, lineView, radioGroup,
          radioLeft, radioRight);
    }
    // getResourceName gives the full package:type/entry form, so a missing item_arrow yields a
    // message ending in :id/item_arrow, preceded by the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
