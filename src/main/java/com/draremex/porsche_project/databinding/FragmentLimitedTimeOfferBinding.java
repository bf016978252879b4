/*
 * Holds direct references to the views of the fragment_limited_time_offer layout, so callers don't
 * have to look them up again. Either inflate method inflates the layout and hands its root to
 * bind. bind resolves sixteen child views by id in a fixed order and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. The object is immutable: every view field
 * is final and set once, and getRoot returns the same root that bind received. If any listed id is
 * not found under the root, no binding is built and bind throws instead.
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

/**
 * Instances come only from bind, because the constructor is private, so each public field refers
 * to a view that was present when bind ran.
 */
public final class FragmentLimitedTimeOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LottieAnimationView lavSubTitle;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPoint;

  @NonNull
  public final RecyclerView rvIncludes;

  @NonNull
  public final TextView tvAcceptOffer;

  @NonNull
  public final TextView tvBuyTips;

  @NonNull
  public final TextView tvHourOnesDigit;

  @NonNull
  public final TextView tvHourTensDigit;

  @NonNull
  public final TextView tvRvTitle;

  @NonNull
  public final TextView tvSecondOnesDigit;

  @NonNull
  public final TextView tvSecondTensDigit;

  @NonNull
  public final TextView tvTimeOffer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDash;

  @NonNull
  public final View viewDash1;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the parameter
   * order must match the order in which bind passes the views.
   */
  private FragmentLimitedTimeOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LottieAnimationView lavSubTitle,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutPoint,
      @NonNull RecyclerView rvIncludes, @NonNull TextView tvAcceptOffer,
      @NonNull TextView tvBuyTips, @NonNull TextView tvHourOnesDigit,
      @NonNull TextView tvHourTensDigit, @NonNull TextView tvRvTitle,
      @NonNull TextView tvSecondOnesDigit, @NonNull TextView tvSecondTensDigit,
      @NonNull TextView tvTimeOffer, @NonNull TextView tvTitle, @NonNull View viewDash,
      @NonNull View viewDash1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lavSubTitle = lavSubTitle;
    this.layoutHeader = layoutHeader;
    this.layoutPoint = layoutPoint;
    this.rvIncludes = rvIncludes;
    this.tvAcceptOffer = tvAcceptOffer;
    this.tvBuyTips = tvBuyTips;
    this.tvHourOnesDigit = tvHourOnesDigit;
    this.tvHourTensDigit = tvHourTensDigit;
    this.tvRvTitle = tvRvTitle;
    this.tvSecondOnesDigit = tvSecondOnesDigit;
    this.tvSecondTensDigit = tvSecondTensDigit;
    this.tvTimeOffer = tvTimeOffer;
    this.tvTitle = tvTitle;
    this.viewDash = viewDash;
    this.viewDash1 = viewDash1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitedTimeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitedTimeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; addView below does the attaching, which
    // keeps root as the layout's own root rather than the parent. A non-null parent is still used
    // to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_limited_time_offer, parent, false);
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitedTimeOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so when break leaves the block, id names the view
    // that failed and the views after it are never looked up. For example, if btn_back is found
    // but lav_sub_title is not, id holds R.id.lav_sub_title at the break.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lav_sub_title;
      LottieAnimationView lavSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lavSubTitle == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_point;
      LinearLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.rv_includes;
      RecyclerView rvIncludes = ViewBindings.findChildViewById(rootView, id);
      if (rvIncludes == null) {
        break missingId;
      }

      id = R.id.tv_accept_offer;
      TextView tvAcceptOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptOffer == null) {
        break missingId;
      }

      id = R.id.tv_buy_tips;
      TextView tvBuyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_hour_ones_digit;
      TextView tvHourOnesDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourOnesDigit == null) {
        break missingId;
      }

      id = R.id.tv_hour_tens_digit;
      TextView tvHourTensDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTensDigit == null) {
        break missingId;
      }

      id = R.id.tv_rv_title;
      TextView tvRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_ones_digit;
      TextView tvSecondOnesDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOnesDigit == null) {
        break missingId;
      }

      id = R.id.tv_second_tens_digit;
      TextView tvSecondTensDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTensDigit == null) {
        break missingId;
      }

      id = R.id.tv_time_offer;
      TextView tvTimeOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOffer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dash;
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      id = R.id.view_dash1;
      View viewDash1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDash1 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new FragmentLimitedTimeOfferBinding((ConstraintLayout) rootView, btnBack, lavSubTitle,
          layoutHeader, layoutPoint, rvIncludes, tvAcceptOffer, tvBuyTips, tvHourOnesDigit,
          tvHourTensDigit, tvRvTitle, tvSecondOnesDigit, tvSecondTensDigit, tvTimeOffer, tvTitle,
          viewDash, viewDash1);
    }
    // getResourceName returns the full package:type/entry name, so in the lav_sub_title example
    // the message ends in :id/lav_sub_title. This local shares the label's name, which Java allows
    // because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; it signals that the layout and
    // this class disagree about which ids exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
