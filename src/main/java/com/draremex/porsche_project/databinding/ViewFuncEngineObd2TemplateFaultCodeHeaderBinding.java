/*
 * Binds view_func_engine_obd2_template_fault_code_header. Its ConstraintLayout root holds a rescan
 * button, a nested ConstraintLayout for results, a faults text view, two Lottie animation views
 * and a plain view3. bind resolves the six children in declaration order and throws, naming the
 * first missing id, before any binding exists. A returned instance therefore has every field
 * non-null and inside getRoot's tree.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

public final class ViewFuncEngineObd2TemplateFaultCodeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button faultCodeRescan;

  /**
   * A separate ConstraintLayout nested under the root, not the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout faultCodeResult;

  @NonNull
  public final TextView faultsValue;

  /**
   * Typed to Lottie's view, so the layout must declare LottieAnimationView or a subclass under
   * red_circle_anim and scan_anim.
   */
  @NonNull
  public final LottieAnimationView redCircleAnim;

  @NonNull
  public final LottieAnimationView scanAnim;

  /**
   * Plain View, so any widget under view3 is accepted.
   */
  @NonNull
  public final View view3;

  private ViewFuncEngineObd2TemplateFaultCodeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button faultCodeRescan, @NonNull ConstraintLayout faultCodeResult,
      @NonNull TextView faultsValue, @NonNull LottieAnimationView redCircleAnim,
      @NonNull LottieAnimationView scanAnim, @NonNull View view3) {
    this.rootView = rootView;
    this.faultCodeRescan = faultCodeRescan;
    this.faultCodeResult = faultCodeResult;
    this.faultsValue = faultsValue;
    this.redCircleAnim = redCircleAnim;
    this.scanAnim = scanAnim;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuncEngineObd2TemplateFaultCodeHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuncEngineObd2TemplateFaultCodeHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build fitting layout params. addView
    // below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.view_func_engine_obd2_template_fault_code_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuncEngineObd2TemplateFaultCodeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the reported id is the earliest missing
      // one in that order.
      id = R.id.fault_code_rescan;
      Button faultCodeRescan = ViewBindings.findChildViewById(rootView, id);
      if (faultCodeRescan == null) {
        break missingId;
      }

      id = R.id.fault_code_result;
      ConstraintLayout faultCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (faultCodeResult == null) {
        break missingId;
      }

      id = R.id.faults_value;
      TextView faultsValue = ViewBindings.findChildViewById(rootView, id);
      if (faultsValue == null) {
        break missingId;
      }

      id = R.id.red_circle_anim;
      LottieAnimationView redCircleAnim = ViewBindings.findChildViewById(rootView, id);
      if (redCircleAnim == null) {
        break missingId;
      }

      id = R.id.scan_anim;
      LottieAnimationView scanAnim = ViewBindings.findChildViewById(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast, not searched, and must itself be a ConstraintLayout.
      return new ViewFuncEngineObd2TemplateFaultCodeHeaderBinding((ConstraintLayout) rootView,
          faultCodeRescan, faultCodeResult, faultsValue, redCircleAnim, scanAnim, view3);
    }
    // Example: with scan_anim absent, the first four lookups succeed and view3 is never tried.
    // getResourceName then turns id into a name ending in id/scan_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
