/*
 * Keeps final references to the image view and three text views of the item_carinfo_left layout,
 * plus its ConstraintLayout root. The inflate overloads build the view tree and pass it to bind,
 * which finds each child by ID and throws if any is absent, so every field of a returned binding
 * is set once and is non-null.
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

public final class ItemCarinfoLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectData;

  @NonNull
  public final ConstraintLayout menuItemLayout;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvValue;

  private ItemCarinfoLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectData, @NonNull ConstraintLayout menuItemLayout,
      @NonNull TextView tvKey, @NonNull TextView tvSelect, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivSelectData = ivSelectData;
    this.menuItemLayout = menuItemLayout;
    this.tvKey = tvKey;
    this.tvSelect = tvSelect;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarinfoLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarinfoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that inflate returns the layout root, not the parent.
    // The parent is still passed so the root can get layout params from it.
    View root = inflater.inflate(R.layout.item_carinfo_left, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarinfoLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if iv_select_data is found but tv_key is absent, the throw
    // reports tv_key.
    missingId: {
      id = R.id.iv_select_data;
      ImageView ivSelectData = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectData == null) {
        break missingId;
      }

      // The root itself is this field, so it needs no lookup. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout menuItemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemCarinfoLeftBinding((ConstraintLayout) rootView, ivSelectData,
          menuItemLayout, tvKey, tvSelect, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
