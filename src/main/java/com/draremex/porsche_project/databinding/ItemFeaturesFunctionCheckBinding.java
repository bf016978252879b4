/*
 * Gives typed access to the item_features_function_check layout: a ConstraintLayout root holding
 * an ImageView and a TextView. Both inflate overloads inflate the layout detached, optionally add
 * it to the parent, then hand it to bind. bind resolves the two children in order and either
 * returns the holder or throws a NullPointerException naming the first ID it could not find.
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

public final class ItemFeaturesFunctionCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemName;

  private ItemFeaturesFunctionCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemIcon, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturesFunctionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturesFunctionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater itself never attaches, passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_features_function_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturesFunctionCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv_item_icon is looked up first, so if both children are absent the message names
      // iv_item_icon, not tv_item_name.
      id = R.id.iv_item_icon;
      // A view found under this ID that is not an ImageView throws ClassCastException on this
      // assignment instead of reaching the missing-ID path.
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new ItemFeaturesFunctionCheckBinding((ConstraintLayout) rootView, ivItemIcon,
          tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
