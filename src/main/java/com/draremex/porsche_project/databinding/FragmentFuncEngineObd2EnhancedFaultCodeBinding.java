package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.EnhancedBar;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Holds the views of a layout that shows a scan state and its fault-code result.
 */
public final class FragmentFuncEngineObd2EnhancedFaultCodeBinding implements ViewBinding {
  /**
   * Root of the tree, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three Lottie animation views. The others are redCircleAnim and scanAnim, each bound
   * separately.
   */
  @NonNull
  public final LottieAnimationView blueCircleAnim;

  @NonNull
  public final Button btnFuck;

  @NonNull
  public final RecyclerView enhancedRecycler;

  @NonNull
  public final EnhancedBar enhancedbarScanning;

  /**
   * A ConstraintLayout nested inside the root, distinct from the private rootView field.
   */
  @NonNull
  public final ConstraintLayout faultCodeResult;

  @NonNull
  public final TextView faultsValueBlue;

  @NonNull
  public final TextView faultsValueRed;

  @NonNull
  public final LottieAnimationView redCircleAnim;

  @NonNull
  public final LottieAnimationView scanAnim;

  @NonNull
  public final TitleBarFenveLio titleView;

  @NonNull
  public final TextView tvNoEcu;

  /**
   * Private, so bind is the only path that creates instances, and every argument has already been
   * found.
   */
  private FragmentFuncEngineObd2EnhancedFaultCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView blueCircleAnim, @NonNull Button btnFuck,
      @NonNull RecyclerView enhancedRecycler, @NonNull EnhancedBar enhancedbarScanning,
      @NonNull ConstraintLayout faultCodeResult, @NonNull TextView faultsValueBlue,
      @NonNull TextView faultsValueRed, @NonNull LottieAnimationView redCircleAnim,
      @NonNull LottieAnimationView scanAnim, @NonNull TitleBarFenveLio titleView,
      @NonNull TextView tvNoEcu) {
    this.rootView = rootView;
    this.blueCircleAnim = blueCircleAnim;
    this.btnFuck = btnFuck;
    this.enhancedRecycler = enhancedRecycler;
    this.enhancedbarScanning = enhancedbarScanning;
    this.faultCodeResult = faultCodeResult;
    this.faultsValueBlue = faultsValueBlue;
    this.faultsValueRed = faultsValueRed;
    this.redCircleAnim = redCircleAnim;
    this.scanAnim = scanAnim;
    this.titleView = titleView;
    this.tvNoEcu = tvNoEcu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineObd2EnhancedFaultCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineObd2EnhancedFaultCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the inflated root. Attaching, when
    // asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_func_engine_obd2_enhanced_fault_code, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineObd2EnhancedFaultCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // listing order. Views further down are not searched once one fails.
    missingId: {
      id = R.id.blue_circle_anim;
      LottieAnimationView blueCircleAnim = ViewBindings.findChildViewById(rootView, id);
      if (blueCircleAnim == null) {
        break missingId;
      }

      id = R.id.btn_fuck;
      Button btnFuck = ViewBindings.findChildViewById(rootView, id);
      if (btnFuck == null) {
        break missingId;
      }

      id = R.id.enhanced_recycler;
      RecyclerView enhancedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (enhancedRecycler == null) {
        break missingId;
      }

      id = R.id.enhancedbar_scanning;
      // The lookup's return type follows the variable's declared class. A view with this ID that
      // is not an EnhancedBar would throw ClassCastException at this assignment.
      EnhancedBar enhancedbarScanning = ViewBindings.findChildViewById(rootView, id);
      if (enhancedbarScanning == null) {
        break missingId;
      }

      id = R.id.fault_code_result;
      ConstraintLayout faultCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (faultCodeResult == null) {
        break missingId;
      }

      id = R.id.faults_value_blue;
      TextView faultsValueBlue = ViewBindings.findChildViewById(rootView, id);
      if (faultsValueBlue == null) {
        break missingId;
      }

      id = R.id.faults_value_red;
      TextView faultsValueRed = ViewBindings.findChildViewById(rootView, id);
      if (faultsValueRed == null) {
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

      id = R.id.title_view;
      // Like the EnhancedBar lookup, this fails with ClassCastException if the view with this ID
      // is not a TitleBarFenveLio.
      TitleBarFenveLio titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_no_ecu;
      TextView tvNoEcu = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEcu == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. Casting the root to ConstraintLayout throws
      // if the layout's root element is some other class.
      return new FragmentFuncEngineObd2EnhancedFaultCodeBinding((ConstraintLayout) rootView,
          blueCircleAnim, btnFuck, enhancedRecycler, enhancedbarScanning, faultCodeResult,
          faultsValueBlue, faultsValueRed, redCircleAnim, scanAnim, titleView, tvNoEcu);
    }
    // Maps the numeric ID to its full name. For example, a missing tv_no_ecu gives a message
    // ending in the package name followed by ":id/tv_no_ecu".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException stops binding at once, so no caller receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
