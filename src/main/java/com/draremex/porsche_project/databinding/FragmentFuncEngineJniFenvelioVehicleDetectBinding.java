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
 * Binds the vehicle detect layout: a Lottie animation and two text views under a ConstraintLayout
 * root.
 */
public final class FragmentFuncEngineJniFenvelioVehicleDetectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivDetectStatusPrepare;

  @NonNull
  public final TextView tvDetecting;

  @NonNull
  public final TextView tvTips;

  private FragmentFuncEngineJniFenvelioVehicleDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivDetectStatusPrepare, @NonNull TextView tvDetecting,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivDetectStatusPrepare = ivDetectStatusPrepare;
    this.tvDetecting = tvDetecting;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniFenvelioVehicleDetectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Breaking out leaves id on the first view not found, which the
    // exception then names.
    missingId: {
      id = R.id.iv_detect_status_prepare;
      LottieAnimationView ivDetectStatusPrepare = ViewBindings.findChildViewById(rootView, id);
      if (ivDetectStatusPrepare == null) {
        break missingId;
      }

      id = R.id.tv_detecting;
      TextView tvDetecting = ViewBindings.findChildViewById(rootView, id);
      if (tvDetecting == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentFuncEngineJniFenvelioVehicleDetectBinding((ConstraintLayout) rootView,
          ivDetectStatusPrepare, tvDetecting, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @param parent the parent used for the layout parameters of the inflated view
   * @param attachToParent if {@code true}, the inflated view is added to {@code parent}
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioVehicleDetectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root, not the parent, is returned. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_fenvelio_vehicle_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioVehicleDetectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
