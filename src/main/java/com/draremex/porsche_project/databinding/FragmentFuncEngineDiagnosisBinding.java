/*
 * Holds typed references to the thirty views of the fragment_func_engine_diagnosis layout and to
 * its ConstraintLayout root, so callers reach them without their own findViewById calls. The
 * inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * looks up each required child by id in a fixed order and builds the object only once all thirty
 * are found. If any lookup comes back null, bind throws at once, naming the first missing id, so
 * an existing binding always has every field set. All fields are final, so nothing changes after
 * construction.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.CustomSlideView;

/**
 * Implements ViewBinding so code holding that interface can call getRoot. Every view field is
 * public and final so callers read views directly, and the only constructor is private, so
 * instances come only from bind or inflate.
 */
public final class FragmentFuncEngineDiagnosisBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backButtonLayout;

  @NonNull
  public final LinearLayout bottomOperationView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final LinearLayout faultsView;

  @NonNull
  public final LottieAnimationView ivScanning;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Separate from scanRecyclerView; each is found through its own id, recycler_view and
   * scan_recycler_view, so the two never refer to the same list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reportContent;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final LottieAnimationView scanProgressAnimation;

  @NonNull
  public final RecyclerView scanRecyclerView;

  @NonNull
  public final ConstraintLayout scanningView;

  @NonNull
  public final LottieAnimationView skeletonAnimation;

  @NonNull
  public final CustomSlideView slideToClear;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvFaultsCount;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvMileageValue;

  @NonNull
  public final TextView tvScanName;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvVinValue;

  @NonNull
  public final ConstraintLayout vehicleInfoView;

  @NonNull
  public final CardView viewContent;

  @NonNull
  public final ConstraintLayout vinLayout;

  /**
   * Only stores its arguments, relying on bind to have rejected nulls. Several parameters share a
   * type (seven TextViews, five LinearLayouts), so a swapped argument in the bind call would still
   * compile and silently bind the wrong view to a field.
   */
  private FragmentFuncEngineDiagnosisBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButtonLayout, @NonNull LinearLayout bottomOperationView,
      @NonNull UINewBottomView bottomView, @NonNull ImageView brandImage,
      @NonNull ImageView btnIcon, @NonNull LinearLayout faultsView,
      @NonNull LottieAnimationView ivScanning, @NonNull ConstraintLayout layoutTop,
      @NonNull View lineView, @NonNull FrameLayout loadingContainer, @NonNull ProgressBar pbLoading,
      @NonNull LinearLayout progressView, @NonNull RecyclerView recyclerView,
      @NonNull TextView reportContent, @NonNull LinearLayout reportLayout,
      @NonNull LottieAnimationView scanProgressAnimation, @NonNull RecyclerView scanRecyclerView,
      @NonNull ConstraintLayout scanningView, @NonNull LottieAnimationView skeletonAnimation,
      @NonNull CustomSlideView slideToClear, @NonNull UINewTopView topView,
      @NonNull TextView tvFaultsCount, @NonNull TextView tvMileage, @NonNull TextView tvMileageValue,
      @NonNull TextView tvScanName, @NonNull TextView tvVin, @NonNull TextView tvVinValue,
      @NonNull ConstraintLayout vehicleInfoView, @NonNull CardView viewContent,
      @NonNull ConstraintLayout vinLayout) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.bottomOperationView = bottomOperationView;
    this.bottomView = bottomView;
    this.brandImage = brandImage;
    this.btnIcon = btnIcon;
    this.faultsView = faultsView;
    this.ivScanning = ivScanning;
    this.layoutTop = layoutTop;
    this.lineView = lineView;
    this.loadingContainer = loadingContainer;
    this.pbLoading = pbLoading;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.reportContent = reportContent;
    this.reportLayout = reportLayout;
    this.scanProgressAnimation = scanProgressAnimation;
    this.scanRecyclerView = scanRecyclerView;
    this.scanningView = scanningView;
    this.skeletonAnimation = skeletonAnimation;
    this.slideToClear = slideToClear;
    this.topView = topView;
    this.tvFaultsCount = tvFaultsCount;
    this.tvMileage = tvMileage;
    this.tvMileageValue = tvMileageValue;
    this.tvScanName = tvScanName;
    this.tvVin = tvVin;
    this.tvVinValue = tvVinValue;
    this.vehicleInfoView = vehicleInfoView;
    this.viewContent = viewContent;
    this.vinLayout = vinLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the top of the tree that every field
   * points into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to one itself.
   */
  @NonNull
  public static FragmentFuncEngineDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with true, LayoutInflater returns the parent instead of the
    // inflated root, and bind needs the root. Passing parent still lets the root's layout params
    // be built for that parent's type.
    View root = inflater.inflate(R.layout.fragment_func_engine_diagnosis, parent, false);
    // Attaching is done by hand instead, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, including one the caller inflated itself.
   * rootView must be a ConstraintLayout, or the cast in the constructor call fails with
   * ClassCastException.
   */
  @NonNull
  public static FragmentFuncEngineDiagnosisBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the constructor and
    // falls through to the error path below, while success returns from inside the block.
    missingId: {
      // Each step assigns id before searching, so the error path names the right view. The order
      // only decides which id is reported when several are missing: if both brand_image and tv_vin
      // are absent, brand_image is reported because it is checked first.
      id = R.id.back_button_layout;
      // findChildViewById has a generic return type, so a view with this id but of another class
      // fails with ClassCastException at this assignment instead of reaching the null check.
      LinearLayout backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }

      id = R.id.bottom_operation_view;
      LinearLayout bottomOperationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperationView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.brand_image;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.btn_icon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.faults_view;
      LinearLayout faultsView = ViewBindings.findChildViewById(rootView, id);
      if (faultsView == null) {
        break missingId;
      }

      id = R.id.iv_scanning;
      LottieAnimationView ivScanning = ViewBindings.findChildViewById(rootView, id);
      if (ivScanning == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_content;
      TextView reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_layout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.scan_progress_animation;
      LottieAnimationView scanProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanProgressAnimation == null) {
        break missingId;
      }

      id = R.id.scan_recycler_view;
      RecyclerView scanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scanRecyclerView == null) {
        break missingId;
      }

      id = R.id.scanning_view;
      ConstraintLayout scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.skeleton_animation;
      LottieAnimationView skeletonAnimation = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAnimation == null) {
        break missingId;
      }

      id = R.id.slide_to_clear;
      // The result is typed as the app's CustomSlideView, so the view under slide_to_clear must be
      // that class or a subclass of it.
      CustomSlideView slideToClear = ViewBindings.findChildViewById(rootView, id);
      if (slideToClear == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_faults_count;
      TextView tvFaultsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultsCount == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_mileage_value;
      TextView tvMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageValue == null) {
        break missingId;
      }

      id = R.id.tv_scan_name;
      TextView tvScanName = ViewBindings.findChildViewById(rootView, id);
      if (tvScanName == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.tv_vin_value;
      TextView tvVinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVinValue == null) {
        break missingId;
      }

      id = R.id.vehicle_info_view;
      ConstraintLayout vehicleInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoView == null) {
        break missingId;
      }

      id = R.id.view_content;
      CardView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.vin_layout;
      ConstraintLayout vinLayout = ViewBindings.findChildViewById(rootView, id);
      if (vinLayout == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded, so every argument is non-null.
      return new FragmentFuncEngineDiagnosisBinding((ConstraintLayout) rootView, backButtonLayout,
          bottomOperationView, bottomView, brandImage, btnIcon, faultsView, ivScanning, layoutTop,
          lineView, loadingContainer, pbLoading, progressView, recyclerView, reportContent,
          reportLayout, scanProgressAnimation, scanRecyclerView, scanningView, skeletonAnimation,
          slideToClear, topView, tvFaultsCount, tvMileage, tvMileageValue, tvScanName, tvVin,
          tvVinValue, vehicleInfoView, viewContent, vinLayout);
    }
    // getResourceName turns the integer id into its full name, in the form package:id/tv_vin, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
