/*
 * Holds direct references to eleven child views of an inflated profile item layout, plus its
 * ConstraintLayout root, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and builds the instance
 * only if every lookup succeeds. A missing child stops the search at that id and raises a
 * NullPointerException naming it, so a binding never holds a null field. Instances keep no state
 * beyond these final references.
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

/**
 * A view binding class for the layout file {@code res/layout/layout_fenvelio_profile_item.xml}.
 *
 * <p>A new instance of this class can be retrieved in a few ways. First, if you are inflating the
 * layout file manually, use {@link #inflate(LayoutInflater)} to get a new instance. If you already
 * have an inflated {@link View} and need a view binding instance, use
 * {@link #bind(View)} instead.
 */
public final class LayoutFenvelioProfileItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout only after all eleven
   * lookups succeed, so a root of another type fails with ClassCastException rather than with the
   * missing-view message.
   */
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
   * Typed as plain View, so a view of any class with the line_view id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLeft;

  @NonNull
  public final RadioButton radioRight;

  /**
   * Private, so bind is the only path that creates a binding, and every argument has already
   * passed its null check there.
   */
  private LayoutFenvelioProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemArrow, @NonNull TextView itemDesc, @NonNull ImageView itemDescImage,
      @NonNull ImageView itemLogo, @NonNull TextView itemName,
      @NonNull ShapeableImageView itemRightImage, @NonNull TextView itemSubName,
      @NonNull View lineView, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioLeft,
      @NonNull RadioButton radioRight) {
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

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutFenvelioProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFenvelioProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params for
    // that parent without adding the view. The add happens below, and only when asked, so there is
    // a single add path.
    View root = inflater.inflate(R.layout.layout_fenvelio_profile_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFenvelioProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out to the code after this block, with id still holding the first
    // id not found. The return inside the block is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.item_arrow;
      // findChildViewById searches the children of rootView, not rootView itself. It yields null
      // when rootView is not a ViewGroup, in which case this first lookup already fails.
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

      // The lookup order decides which id is reported when several views are missing. For example,
      // with both item_logo and radio_right absent, the message names item_logo.
      id = R.id.radio_right;
      RadioButton radioRight = ViewBindings.findChildViewById(rootView, id);
      if (radioRight == null) {
        break missingId;
      }

      return new LayoutFenvelioProfileItemBinding((ConstraintLayout) rootView, itemArrow, itemDesc,
          itemDescImage, itemLogo, itemName, itemRightImage, itemSubName, lineView, radioGroup,
          radioLeft, radioRight);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing item_desc is
    // reported as the package name followed by :id/item_desc. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
