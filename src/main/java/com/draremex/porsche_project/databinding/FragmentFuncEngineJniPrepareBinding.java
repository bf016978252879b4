/*
 * Binds the views of the fragment_func_engine_jni_prepare layout to typed fields, so callers reach
 * them without repeated findViewById calls. Both inflate overloads end in bind, and bind is the
 * only place the private constructor is called. bind looks up each of the 22 required children in
 * a fixed order and stops at the first one it cannot find. Because every field is final and set
 * once, a binding never changes its views. The only shared state is the view tree under the root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TabView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * A binding holds a complete set of views or does not exist, since construction happens only after
 * every lookup in bind has succeeded.
 */
public final class FragmentFuncEngineJniPrepareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to ConstraintLayout, so a layout whose
   * root is another type throws ClassCastException before any binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final ConstraintLayout brandInfoView;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final QMUIProgressBar circleProgressBar;

  /**
   * A Guideline is bound like any visible view, so removing it from the layout makes bind fail
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * The fail, loop and success Lottie views are all held at the same time; this class sets no
   * visibility on them and only keeps the references.
   */
  @NonNull
  public final LottieAnimationView ivPrepareFail;

  @NonNull
  public final LottieAnimationView ivPrepareLoop;

  @NonNull
  public final LottieAnimationView ivPrepareSuccess;

  @NonNull
  public final ConstraintLayout prepareLayout;

  @NonNull
  public final TextView progressContent;

  @NonNull
  public final TextView progressDesc;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final LinearLayout topInfoView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvMileageValue;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvVinValue;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final ConstraintLayout vinLayout;

  /**
   * Arguments are stored without checks, so the non-null guarantee on each field comes entirely
   * from bind's lookups. The parameter order matches the argument order at the single call in
   * bind.
   */
  private FragmentFuncEngineJniPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandImage, @NonNull ConstraintLayout brandInfoView,
      @NonNull TextView btnTryAgain, @NonNull QMUIProgressBar circleProgressBar,
      @NonNull Guideline guideLine, @NonNull LottieAnimationView ivPrepareFail,
      @NonNull LottieAnimationView ivPrepareLoop, @NonNull LottieAnimationView ivPrepareSuccess,
      @NonNull ConstraintLayout prepareLayout, @NonNull TextView progressContent,
      @NonNull TextView progressDesc, @NonNull TabView tabView,
      @NonNull LinearLayout topInfoView, @NonNull UINewTopView topView, @NonNull TextView tvBrand,
      @NonNull TextView tvMileage, @NonNull TextView tvMileageValue, @NonNull TextView tvModel,
      @NonNull TextView tvVin, @NonNull TextView tvVinValue, @NonNull TextView tvYear,
      @NonNull ConstraintLayout vinLayout) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandInfoView = brandInfoView;
    this.btnTryAgain = btnTryAgain;
    this.circleProgressBar = circleProgressBar;
    this.guideLine = guideLine;
    this.ivPrepareFail = ivPrepareFail;
    this.ivPrepareLoop = ivPrepareLoop;
    this.ivPrepareSuccess = ivPrepareSuccess;
    this.prepareLayout = prepareLayout;
    this.progressContent = progressContent;
    this.progressDesc = progressDesc;
    this.tabView = tabView;
    this.topInfoView = topInfoView;
    this.topView = topView;
    this.tvBrand = tvBrand;
    this.tvMileage = tvMileage;
    this.tvMileageValue = tvMileageValue;
    this.tvModel = tvModel;
    this.tvVin = tvVin;
    this.tvVinValue = tvVinValue;
    this.tvYear = tvYear;
    this.vinLayout = vinLayout;
  }

  /**
   * Returns the same root instance on every call; nothing here re-inflates it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent the inflater has nothing to build
   * layout params from, so the root's layout_ attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentFuncEngineJniPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. attachToRoot
    // is false so that inflate returns the layout root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_prepare, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws even though the root may already have been added to
    // parent above.
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniPrepareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break leaves this block with id still holding the lookup that failed, which is how the
    // code after the block knows which name to report.
    missingId: {
      // Lookups run in field order. If both tv_vin and tv_year are absent, tv_vin is reported,
      // because it is checked first and the block exits there.
      id = R.id.brand_image;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brand_info_view;
      ConstraintLayout brandInfoView = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoView == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      QMUIProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_prepare_fail;
      LottieAnimationView ivPrepareFail = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepareFail == null) {
        break missingId;
      }

      id = R.id.iv_prepare_loop;
      LottieAnimationView ivPrepareLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepareLoop == null) {
        break missingId;
      }

      id = R.id.iv_prepare_success;
      LottieAnimationView ivPrepareSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepareSuccess == null) {
        break missingId;
      }

      id = R.id.prepare_layout;
      ConstraintLayout prepareLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepareLayout == null) {
        break missingId;
      }

      id = R.id.progress_content;
      TextView progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.progress_desc;
      TextView progressDesc = ViewBindings.findChildViewById(rootView, id);
      if (progressDesc == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.top_info_view;
      LinearLayout topInfoView = ViewBindings.findChildViewById(rootView, id);
      if (topInfoView == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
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

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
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

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.vin_layout;
      ConstraintLayout vinLayout = ViewBindings.findChildViewById(rootView, id);
      if (vinLayout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null.
      return new FragmentFuncEngineJniPrepareBinding((ConstraintLayout) rootView, brandImage,
          brandInfoView, btnTryAgain, circleProgressBar, guideLine, ivPrepareFail, ivPrepareLoop,
          ivPrepareSuccess, prepareLayout, progressContent, progressDesc, tabView, topInfoView,
          topView, tvBrand, tvMileage, tvMileageValue, tvModel, tvVin, tvVinValue, tvYear,
          vinLayout);
    }
    // getResourceName returns the full name in the form package:id/entry, and it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
