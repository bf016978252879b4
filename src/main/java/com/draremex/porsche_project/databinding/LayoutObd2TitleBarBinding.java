/*
 * Binds the layout_obd2_title_bar layout, whose root is a ConstraintLayout, to two ImageViews and
 * two TextViews. inflate loads the layout and calls bind. bind looks up the four views in a fixed
 * order and throws NullPointerException for the first missing one. getRoot returns the root that
 * bind received.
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

public final class LayoutObd2TitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvCenterTextDown;

  @NonNull
  public final TextView tvCenterTextUp;

  /**
   * Parameter order must match the call in bind; the two TextViews share a type, so swapping them
   * would compile but bind the wrong views.
   */
  private LayoutObd2TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivNext, @NonNull TextView tvCenterTextDown,
      @NonNull TextView tvCenterTextUp) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.tvCenterTextDown = tvCenterTextDown;
    this.tvCenterTextUp = tvCenterTextUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObd2TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObd2TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent; parent still provides
    // layout parameters when it is given.
    View root = inflater.inflate(R.layout.layout_obd2_title_bar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObd2TitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; for example,
    // if only tv_center_text_up is absent, the first three steps pass and the fourth step breaks
    // with that id.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_center_text_down;
      TextView tvCenterTextDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTextDown == null) {
        break missingId;
      }

      id = R.id.tv_center_text_up;
      TextView tvCenterTextUp = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTextUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children exist.
      return new LayoutObd2TitleBarBinding((ConstraintLayout) rootView, ivLeft, ivNext,
          tvCenterTextDown, tvCenterTextUp);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
