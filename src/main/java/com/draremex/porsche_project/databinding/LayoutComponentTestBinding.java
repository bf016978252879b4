/*
 * Holds typed references into layout_component_test so callers can reach its title bar, component
 * image and text, lock and unlock views, start-time text and three precaution lines without
 * calling findViewById themselves. Both inflate overloads end in bind, which checks the ids one
 * after another and returns a holder only when every view is present. The root stays private and
 * is handed out through getRoot with its ConstraintLayout type. The children are public final
 * fields fixed at construction.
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
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Binds layout_component_test: a ConstraintLayout root with twelve required descendants, including
 * a TitleBarFenveLio at title_bar. Field names follow the ids, so ivComponentTxt holds a TextView,
 * not an ImageView.
 */
public final class LayoutComponentTestBinding implements ViewBinding {
  /**
   * Reached only through getRoot, whose return type is narrowed to ConstraintLayout, so callers
   * need no cast to use constraint-specific methods on the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView ivComponentImg;

  @NonNull
  public final TextView ivComponentTxt;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llStartTxt;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvPrecaution1;

  @NonNull
  public final TextView tvPrecaution2;

  @NonNull
  public final TextView tvPrecaution3;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUnlock;

  private LayoutComponentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStart, @NonNull ImageView imageView22,
      @NonNull ImageView ivComponentImg, @NonNull TextView ivComponentTxt,
      @NonNull ImageView ivLock, @NonNull LinearLayout llStartTxt,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvPrecaution1,
      @NonNull TextView tvPrecaution2, @NonNull TextView tvPrecaution3,
      @NonNull TextView tvStartTime, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.clStart = clStart;
    this.imageView22 = imageView22;
    this.ivComponentImg = ivComponentImg;
    this.ivComponentTxt = ivComponentTxt;
    this.ivLock = ivLock;
    this.llStartTxt = llStartTxt;
    this.titleBar = titleBar;
    this.tvPrecaution1 = tvPrecaution1;
    this.tvPrecaution2 = tvPrecaution2;
    this.tvPrecaution3 = tvPrecaution3;
    this.tvStartTime = tvStartTime;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComponentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComponentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the XML root take layout parameters from parent while deferring
    // the attach to the explicit addView below. That call requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_component_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComponentTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any of the twelve lookups jumps past the return to the throw below, carrying
    // that view's id; later ids are never checked. For example, if tv_precaution_2 and tv_unlock
    // are both absent, the message names tv_precaution_2 because it is looked up first.
    missingId: {
      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.iv_component_img;
      ImageView ivComponentImg = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentImg == null) {
        break missingId;
      }

      id = R.id.iv_component_txt;
      TextView ivComponentTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentTxt == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_start_txt;
      LinearLayout llStartTxt = ViewBindings.findChildViewById(rootView, id);
      if (llStartTxt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The result is assigned to a TitleBarFenveLio variable, so a view of another class at
      // title_bar fails here with ClassCastException rather than reaching the missing-view
      // message.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_precaution_1;
      TextView tvPrecaution1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecaution1 == null) {
        break missingId;
      }

      id = R.id.tv_precaution_2;
      TextView tvPrecaution2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecaution2 == null) {
        break missingId;
      }

      id = R.id.tv_precaution_3;
      TextView tvPrecaution3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecaution3 == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adding or removing a view means
      // changing the field, the constructor parameter, the lookup step and this call together.
      return new LayoutComponentTestBinding((ConstraintLayout) rootView, clStart, imageView22,
          ivComponentImg, ivComponentTxt, ivLock, llStartTxt, titleBar, tvPrecaution1, tvPrecaution2,
          tvPrecaution3, tvStartTime, tvUnlock);
    }
    // getResourceName turns the id left over from the failed step into its full package:type/entry
    // name, for example one ending in id/tv_start_time when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a holder with a null field, so every @NonNull field
    // above is backed by a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
