/*
 * Binds the layout_view_slide_to_unlock layout: a ConstraintLayout root holding two further
 * ConstraintLayouts, rl_root and rl_slide, plus the image iv_slide and the hint text tv_hint. bind
 * looks up the four child ids in the order iv_slide, rl_root, rl_slide, tv_hint, and the first one
 * missing is named in the thrown exception. relativeLayout4 is the root itself, so it and
 * getRoot() return the same object.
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

public final class LayoutViewSlideToUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final ImageView ivSlide;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final ConstraintLayout rlSlide;

  @NonNull
  public final TextView tvHint;

  private LayoutViewSlideToUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout4, @NonNull ImageView ivSlide,
      @NonNull ConstraintLayout rlRoot, @NonNull ConstraintLayout rlSlide,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.relativeLayout4 = relativeLayout4;
    this.ivSlide = ivSlide;
    this.rlRoot = rlRoot;
    this.rlSlide = rlSlide;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewSlideToUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewSlideToUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation, so passing a parent with attachToParent false
    // gives a detached root with the parent's layout params.
    View root = inflater.inflate(R.layout.layout_view_slide_to_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewSlideToUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast comes before every lookup, so a root of the wrong type throws ClassCastException
      // even when child ids are also missing.
      ConstraintLayout relativeLayout4 = (ConstraintLayout) rootView;

      id = R.id.iv_slide;
      ImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide == null) {
        break missingId;
      }

      id = R.id.rl_root;
      // Unlike the root, rl_root is found by id like the other children. Because the result is
      // assigned to ConstraintLayout, a view of another type here throws ClassCastException
      // instead of reporting a missing id.
      ConstraintLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rl_slide;
      ConstraintLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
      if (rlSlide == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new LayoutViewSlideToUnlockBinding((ConstraintLayout) rootView, relativeLayout4,
          ivSlide, rlRoot, rlSlide, tvHint);
    }
    // With rl_slide and tv_hint both missing, for instance, only the id rl_slide is reported,
    // since id was last set to rl_slide before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
