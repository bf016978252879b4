/*
 * Binds the item_maintenance layout, whose root is a CardView, to a typed holder with one image
 * and one text view. Both inflate paths end in bind, which finds each child by id. If either child
 * is absent, bind throws with that id's name before any binding exists.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemMaintenanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView itemFunName;

  private ItemMaintenanceBinding(@NonNull CardView rootView, @NonNull ImageView itemBg,
      @NonNull TextView itemFunName) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemFunName = itemFunName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root instead of the parent. The root
    // is attached afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If itemBg is missing, id still equals R.id.item_bg when the block is left, so the error
    // names item_bg and itemFunName is never looked up.
    missingId: {
      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_fun_name;
      TextView itemFunName = ViewBindings.findChildViewById(rootView, id);
      if (itemFunName == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemMaintenanceBinding((CardView) rootView, itemBg, itemFunName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
