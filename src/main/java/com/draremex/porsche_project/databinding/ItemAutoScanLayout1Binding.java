/*
 * Binds the item_auto_scan_layout1 layout: a ConstraintLayout root with six required child views,
 * including a Lottie animation view and a plain View. inflate creates the layout, optionally
 * attaches it, and delegates to bind. bind resolves every id in sequence and throws on the first
 * one missing, so a returned instance always holds all six views.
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

public final class ItemAutoScanLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faultsCount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LottieAnimationView ivScanning;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvControlName;

  /**
   * Private so that only bind, after its null checks, can supply the views.
   */
  private ItemAutoScanLayout1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView faultsCount, @NonNull ImageView ivArrow,
      @NonNull LottieAnimationView ivScanning, @NonNull View lineView,
      @NonNull LinearLayout rightView, @NonNull TextView tvControlName) {
    this.rootView = rootView;
    this.faultsCount = faultsCount;
    this.ivArrow = ivArrow;
    this.ivScanning = ivScanning;
    this.lineView = lineView;
    this.rightView = rightView;
    this.tvControlName = tvControlName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static ItemAutoScanLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoScanLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately means a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_auto_scan_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search below rootView's children. If rootView is not a ViewGroup, the first lookup
   * returns null and binding fails on faults_count.
   */
  @NonNull
  public static ItemAutoScanLayout1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break leaves id on the first absent view. Example: if iv_arrow is missing, faults_count is
    // found, id becomes R.id.iv_arrow, and the second check breaks out.
    missingId: {
      id = R.id.faults_count;
      TextView faultsCount = ViewBindings.findChildViewById(rootView, id);
      if (faultsCount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_scanning;
      // Typed as LottieAnimationView, so a plain ImageView with the iv_scanning id would throw
      // ClassCastException here instead of being treated as missing.
      LottieAnimationView ivScanning = ViewBindings.findChildViewById(rootView, id);
      if (ivScanning == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Typed as plain View, so any view class with the line_view id is accepted; this step can
      // fail only by being absent.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_control_name;
      TextView tvControlName = ViewBindings.findChildViewById(rootView, id);
      if (tvControlName == null) {
        break missingId;
      }

      // Reached only after all six lookups; the root must also be a ConstraintLayout for the cast
      // to pass.
      return new ItemAutoScanLayout1Binding((ConstraintLayout) rootView, faultsCount, ivArrow,
          ivScanning, lineView, rightView, tvControlName);
    }
    // The message uses the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
