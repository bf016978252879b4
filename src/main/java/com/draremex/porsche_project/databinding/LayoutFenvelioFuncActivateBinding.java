package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * A view binding class for the layout file {@code res/layout/layout_fenvelio_func_activate.xml}.
 *
 * <p>A new instance of this class can be retrieved in a few ways. First, if you are inflating the
 * layout file manually, use {@link #inflate(LayoutInflater)} to get a new instance. If you already
 * have an inflated {@link View} and need a view binding instance, use
 * {@link #bind(View)} instead.
 */
public final class LayoutFenvelioFuncActivateBinding implements ViewBinding {
  /**
   * Built only by bind, which checks every view before the private constructor runs, so each field
   * below is non-null and fixed for the life of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView activateAnimation;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final TextView tvAttentions;

  private LayoutFenvelioFuncActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView activateAnimation, @NonNull TextView btnFeedback,
      @NonNull TextView btnTryAgain, @NonNull TextView tvAttentions) {
    this.rootView = rootView;
    this.activateAnimation = activateAnimation;
    this.btnFeedback = btnFeedback;
    this.btnTryAgain = btnTryAgain;
    this.tvAttentions = tvAttentions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFenvelioFuncActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFenvelioFuncActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never attaches here, so bind always
    // gets the layout's own root. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_fenvelio_func_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFenvelioFuncActivateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Stops at the first missing view. When several are absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.activate_animation;
      LottieAnimationView activateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (activateAnimation == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_attentions;
      TextView tvAttentions = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentions == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. A root that is not a ConstraintLayout fails with
      // ClassCastException, not the named exception.
      return new LayoutFenvelioFuncActivateBinding((ConstraintLayout) rootView, activateAnimation,
          btnFeedback, btnTryAgain, tvAttentions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
