/*
 * Wraps the views of the fragment_home_fenvelio layout in one object, with each field typed to the
 * class of its view. Either inflate overload reads the layout and passes its root to bind. Callers
 * that already hold an inflated root call bind directly. bind looks up each required id in a fixed
 * order and stops at the first one it cannot find, so it either returns a complete binding or
 * throws. The private constructor only copies the views it is given into final fields, and the
 * object keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the views of R.layout.fragment_home_fenvelio, found by id in bind. Instances come only
 * from bind, which throws rather than leave a field null, so every public field can be used
 * without a null check.
 */
public final class FragmentHomeFenvelioBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so the layout's outer element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivTool;

  /**
   * The required type is ShapeableImageView, not plain ImageView. If a plain ImageView sits at
   * iv_user_avater, bind fails with ClassCastException rather than breaking out with a missing id.
   */
  @NonNull
  public final ShapeableImageView ivUserAvater;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutDiagnosticsReport;

  @NonNull
  public final ConstraintLayout layoutEntry;

  @NonNull
  public final ConstraintLayout layoutRepairGuide;

  @NonNull
  public final ConstraintLayout layoutSupportTicket;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView testBtn;

  /**
   * This view is held as a LottieAnimationView. A view of any other class at tv_bluetooth_connect
   * makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final LottieAnimationView tvBluetoothConnect;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDemoMode;

  @NonNull
  public final TextView tvLimitedOff;

  @NonNull
  public final TextView tvLimitedTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final TextView tvSupportCar;

  @NonNull
  public final TextView tvTool;

  @NonNull
  public final TextView tvWifiConnect;

  /**
   * Only bind calls this, and bind has already rejected every null. The parameter order must match
   * the argument list at the return in bind. Many parameters share a type, so swapping two would
   * still compile but would bind the wrong view to a field.
   */
  private FragmentHomeFenvelioBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ImageView imageView16,
      @NonNull ImageView imageView17, @NonNull ImageView imageView18, @NonNull ImageView ivBanner,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivTool, @NonNull ShapeableImageView ivUserAvater,
      @NonNull LinearLayout layoutButton, @NonNull ConstraintLayout layoutDiagnosticsReport,
      @NonNull ConstraintLayout layoutEntry, @NonNull ConstraintLayout layoutRepairGuide,
      @NonNull ConstraintLayout layoutSupportTicket, @NonNull LinearLayout layoutTools,
      @NonNull LinearLayout layoutTop, @NonNull TextView testBtn,
      @NonNull LottieAnimationView tvBluetoothConnect, @NonNull TextView tvCount,
      @NonNull TextView tvDemoMode, @NonNull TextView tvLimitedOff, @NonNull TextView tvLimitedTime,
      @NonNull TextView tvName, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvNewTag, @NonNull TextView tvSupportCar, @NonNull TextView tvTool,
      @NonNull TextView tvWifiConnect) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivTool = ivTool;
    this.ivUserAvater = ivUserAvater;
    this.layoutButton = layoutButton;
    this.layoutDiagnosticsReport = layoutDiagnosticsReport;
    this.layoutEntry = layoutEntry;
    this.layoutRepairGuide = layoutRepairGuide;
    this.layoutSupportTicket = layoutSupportTicket;
    this.layoutTools = layoutTools;
    this.layoutTop = layoutTop;
    this.testBtn = testBtn;
    this.tvBluetoothConnect = tvBluetoothConnect;
    this.tvCount = tvCount;
    this.tvDemoMode = tvDemoMode;
    this.tvLimitedOff = tvLimitedOff;
    this.tvLimitedTime = tvLimitedTime;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvNewTag = tvNewTag;
    this.tvSupportCar = tvSupportCar;
    this.tvTool = tvTool;
    this.tvWifiConnect = tvWifiConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is a covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeFenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything. The caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. When
    // LayoutInflater attaches, it returns the parent instead of the inflated view, so attaching by
    // hand below keeps the layout's own root as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_home_fenvelio, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent. With a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFenvelioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that failed. The
    // block ends in a return, so control only reaches the code after it through a break. For
    // example, if tv_count and tv_name are both absent, the search stops at tv_count because it is
    // checked first, and only that name appears in the message.
    missingId: {
      id = R.id.banner_view;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the variable's type, so a view of another class at the id throws
      // ClassCastException here instead of returning null.
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_tool;
      ImageView ivTool = ViewBindings.findChildViewById(rootView, id);
      if (ivTool == null) {
        break missingId;
      }

      id = R.id.iv_user_avater;
      ShapeableImageView ivUserAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvater == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_diagnostics_report;
      ConstraintLayout layoutDiagnosticsReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiagnosticsReport == null) {
        break missingId;
      }

      id = R.id.layout_entry;
      ConstraintLayout layoutEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry == null) {
        break missingId;
      }

      id = R.id.layout_repair_guide;
      ConstraintLayout layoutRepairGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepairGuide == null) {
        break missingId;
      }

      id = R.id.layout_support_ticket;
      ConstraintLayout layoutSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupportTicket == null) {
        break missingId;
      }

      id = R.id.layout_tools;
      LinearLayout layoutTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.testBtn;
      TextView testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_connect;
      LottieAnimationView tvBluetoothConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothConnect == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_demo_mode;
      TextView tvDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoMode == null) {
        break missingId;
      }

      id = R.id.tv_limited_off;
      TextView tvLimitedOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedOff == null) {
        break missingId;
      }

      id = R.id.tv_limited_time;
      TextView tvLimitedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_new_tag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.tv_support_car;
      TextView tvSupportCar = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportCar == null) {
        break missingId;
      }

      id = R.id.tv_tool;
      TextView tvTool = ViewBindings.findChildViewById(rootView, id);
      if (tvTool == null) {
        break missingId;
      }

      id = R.id.tv_wifi_connect;
      TextView tvWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect == null) {
        break missingId;
      }

      // This line is reached only when all thirty lookups succeeded. The cast of rootView still
      // fails with ClassCastException if the root is not a ConstraintLayout, even though every
      // child was found.
      return new FragmentHomeFenvelioBinding((ConstraintLayout) rootView, bannerView, imageView16,
          imageView17, imageView18, ivBanner, ivIcon, ivIcon1, ivIcon2, ivTool, ivUserAvater,
          layoutButton, layoutDiagnosticsReport, layoutEntry, layoutRepairGuide, layoutSupportTicket,
          layoutTools, layoutTop, testBtn, tvBluetoothConnect, tvCount, tvDemoMode, tvLimitedOff,
          tvLimitedTime, tvName, tvName1, tvName2, tvNewTag, tvSupportCar, tvTool, tvWifiConnect);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the view's name as written in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding object exists, so no partly filled binding ever
    // reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
