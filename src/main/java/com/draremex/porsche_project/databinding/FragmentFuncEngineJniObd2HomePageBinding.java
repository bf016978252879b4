/*
 * Binds the OBD2 home page fragment layout, giving typed access to thirteen child views: several
 * TextViews and ImageViews, a LinearLayout, a nested ConstraintLayout, a RecyclerView, a TabView,
 * a LottieAnimationView and a top bar. The two inflate overloads inflate the layout and hand its
 * root to bind, and bind may also be called directly on a view inflated elsewhere. bind looks each
 * child up by id in a fixed order and either returns a complete binding or throws naming the first
 * id not found, so a caller never sees a partly filled instance.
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

public final class FragmentFuncEngineJniObd2HomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnScan;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ImageView ivBrandAaab;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scanView;

  /**
   * A widget from this app's weight package; bind requires the view under tab_view to be that
   * class.
   */
  @NonNull
  public final TabView tabView;

  /**
   * bind only locates this view; nothing here starts, stops or configures its animation.
   */
  @NonNull
  public final LottieAnimationView tapAnimation;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvVinValue;

  /**
   * Stores the thirteen children plus the root; reachable only through bind, after each argument
   * has passed its null check.
   */
  private FragmentFuncEngineJniObd2HomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnScan, @NonNull ImageView carImage, @NonNull ImageView ivBrandAaab,
      @NonNull LinearLayout linearLayout4, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout scanView, @NonNull TabView tabView,
      @NonNull LottieAnimationView tapAnimation, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull UINewTopView topView, @NonNull TextView tvBrand,
      @NonNull TextView tvVinValue) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.carImage = carImage;
    this.ivBrandAaab = ivBrandAaab;
    this.linearLayout4 = linearLayout4;
    this.recyclerView = recyclerView;
    this.scanView = scanView;
    this.tabView = tabView;
    this.tapAnimation = tapAnimation;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.topView = topView;
    this.tvBrand = tvBrand;
    this.tvVinValue = tvVinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniObd2HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniObd2HomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, reaches bind; parent
    // only supplies LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_obd2_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniObd2HomePageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below knows which id failed.
    int id;
    missingId: {
      // Checks start with btn_scan and end with tv_vin_value; a layout missing both car_image and
      // tv_brand reports car_image, the earlier one.
      id = R.id.btn_scan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.iv_brand_aaab;
      ImageView ivBrandAaab = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandAaab == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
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

      id = R.id.tab_view;
      // The cast to TabView happens at this assignment, so a different view class under tab_view
      // fails with ClassCastException rather than reaching the null check.
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tap_animation;
      LottieAnimationView tapAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tapAnimation == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      id = R.id.tv_vin_value;
      TextView tvVinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVinValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentFuncEngineJniObd2HomePageBinding((ConstraintLayout) rootView, btnScan,
          carImage, ivBrandAaab, linearLayout4, recyclerView, scanView, tabView, tapAnimation,
          textView2, textView3, topView, tvBrand, tvVinValue);
    }
    // A missing tv_vin_value, for example, gives a message ending in a name of the form
    // package:id/tv_vin_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
