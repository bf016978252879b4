/*
 * Binds the dialog_service_satisfaction layout to typed fields for three rating images, a submit
 * text button and a title. Both inflate overloads pass the inflated root to bind, which resolves
 * every child id in order and throws on the first one missing. Unlike layouts whose root doubles
 * as content, here contentLayout is a separate LinearLayout child found by id, while getRoot
 * returns the outer ConstraintLayout.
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

import com.draremex.porsche_project.R;

public final class DialogServiceSatisfactionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * A child of the root found by id, so it is a different view from rootView.
   */
  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ImageView ivBad;

  @NonNull public final ImageView ivGood;

  @NonNull public final ImageView ivNormal;

  @NonNull public final TextView submitBtn;

  @NonNull public final TextView tvTitle;

  private DialogServiceSatisfactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivBad, @NonNull ImageView ivGood,
      @NonNull ImageView ivNormal, @NonNull TextView submitBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivNormal = ivNormal;
    this.submitBtn = submitBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceSatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout root is returned; attaching to the parent is
    // handled next.
    View root = inflater.inflate(R.layout.dialog_service_satisfaction, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceSatisfactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every required view, including contentLayout, goes through a lookup here. Order is
    // content_layout, iv_bad, iv_good, iv_normal, submit_btn, tv_title.
    missingId: {
      id = R.id.content_layout;
      // A missing content_layout ends the block at once, and the error names content_layout before
      // any image is checked.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, R.id.iv_bad);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, R.id.iv_good);
      if (ivGood == null) {
        break missingId;
      }

      // Example: if iv_normal and submit_btn are both absent, id holds R.id.iv_normal at the
      // break, so only iv_normal is reported.
      id = R.id.iv_normal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, R.id.iv_normal);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, R.id.submit_btn);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new DialogServiceSatisfactionBinding((ConstraintLayout) rootView, contentLayout, ivBad,
          ivGood, ivNormal, submitBtn, tvTitle);
    }
    // Turns the failed id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
