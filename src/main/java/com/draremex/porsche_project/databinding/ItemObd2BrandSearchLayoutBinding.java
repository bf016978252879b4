/*
 * Binds the smallest row here, a ConstraintLayout holding only the tv_char text. inflate builds
 * the view and passes it to bind, which either finds that one child and wraps it or throws naming
 * tv_char.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemObd2BrandSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChar;

  private ItemObd2BrandSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChar) {
    // Both fields are final and set once here; the binding does not re-look-up views if the tree
    // changes later.
    this.rootView = rootView;
    this.tvChar = tvChar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObd2BrandSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params are unset until the row is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObd2BrandSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is invoked on it below.
    View root = inflater.inflate(R.layout.item_obd2_brand_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObd2BrandSearchLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_char;
      TextView tvChar = ViewBindings.findChildViewById(rootView, id);
      if (tvChar == null) {
        break missingId;
      }

      return new ItemObd2BrandSearchLayoutBinding((ConstraintLayout) rootView, tvChar);
    }
    // Only tv_char can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
