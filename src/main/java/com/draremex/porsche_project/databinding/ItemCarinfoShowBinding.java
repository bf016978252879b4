/*
 * Wraps an inflated item_carinfo_show layout and holds final references to its image, two text
 * views, a nested ConstraintLayout and two plain View children. Inflation goes through bind, which
 * resolves the children in a fixed order and throws on the first one missing, so a returned
 * binding has every field set.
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

public final class ItemCarinfoShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectData;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout menuItemLayout;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * This field is typed only as View, so callers must cast it to reach any widget-specific
   * methods.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSpace;

  private ItemCarinfoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectData, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout menuItemLayout, @NonNull TextView tvKey, @NonNull TextView tvValue,
      @NonNull View viewBottom, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.ivSelectData = ivSelectData;
    this.layoutContent = layoutContent;
    this.menuItemLayout = menuItemLayout;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
    this.viewBottom = viewBottom;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarinfoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarinfoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout's own root, which bind requires.
    // The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_carinfo_show, parent, false);
    // A true attachToParent is only valid with a non-null parent, because addView runs on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarinfoShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten just before each lookup, so after a break it still holds the ID that
    // failed. For example, if layout_content is absent, the block exits with id equal to
    // R.id.layout_content and the later lookups never run.
    missingId: {
      id = R.id.iv_select_data;
      ImageView ivSelectData = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectData == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // menuItemLayout is the root view itself, so it and getRoot return the same object. The cast
      // fails with ClassCastException for any other root type.
      ConstraintLayout menuItemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ItemCarinfoShowBinding((ConstraintLayout) rootView, ivSelectData, layoutContent,
          menuItemLayout, tvKey, tvValue, viewBottom, viewSpace);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
