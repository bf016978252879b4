/*
 * Binds one home screen item, a logo image and the tvFunName text, for code that fills it in.
 * Either inflate overload builds the row and calls bind, which must find both children under the
 * root. bind then wraps them in a new binding, or throws naming the first id that is absent.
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

public final class ItemObd2HomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only once, from bind's lookup; the binding keeps this reference and never refreshes it.
   */
  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final TextView tvFunName;

  private ItemObd2HomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLogo, @NonNull TextView tvFunName) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
    this.tvFunName = tvFunName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObd2HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the item is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObd2HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted for layout params only; passing attachToParent true with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.item_obd2_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObd2HomeLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // item_logo is checked before tv_fun_name, so when both are missing the error names
      // item_logo.
      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.tv_fun_name;
      TextView tvFunName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunName == null) {
        break missingId;
      }

      return new ItemObd2HomeLayoutBinding((ConstraintLayout) rootView, itemLogo, tvFunName);
    }
    // Converts the failing id to its resource name so the thrown message is readable instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
