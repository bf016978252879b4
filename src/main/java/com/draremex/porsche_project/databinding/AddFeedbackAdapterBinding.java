/*
 * Holds typed references to the four children of the add_feedback_adapter layout under a
 * FrameLayout root: a ShapeableImageView, a TextView, an ImageView and a LinearLayout. Callers get
 * an instance only from inflate or bind. bind looks the children up in declaration order and
 * either builds the binding with all four or throws naming the first absent id.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AddFeedbackAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView fiv;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout photoInfo;

  private AddFeedbackAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView fiv, @NonNull TextView imageCount, @NonNull ImageView ivDel,
      @NonNull LinearLayout photoInfo) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.imageCount = imageCount;
    this.ivDel = ivDel;
    this.photoInfo = photoInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFeedbackAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFeedbackAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. It receives the view in the next
    // step if attachToParent is set, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.add_feedback_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFeedbackAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: with fiv present but image_count and iv_del both missing, the
      // message names image_count, because the block exits at the first failed check.
      id = R.id.fiv;
      ShapeableImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.photo_info;
      LinearLayout photoInfo = ViewBindings.findChildViewById(rootView, id);
      if (photoInfo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new AddFeedbackAdapterBinding((FrameLayout) rootView, fiv, imageCount, ivDel,
          photoInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
