/*
 * Gives typed access to the create_order_gv_filter_image layout, whose root is a
 * SquareRelativeLayout holding two ImageViews and a TextView. inflate creates the views and calls
 * bind. bind resolves fiv, iv_del and tv_duration in that order and returns a binding only if all
 * three are present; otherwise it throws with the first missing id's resource name.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class CreateOrderGvFilterImageBinding implements ViewBinding {
  /**
   * Typed as SquareRelativeLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView fiv;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvDuration;

  private CreateOrderGvFilterImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView fiv, @NonNull ImageView ivDel, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivDel = ivDel;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOrderGvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateOrderGvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a parent supply layout params without attaching. Attachment
    // follows only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.create_order_gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOrderGvFilterImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fiv;
      ImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // Last check. For example, a layout with fiv and iv_del but no tv_duration reaches this
      // point and throws naming tv_duration.
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new CreateOrderGvFilterImageBinding((SquareRelativeLayout) rootView, fiv, ivDel,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
