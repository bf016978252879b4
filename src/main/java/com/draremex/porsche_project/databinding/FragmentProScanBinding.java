/*
 * Binds the fragment_pro_scan layout's views to typed fields: a TitleBarFenveLio, an EnhancedBar,
 * a LottieAnimationView, a RecyclerView, an ImageView, two LinearLayouts and three TextViews. Both
 * inflate() overloads pass their result to bind(). bind() first treats the root itself as the
 * content layout and then looks up the remaining ten views by ID in a fixed order. Any missing
 * view stops the lookups and raises a NullPointerException naming its ID. Otherwise it returns one
 * object holding all eleven references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.EnhancedBar;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentProScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: it is the root itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EnhancedBar enhancedbarScanning;

  @NonNull
  public final ImageView ivExportPdf;

  @NonNull
  public final LottieAnimationView lavScan;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout lvSelectCarInfo;

  @NonNull
  public final RecyclerView rvProScan;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvEcuName;

  @NonNull
  public final TextView tvFaultCodeCount;

  @NonNull
  public final TextView tvSelectsName;

  private FragmentProScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EnhancedBar enhancedbarScanning,
      @NonNull ImageView ivExportPdf, @NonNull LottieAnimationView lavScan,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout lvSelectCarInfo,
      @NonNull RecyclerView rvProScan, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvEcuName, @NonNull TextView tvFaultCodeCount,
      @NonNull TextView tvSelectsName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.enhancedbarScanning = enhancedbarScanning;
    this.ivExportPdf = ivExportPdf;
    this.lavScan = lavScan;
    this.linearLayout12 = linearLayout12;
    this.lvSelectCarInfo = lvSelectCarInfo;
    this.rvProScan = rvProScan;
    this.titleBar = titleBar;
    this.tvEcuName = tvEcuName;
    this.tvFaultCodeCount = tvFaultCodeCount;
    this.tvSelectsName = tvSelectsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are created for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_pro_scan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose top view is not a ConstraintLayout
      // fails with ClassCastException and never reaches the missing-ID message. contentLayout
      // needs no null check because rootView is the view being bound.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here each lookup sets id first, so a break leaves it on the failing ID. If lav_scan
      // is missing, the error names lav_scan and the seven later lookups are skipped.
      id = R.id.enhancedbar_scanning;
      EnhancedBar enhancedbarScanning = ViewBindings.findChildViewById(rootView, id);
      if (enhancedbarScanning == null) {
        break missingId;
      }

      id = R.id.iv_export_pdf;
      ImageView ivExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivExportPdf == null) {
        break missingId;
      }

      id = R.id.lav_scan;
      LottieAnimationView lavScan = ViewBindings.findChildViewById(rootView, id);
      if (lavScan == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.lv_select_car_info;
      LinearLayout lvSelectCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvSelectCarInfo == null) {
        break missingId;
      }

      id = R.id.rv_pro_scan;
      RecyclerView rvProScan = ViewBindings.findChildViewById(rootView, id);
      if (rvProScan == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The result is cast to TitleBarFenveLio on assignment. A view of another type with this ID
      // throws ClassCastException, not the missing-ID error.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ecu_name;
      TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuName == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_count;
      TextView tvFaultCodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeCount == null) {
        break missingId;
      }

      id = R.id.tv_selects_name;
      TextView tvSelectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectsName == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as contentLayout, matching the cast made at the
      // top of the block.
      return new FragmentProScanBinding((ConstraintLayout) rootView, contentLayout,
          enhancedbarScanning, ivExportPdf, lavScan, linearLayout12, lvSelectCarInfo, rvProScan,
          titleBar, tvEcuName, tvFaultCodeCount, tvSelectsName);
    }
    // The message carries only the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
