/*
 * Wraps an inflated dialog_fenvelio_activate_feedback layout in an object whose fields point at
 * its seven child views, so callers reach them without their own id lookups. Either inflate method
 * builds the view tree, optionally adds it to a parent, and hands it to bind. bind looks up each
 * child by id in a fixed order, stops and throws at the first one it cannot find, and otherwise
 * calls the private constructor with the root and every child found. bind can also be run alone on
 * a tree inflated some other way.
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

/**
 * Holds the views of dialog_fenvelio_activate_feedback. Every field is non-null because bind
 * throws before the constructor runs if any view is missing.
 */
public final class DialogFenvelioActivateFeedbackBinding implements ViewBinding {
  /**
   * Same object as the root view passed to bind, cast to ConstraintLayout; getRoot returns it to
   * satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView failBtn;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final TextView successBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogFenvelioActivateFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView failBtn,
      @NonNull ImageView imageView9, @NonNull TextView skipBtn, @NonNull TextView successBtn,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.failBtn = failBtn;
    this.imageView9 = imageView9;
    this.skipBtn = skipBtn;
    this.successBtn = successBtn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenvelioActivateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenvelioActivateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root gets layout params matching that parent;
    // attachment happens separately below, and attachToParent may be true only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.dialog_fenvelio_activate_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenvelioActivateFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintLayout3;
      // findChildViewById searches the root's descendants, not the root itself, so each of these
      // ids must sit on a child of the inflated layout.
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.fail_btn;
      TextView failBtn = ViewBindings.findChildViewById(rootView, id);
      if (failBtn == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.success_btn;
      TextView successBtn = ViewBindings.findChildViewById(rootView, id);
      if (successBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than the missing-view error.
      return new DialogFenvelioActivateFeedbackBinding((ConstraintLayout) rootView,
          constraintLayout3, failBtn, imageView9, skipBtn, successBtn, tvContent, tvTitle);
    }
    // getResourceName gives the package:type/name form, so a missing fail_btn yields a message
    // ending in id/fail_btn; views after the missing one in the order above are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
