/*
 * Binds the fragment_customize_loading layout: a ConstraintLayout root holding a Lottie animation
 * and five text views. inflate creates the tree and passes it to bind, which finds the six
 * children by id in a fixed order. bind builds the object only when all six are present; otherwise
 * it throws NullPointerException naming the first missing id. Fields are final and set once, so an
 * instance belongs to a single view tree.
 */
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

public final class FragmentCustomizeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvLoadingTitle;

  @NonNull
  public final TextView tvProgressValue;

  /**
   * Reached only from bind(). The five TextView arguments share a type, so their order must match
   * the call in bind(), because a swap would still compile.
   */
  private FragmentCustomizeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavLoading, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3, @NonNull TextView tvLoadingTitle,
      @NonNull TextView tvProgressValue) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvLoadingTitle = tvLoadingTitle;
    this.tvProgressValue = tvProgressValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customize_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break leaves it naming the missing view for the message
    // after this block.
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_item_1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_loading_title;
      TextView tvLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which is a
      // different failure from a missing id.
      return new FragmentCustomizeLoadingBinding((ConstraintLayout) rootView, lavLoading, tvItem1,
          tvItem2, tvItem3, tvLoadingTitle, tvProgressValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
