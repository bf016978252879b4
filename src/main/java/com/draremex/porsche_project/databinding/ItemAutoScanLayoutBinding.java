/*
 * Binds the item_auto_scan_layout layout: eleven required child views under a ConstraintLayout
 * root. It looks up the same ids as the item_auto_scan_layout1 binding, plus icon_control_status,
 * operate_view, table, tv_control_status and tv_operate. Each lookup is scoped to the given root,
 * so sharing ids across layouts causes no clash. inflate always ends in bind, which either returns
 * a fully populated holder or throws, naming the first id it could not find.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

/**
 * Shares the ViewBinding contract, so getRoot is the one entry point for the inflated view tree.
 */
public final class ItemAutoScanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faultsCount;

  @NonNull
  public final ImageView iconControlStatus;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LottieAnimationView ivScanning;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout operateView;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextView tvControlName;

  @NonNull
  public final TextView tvControlStatus;

  @NonNull
  public final TextView tvOperate;

  /**
   * Reachable only through bind, which supplies eleven views it has already confirmed are
   * non-null.
   */
  private ItemAutoScanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView faultsCount, @NonNull ImageView iconControlStatus,
      @NonNull ImageView ivArrow, @NonNull LottieAnimationView ivScanning, @NonNull View lineView,
      @NonNull LinearLayout operateView, @NonNull LinearLayout rightView,
      @NonNull TableLayout table, @NonNull TextView tvControlName,
      @NonNull TextView tvControlStatus, @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.faultsCount = faultsCount;
    this.iconControlStatus = iconControlStatus;
    this.ivArrow = ivArrow;
    this.ivScanning = ivScanning;
    this.lineView = lineView;
    this.operateView = operateView;
    this.rightView = rightView;
    this.table = table;
    this.tvControlName = tvControlName;
    this.tvControlStatus = tvControlStatus;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, leaving placement and layout params to the caller.
   */
  @NonNull
  public static ItemAutoScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens through addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views below rootView's children and casts rootView to ConstraintLayout at the end, so
   * rootView must be that class and must contain every id.
   */
  @NonNull
  public static ItemAutoScanLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // id is overwritten before each search, so a break leaves id on the missing view. Example:
    // with table absent, the seven earlier lookups succeed, id becomes R.id.table, and the eighth
    // check breaks.
    missingId: {
      id = R.id.faults_count;
      TextView faultsCount = ViewBindings.findChildViewById(rootView, id);
      if (faultsCount == null) {
        break missingId;
      }

      id = R.id.icon_control_status;
      ImageView iconControlStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconControlStatus == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_scanning;
      LottieAnimationView ivScanning = ViewBindings.findChildViewById(rootView, id);
      if (ivScanning == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Declared as plain View, so any view class carrying line_view satisfies this step.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.operate_view;
      LinearLayout operateView = ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.table;
      // The assignment casts to TableLayout, so a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tv_control_name;
      TextView tvControlName = ViewBindings.findChildViewById(rootView, id);
      if (tvControlName == null) {
        break missingId;
      }

      id = R.id.tv_control_status;
      TextView tvControlStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvControlStatus == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // Runs only once all eleven lookups are non-null, which backs every @NonNull field.
      return new ItemAutoScanLayoutBinding((ConstraintLayout) rootView, faultsCount,
          iconControlStatus, ivArrow, ivScanning, lineView, operateView, rightView, table,
          tvControlName, tvControlStatus, tvOperate);
    }
    // Builds a readable "package:id/name" string from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
