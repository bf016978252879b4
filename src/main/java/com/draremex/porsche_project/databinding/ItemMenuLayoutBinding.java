/*
 * Gives typed access to the two child views of the item_menu_layout layout, an image and a text
 * view under a ConstraintLayout root. Construction goes only through bind, reached directly for an
 * existing view or through inflate, and it succeeds only when both ids resolve.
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

public final class ItemMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final TextView tvCarModelName;

  /**
   * Private; bind calls it only after both views were found, so neither field is ever null.
   */
  private ItemMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemLogo,
      @NonNull TextView tvCarModelName) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
    this.tvCarModelName = tvCarModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, a combination the three-argument form
    // accepts.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in order, item_logo then tv_car_model_name. The first one that returns null ends
    // the block with its id still stored, so only that id is reported.
    missingId: {
      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.tv_car_model_name;
      TextView tvCarModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModelName == null) {
        break missingId;
      }

      return new ItemMenuLayoutBinding((ConstraintLayout) rootView, itemLogo, tvCarModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
