/*
 * Binds the fragment_home layout, whose root is a LinearLayout, to seventeen typed child views,
 * among them banner pagers, indicator views, animation views, constraint containers, a button and
 * a top view. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and builds the holder only when all are found; the first one missing ends the lookup and raises
 * an exception naming it. The fields are final, so a holder exposes the same view instances for
 * its whole life.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Implements ViewBinding so generic code can take getRoot() as the view to display; every field
 * points into the one view tree under rootView.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final TextView bannerDesc;
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final BannerViewPager bannerView;
  @NonNull
  public final TextView brandName;
  @NonNull
  public final TextView connect;
  @NonNull
  public final ConstraintLayout connectContainer;
  @NonNull
  public final TextView connectDesc;
  @NonNull
  public final LottieAnimationView dismissAnimationView;
  @NonNull
  public final FrameLayout floatContainer;
  @NonNull
  public final IndicatorView indicatorView;
  @NonNull
  public final ImageView ivRecharge;
  @NonNull
  public final BannerViewPager languageBannerView;
  @NonNull
  public final IndicatorView languageIndicatorView;
  @NonNull
  public final ConstraintLayout languageView;
  @NonNull
  public final LottieAnimationView step1;
  @NonNull
  public final LottieAnimationView step2;
  @NonNull
  public final Button testBtn;
  @NonNull
  public final UINewTopView topView;

  /**
   * Private so that instances come only from bind, which passes only non-null views found in the
   * same tree. The argument order must match the call at the end of bind.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerDesc,
      @NonNull BannerViewPager bannerView, @NonNull TextView brandName, @NonNull TextView connect,
      @NonNull ConstraintLayout connectContainer, @NonNull TextView connectDesc,
      @NonNull LottieAnimationView dismissAnimationView, @NonNull FrameLayout floatContainer,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivRecharge,
      @NonNull BannerViewPager languageBannerView,
      @NonNull IndicatorView languageIndicatorView, @NonNull ConstraintLayout languageView,
      @NonNull LottieAnimationView step1, @NonNull LottieAnimationView step2, @NonNull Button testBtn,
      @NonNull UINewTopView topView) {
    this.rootView = rootView;
    this.bannerDesc = bannerDesc;
    this.bannerView = bannerView;
    this.brandName = brandName;
    this.connect = connect;
    this.connectContainer = connectContainer;
    this.connectDesc = connectDesc;
    this.dismissAnimationView = dismissAnimationView;
    this.floatContainer = floatContainer;
    this.indicatorView = indicatorView;
    this.ivRecharge = ivRecharge;
    this.languageBannerView = languageBannerView;
    this.languageIndicatorView = languageIndicatorView;
    this.languageView = languageView;
    this.step1 = step1;
    this.step2 = step2;
    this.testBtn = testBtn;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a container. Use the
    // three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when asked to attach, then adds the root itself. This
    // way bind always receives the inflated root rather than the parent that an attaching inflate
    // would return. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view already inflated from fragment_home, as inflate supplies. A view from another
   * layout fails at the first of these ids it lacks.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in constructor-argument order, and only the first missing id is reported. For
    // example, if both step1 and test_btn are absent, the message names step1 because the block
    // exits there.
    missingId: {
      id = R.id.banner_desc;
      TextView bannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (bannerDesc == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.connect;
      TextView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connect_container;
      ConstraintLayout connectContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectContainer == null) {
        break missingId;
      }

      id = R.id.connect_desc;
      TextView connectDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectDesc == null) {
        break missingId;
      }

      id = R.id.dismiss_animation_view;
      LottieAnimationView dismissAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (dismissAnimationView == null) {
        break missingId;
      }

      id = R.id.float_container;
      FrameLayout floatContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatContainer == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_recharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.language_banner_view;
      BannerViewPager languageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (languageBannerView == null) {
        break missingId;
      }

      id = R.id.language_indicator_view;
      IndicatorView languageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (languageIndicatorView == null) {
        break missingId;
      }

      id = R.id.language_view;
      ConstraintLayout languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.step1;
      LottieAnimationView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      LottieAnimationView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.test_btn;
      Button testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast needs the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new FragmentHomeBinding((LinearLayout) rootView, bannerDesc, bannerView, brandName,
          connect, connectContainer, connectDesc, dismissAnimationView, floatContainer,
          indicatorView, ivRecharge, languageBannerView, languageIndicatorView, languageView, step1,
          step2, testBtn, topView);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/entry name
    // for the message. The exception type is NullPointerException even though the cause is a
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
