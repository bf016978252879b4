/*
 * Binds the layout_title_bar_fenvelio layout through an inflate-then-bind flow. inflate creates
 * the view tree from that resource, bind checks for eight required children under the
 * ConstraintLayout root, and the private constructor stores them in final fields. Unlike
 * LayoutTitleBarBinding, ivBack here is a LottieAnimationView, and imgShadow and ivMoreTitle are
 * added. A missing child ends bind with an exception naming its ID, so no binding exists without
 * all eight views.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

public final class LayoutTitleBarFenvelioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShadow;

  /**
   * Typed as LottieAnimationView, so the iv_back view in this layout must be one; a plain
   * ImageView under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivBack;

  @NonNull
  public final ImageView ivMoreTitle;

  @NonNull
  public final ImageView ivRightOne;

  @NonNull
  public final ImageView ivRightTwo;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with eight non-null children.
   */
  private LayoutTitleBarFenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShadow, @NonNull LottieAnimationView ivBack,
      @NonNull ImageView ivMoreTitle, @NonNull ImageView ivRightOne, @NonNull ImageView ivRightTwo,
      @NonNull LinearLayout rightView, @NonNull TextView tvRightText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgShadow = imgShadow;
    this.ivBack = ivBack;
    this.ivMoreTitle = ivMoreTitle;
    this.ivRightOne = ivRightOne;
    this.ivRightTwo = ivRightTwo;
    this.rightView = rightView;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarFenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into layout params,
    // and the caller supplies them when placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarFenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that match parent, while
    // the returned view stays the root itself. Attaching is left to addView below, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_title_bar_fenvelio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarFenvelioBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup first records its ID in id, so a break from any check leaves id naming exactly
    // the absent view. For example, if img_shadow exists but iv_back does not, the exception names
    // iv_back and the remaining six views are not searched.
    missingId: {
      id = R.id.img_shadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      LottieAnimationView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more_title;
      ImageView ivMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTitle == null) {
        break missingId;
      }

      id = R.id.iv_right_one;
      ImageView ivRightOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRightOne == null) {
        break missingId;
      }

      id = R.id.iv_right_two;
      ImageView ivRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTwo == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout means bind fails with ClassCastException if it is
      // handed the root of a different layout type.
      return new LayoutTitleBarFenvelioBinding((ConstraintLayout) rootView, imgShadow, ivBack,
          ivMoreTitle, ivRightOne, ivRightTwo, rightView, tvRightText, tvTitle);
    }
    // getResourceName expands the ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
