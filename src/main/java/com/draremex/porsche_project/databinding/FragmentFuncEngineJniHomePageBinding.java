/*
 * Binds the fragment_func_engine_jni_home_page layout to twenty typed views below a
 * ConstraintLayout root. Callers either use inflate, which creates the tree and passes its root to
 * bind, or call bind directly on a tree built from the same layout. bind checks the twenty ids one
 * after another in alphabetical order of the field names, from brand_image to vin_layout, and the
 * first absent one ends the lookups with an exception naming it. Only when all are present does
 * the private constructor store them; fields never change afterwards, so each inflated tree needs
 * its own binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TabView;

/**
 * The private constructor means every instance comes from bind, so all twenty fields are non-null
 * for its whole life.
 */
public final class FragmentFuncEngineJniHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final ConstraintLayout brandInfoView;

  /**
   * Bound as a TextView; this class attaches no listener to it or to any other view.
   */
  @NonNull
  public final TextView btnScan;

  @NonNull
  public final ImageView ivControlUnit;

  @NonNull
  public final ImageView ivRestModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scanView;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final TabView tabView;

  /**
   * Typed as LottieAnimationView from the Lottie library; the binding only holds it and starts no
   * animation.
   */
  @NonNull
  public final LottieAnimationView tapAnimation;

  @NonNull
  public final LinearLayout topInfoView;

  /**
   * top_view is a UINewTopView in this layout, as in the ecu list layout, while the feature page
   * layout uses the id for a ConstraintLayout.
   */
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
   * Arguments arrive in the same alphabetical order as the lookups in bind, so adding a view means
   * inserting it at the matching position in the fields, this parameter list and the call in bind.
   */
  private FragmentFuncEngineJniHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandImage, @NonNull ConstraintLayout brandInfoView,
      @NonNull TextView btnScan, @NonNull ImageView ivControlUnit, @NonNull ImageView ivRestModel,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout scanView,
      @NonNull LinearLayout serviceLayout, @NonNull TabView tabView,
      @NonNull LottieAnimationView tapAnimation, @NonNull LinearLayout topInfoView,
      @NonNull UINewTopView topView, @NonNull TextView tvBrand, @NonNull TextView tvMileage,
      @NonNull TextView tvMileageValue, @NonNull TextView tvModel, @NonNull TextView tvVin,
      @NonNull TextView tvVinValue, @NonNull TextView tvYear,
      @NonNull ConstraintLayout vinLayout) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandInfoView = brandInfoView;
    this.btnScan = btnScan;
    this.ivControlUnit = ivControlUnit;
    this.ivRestModel = ivRestModel;
    this.recyclerView = recyclerView;
    this.scanView = scanView;
    this.serviceLayout = serviceLayout;
    this.tabView = tabView;
    this.tapAnimation = tapAnimation;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniHomePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is created without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniHomePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attach true it would return parent, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_home_page, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in parent when bind runs, so a failed lookup leaves it attached.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty ids, for example a root inflated without this
   * class.
   */
  @NonNull
  public static FragmentFuncEngineJniHomePageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.btn_scan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.iv_control_unit;
      ImageView ivControlUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivControlUnit == null) {
        break missingId;
      }

      id = R.id.iv_rest_model;
      ImageView ivRestModel = ViewBindings.findChildViewById(rootView, id);
      if (ivRestModel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ConstraintLayout scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.service_layout;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // Halfway through the list; a missing tap_animation is reported only if the nine lookups
      // before it succeeded.
      id = R.id.tap_animation;
      LottieAnimationView tapAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tapAnimation == null) {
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

      // The cast to ConstraintLayout comes after every lookup, so a tree with the right ids but
      // another root type throws ClassCastException instead of the missing-view exception.
      return new FragmentFuncEngineJniHomePageBinding((ConstraintLayout) rootView, brandImage,
          brandInfoView, btnScan, ivControlUnit, ivRestModel, recyclerView, scanView, serviceLayout,
          tabView, tapAnimation, topInfoView, topView, tvBrand, tvMileage, tvMileageValue, tvModel,
          tvVin, tvVinValue, tvYear, vinLayout);
    }
    // id is the last one assigned before the break: if only tv_year is absent, the first eighteen
    // lookups succeed and the message ends in the resource name for id/tv_year, while vin_layout
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
