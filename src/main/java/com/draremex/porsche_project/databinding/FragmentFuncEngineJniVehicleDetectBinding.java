/*
 * Gives typed access to the views of the fragment_func_engine_jni_vehicle_detect layout. The
 * inflate overloads build the view tree from that layout and hand its root to bind. bind finds
 * twelve required child views by ID and passes them to the private constructor, and it can also be
 * called on a tree inflated elsewhere. Each field is set once and never reassigned, so a binding
 * belongs to exactly one inflated tree. If a required view is missing, or the root is not a
 * ConstraintLayout, bind throws instead of returning a half-filled binding.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TabView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentFuncEngineJniVehicleDetectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final TextView btnEnterVin;

  @NonNull
  public final TextView btnSelectCarModel;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LottieAnimationView ivDetectStatus;

  @NonNull
  public final LinearLayout operationView;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvDetecting;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnreadVin;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private FragmentFuncEngineJniVehicleDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull TextView btnEnterVin,
      @NonNull TextView btnSelectCarModel, @NonNull TextView btnTryAgain,
      @NonNull IndicatorView indicatorView, @NonNull LottieAnimationView ivDetectStatus,
      @NonNull LinearLayout operationView, @NonNull TabView tabView, @NonNull UINewTopView topView,
      @NonNull TextView tvDetecting, @NonNull TextView tvTips, @NonNull TextView tvUnreadVin) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnEnterVin = btnEnterVin;
    this.btnSelectCarModel = btnSelectCarModel;
    this.btnTryAgain = btnTryAgain;
    this.indicatorView = indicatorView;
    this.ivDetectStatus = ivDetectStatus;
    this.operationView = operationView;
    this.tabView = tabView;
    this.topView = topView;
    this.tvDetecting = tvDetecting;
    this.tvTips = tvTips;
    this.tvUnreadVin = tvUnreadVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniVehicleDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniVehicleDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here. With
    // attach set to true the inflater would return the parent instead of the inflated root, and
    // bind would then be given the wrong view.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_vehicle_detect, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniVehicleDetectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view in this order. Later lookups are never run once one fails.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_enter_vin;
      TextView btnEnterVin = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterVin == null) {
        break missingId;
      }

      id = R.id.btn_select_car_model;
      TextView btnSelectCarModel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCarModel == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_detect_status;
      LottieAnimationView ivDetectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDetectStatus == null) {
        break missingId;
      }

      id = R.id.operation_view;
      LinearLayout operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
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

      id = R.id.tv_unread_vin;
      TextView tvUnreadVin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadVin == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new FragmentFuncEngineJniVehicleDetectBinding((ConstraintLayout) rootView, bannerView,
          btnEnterVin, btnSelectCarModel, btnTryAgain, indicatorView, ivDetectStatus, operationView,
          tabView, topView, tvDetecting, tvTips, tvUnreadVin);
    }
    // Turns the numeric ID into its full resource name for the message. For example, a missing
    // tv_tips ends the message with the package name followed by ":id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a layout lacking any required view fails at bind
    // time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
