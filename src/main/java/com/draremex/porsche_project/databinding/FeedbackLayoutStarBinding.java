/*
 * Binds the rating layout: a title, a content row and three image views for the bad, normal and
 * good choices, under a ConstraintLayout root. The inflate overloads create the views and forward
 * the root to bind. bind checks five ids in a fixed order and builds the holder only when all five
 * are present. Unlike the other bindings here, it has no field that repeats the root, and the root
 * is cast only when the holder is constructed.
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

public final class FeedbackLayoutStarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final TextView title;

  private FeedbackLayoutStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivBad, @NonNull ImageView ivGood,
      @NonNull ImageView ivNormal, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivNormal = ivNormal;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.feedback_layout_star, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; the
    // one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutStarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because id is updated before each lookup, a layout without iv_good but with content_layout
      // and iv_bad fails with a message that names iv_good.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups; a root that is not a ConstraintLayout
      // throws ClassCastException, while a missing child is reported first as a
      // NullPointerException.
      return new FeedbackLayoutStarBinding((ConstraintLayout) rootView, contentLayout, ivBad,
          ivGood, ivNormal, title);
    }
    // Turns the integer id into its resource name, of the form package:id/entry, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
