/*
 * Gives typed access to the views of fragment_messagebox_loading: a top and bottom view, a
 * LottieAnimationView, an ImageView and a content TextView. inflate creates the tree and passes
 * the root to bind. bind looks up the five children in a fixed order, stops at the first missing
 * one with an exception naming it, and otherwise stores them with the root.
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
import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;
import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Holds the views of fragment_messagebox_loading; after bind returns, every public field is non-null.
 */
public final class FragmentMessageboxLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  /**
   * Bound from loading_animation as a LottieAnimationView; nothing here loads or starts an
   * animation, so the view is left as the layout configured it.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Bound from loading_image, a plain ImageView separate from the animation view above.
   */
  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvContent;

  private FragmentMessageboxLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull UINewBottomView bottomView, @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView loadingImage, @NonNull UINewTopView topView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.loadingAnimation = loadingAnimation;
    this.loadingImage = loadingImage;
    this.topView = topView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageboxLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageboxLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards so that the returned view is the layout root that
    // bind needs. Using attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_messagebox_loading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageboxLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order bottom_view, loading_animation, loading_image, top_view,
    // tv_content, and id keeps the one that failed. If loading_image is absent, the error names
    // loading_image and top_view is never looked up.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; throws ClassCastException if the root of the layout is another
      // view type.
      return new FragmentMessageboxLoadingBinding((ConstraintLayout) rootView, bottomView, loadingAnimation, loadingImage, topView, tvContent);
    }
    // Builds the message from the resource's full name, for example package:id/loading_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
