/*
 * Wraps the views of the item_language_banner layout so callers use typed fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves the nine child views by id, throws with the resource name of the first one it cannot
 * find, and only then calls the private constructor. Every field is final and set once, so a
 * binding refers to one view tree for its whole life.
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
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class ItemLanguageBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView1;

  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final LottieAnimationView animationView3;

  @NonNull
  public final TextView brandPack;

  @NonNull
  public final QMUIProgressBar circleProgressBar;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private ItemLanguageBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView1, @NonNull LottieAnimationView animationView2,
      @NonNull LottieAnimationView animationView3, @NonNull TextView brandPack,
      @NonNull QMUIProgressBar circleProgressBar, @NonNull ImageView downloadBtn,
      @NonNull LinearLayout progressView, @NonNull TextView tvProgress, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.animationView3 = animationView3;
    this.brandPack = brandPack;
    this.circleProgressBar = circleProgressBar;
    this.downloadBtn = downloadBtn;
    this.progressView = progressView;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. A given parent still supplies layout params,
    // but LayoutInflater then returns the layout's own root instead of the parent, and that root
    // is what bind needs. Attaching is done by hand afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_language_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, with id still holding the id
    // just tried. If animation_view_1 and animation_view_2 are found but animation_view_3 is not,
    // the message names animation_view_3 and the remaining six ids are never searched.
    missingId: {
      id = R.id.animation_view_1;
      LottieAnimationView animationView1 = ViewBindings.findChildViewById(rootView, id);
      if (animationView1 == null) {
        break missingId;
      }

      id = R.id.animation_view_2;
      LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.animation_view_3;
      LottieAnimationView animationView3 = ViewBindings.findChildViewById(rootView, id);
      if (animationView3 == null) {
        break missingId;
      }

      id = R.id.brand_pack;
      TextView brandPack = ViewBindings.findChildViewById(rootView, id);
      if (brandPack == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      QMUIProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemLanguageBannerBinding((ConstraintLayout) rootView, animationView1,
          animationView2, animationView3, brandPack, circleProgressBar, downloadBtn, progressView,
          tvProgress, tvSize);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
