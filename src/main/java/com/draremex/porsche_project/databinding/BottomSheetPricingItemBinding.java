/*
 * Maps the bottom_sheet_pricing_item layout onto typed fields for its ConstraintLayout root and
 * seven children: two nested ConstraintLayouts, a RecyclerView, three TextViews and a plain View.
 * inflate creates the tree and calls bind. bind resolves each child by id in a fixed sequence and
 * returns a binding only when all seven exist. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing one.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class BottomSheetPricingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGoNow;

  @NonNull
  public final ConstraintLayout clObdProMax;

  @NonNull
  public final RecyclerView rvPricing;

  @NonNull
  public final TextView tvGoNowTxt;

  @NonNull
  public final TextView tvObdProMaxDesc;

  @NonNull
  public final TextView tvObdProMaxTitle;

  /**
   * Typed as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View viewIndicator;

  private BottomSheetPricingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoNow, @NonNull ConstraintLayout clObdProMax,
      @NonNull RecyclerView rvPricing, @NonNull TextView tvGoNowTxt,
      @NonNull TextView tvObdProMaxDesc, @NonNull TextView tvObdProMaxTitle,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.clGoNow = clGoNow;
    this.clObdProMax = clObdProMax;
    this.rvPricing = rvPricing;
    this.tvGoNowTxt = tvGoNowTxt;
    this.tvObdProMaxDesc = tvObdProMaxDesc;
    this.tvObdProMaxTitle = tvObdProMaxTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPricingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPricingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater; when a parent is
    // given, the root still gets layout params from it.
    View root = inflater.inflate(R.layout.bottom_sheet_pricing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPricingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, starting with cl_go_now. For example, if rv_pricing and
      // view_indicator are both absent, the exception names rv_pricing, since the block exits on
      // that third check.
      id = R.id.cl_go_now;
      ConstraintLayout clGoNow = ViewBindings.findChildViewById(rootView, id);
      if (clGoNow == null) {
        break missingId;
      }

      id = R.id.cl_obd_pro_max;
      ConstraintLayout clObdProMax = ViewBindings.findChildViewById(rootView, id);
      if (clObdProMax == null) {
        break missingId;
      }

      id = R.id.rv_pricing;
      RecyclerView rvPricing = ViewBindings.findChildViewById(rootView, id);
      if (rvPricing == null) {
        break missingId;
      }

      id = R.id.tv_go_now_txt;
      TextView tvGoNowTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoNowTxt == null) {
        break missingId;
      }

      id = R.id.tv_obd_pro_max_desc;
      TextView tvObdProMaxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvObdProMaxDesc == null) {
        break missingId;
      }

      id = R.id.tv_obd_pro_max_title;
      TextView tvObdProMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvObdProMaxTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // All seven lookups passed. The root is cast, so a layout whose root is not a
      // ConstraintLayout throws ClassCastException here.
      return new BottomSheetPricingItemBinding((ConstraintLayout) rootView, clGoNow, clObdProMax,
          rvPricing, tvGoNowTxt, tvObdProMaxDesc, tvObdProMaxTitle, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
