/*
 * Holds final references to one ImageView and three TextViews from the item_config_layout tree,
 * whose root must be a ConstraintLayout. inflate builds the tree and bind checks the four IDs in
 * order, throwing on the first one absent.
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

public final class ItemConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvConfigDesc;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvEdit;

  private ItemConfigLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
      @NonNull TextView tvConfigDesc, @NonNull TextView tvConfigName, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvConfigDesc = tvConfigDesc;
    this.tvConfigName = tvConfigName;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_config_layout, parent, false);
    // Callers passing true must supply a parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the view being looked up, so on a break it identifies the missing one. For
    // example, a layout with iv_checked but no tv_config_desc leaves id as R.id.tv_config_desc.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_config_desc;
      TextView tvConfigDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigDesc == null) {
        break missingId;
      }

      id = R.id.tv_config_name;
      TextView tvConfigName = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigName == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new ItemConfigLayoutBinding((ConstraintLayout) rootView, ivChecked, tvConfigDesc,
          tvConfigName, tvEdit);
    }
    // Converts the failing ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
