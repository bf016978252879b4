/*
 * Collects the views of the diagnostic-report-detail layout into one object so callers reach each
 * view through a typed final field. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up every required id beneath the root, checks each result for null, and passes
 * them all to the private constructor. The first id that returns null stops the lookups and raises
 * a NullPointerException naming that id. The fields are assigned once and point into the tree
 * handed to bind, so one instance belongs to exactly one inflated tree.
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
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * Instances come only from bind, which calls the private constructor after every lookup has
 * succeeded.
 */
public final class FragmentDiagnosticReportDetailBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Declared as plain View, so the lookup for car_line accepts an element of any view class.
   */
  @NonNull
  public final View carLine;

  @NonNull
  public final TextView goNow;

  @NonNull
  public final ImageView ivCarImage;

  /**
   * ivCount1 to ivCount4 and ivName1 to ivName4 are declared TextView, so the matching layout
   * elements must be TextView or a subclass or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivCount1;

  @NonNull
  public final TextView ivCount2;

  @NonNull
  public final TextView ivCount3;

  @NonNull
  public final TextView ivCount4;

  /**
   * ivIndicator1 to ivIndicator4 are typed ImageView; as with every field, the declared type
   * decides what bind accepts.
   */
  @NonNull
  public final ImageView ivIndicator1;

  @NonNull
  public final ImageView ivIndicator2;

  @NonNull
  public final ImageView ivIndicator3;

  @NonNull
  public final ImageView ivIndicator4;

  @NonNull
  public final TextView ivName1;

  @NonNull
  public final TextView ivName2;

  @NonNull
  public final TextView ivName3;

  @NonNull
  public final TextView ivName4;

  /**
   * The element with id lav_circle must be a LottieAnimationView, since the lookup result is
   * assigned to this type.
   */
  @NonNull
  public final LottieAnimationView lavCircle;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutCar;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutTab3;

  @NonNull
  public final LinearLayout layoutTab4;

  @NonNull
  public final LinearLayout layoutUnlockButton;

  /**
   * linearLayout1 to linearLayout4 are typed ConstraintLayout, and bind checks against that type,
   * not against the wording of the field names.
   */
  @NonNull
  public final ConstraintLayout linearLayout1;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ConstraintLayout linearLayout9;

  @NonNull
  public final ImageView mask1;

  @NonNull
  public final ImageView mask2;

  @NonNull
  public final ImageView mask3;

  @NonNull
  public final ImageView mask4;

  @NonNull
  public final ImageView mask5;

  @NonNull
  public final ImageView mask6;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager, so
   * callers must do so before items appear.
   */
  @NonNull
  public final RecyclerView rvDiagnostic;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvAdapterName;

  @NonNull
  public final TextView tvCarModelName;

  @NonNull
  public final TextView tvCarVin;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUnlock;

  private FragmentDiagnosticReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View carLine, @NonNull TextView goNow,
      @NonNull ImageView ivCarImage, @NonNull TextView ivCount1, @NonNull TextView ivCount2,
      @NonNull TextView ivCount3, @NonNull TextView ivCount4, @NonNull ImageView ivIndicator1,
      @NonNull ImageView ivIndicator2, @NonNull ImageView ivIndicator3,
      @NonNull ImageView ivIndicator4, @NonNull TextView ivName1, @NonNull TextView ivName2,
      @NonNull TextView ivName3, @NonNull TextView ivName4, @NonNull LottieAnimationView lavCircle,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutCar, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutTab3, @NonNull LinearLayout layoutTab4,
      @NonNull LinearLayout layoutUnlockButton, @NonNull ConstraintLayout linearLayout1,
      @NonNull ConstraintLayout linearLayout2, @NonNull ConstraintLayout linearLayout3,
      @NonNull ConstraintLayout linearLayout4, @NonNull LinearLayout linearLayout6,
      @NonNull ConstraintLayout linearLayout9, @NonNull ImageView mask1, @NonNull ImageView mask2,
      @NonNull ImageView mask3, @NonNull ImageView mask4, @NonNull ImageView mask5,
      @NonNull ImageView mask6, @NonNull RecyclerView rvDiagnostic,
      @NonNull TitleBarFenveLio titleBar, @NonNull TextView tvAdapterName,
      @NonNull TextView tvCarModelName, @NonNull TextView tvCarVin, @NonNull TextView tvDate,
      @NonNull TextView tvUnlock) {
    // Adding a view means adding a field, a parameter, an assignment here and a lookup in bind
    // together; the constructor call at the end of bind must list arguments in this same order.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.carLine = carLine;
    this.goNow = goNow;
    this.ivCarImage = ivCarImage;
    this.ivCount1 = ivCount1;
    this.ivCount2 = ivCount2;
    this.ivCount3 = ivCount3;
    this.ivCount4 = ivCount4;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.ivIndicator3 = ivIndicator3;
    this.ivIndicator4 = ivIndicator4;
    this.ivName1 = ivName1;
    this.ivName2 = ivName2;
    this.ivName3 = ivName3;
    this.ivName4 = ivName4;
    this.lavCircle = lavCircle;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutCar = layoutCar;
    this.layoutInfo = layoutInfo;
    this.layoutTab3 = layoutTab3;
    this.layoutTab4 = layoutTab4;
    this.layoutUnlockButton = layoutUnlockButton;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout6 = linearLayout6;
    this.linearLayout9 = linearLayout9;
    this.mask1 = mask1;
    this.mask2 = mask2;
    this.mask3 = mask3;
    this.mask4 = mask4;
    this.mask5 = mask5;
    this.mask6 = mask6;
    this.rvDiagnostic = rvDiagnostic;
    this.titleBar = titleBar;
    this.tvAdapterName = tvAdapterName;
    this.tvCarModelName = tvCarModelName;
    this.tvCarVin = tvCarVin;
    this.tvDate = tvDate;
    this.tvUnlock = tvUnlock;
  }

  /**
   * Returns the layout's root for the caller to place in or return to its host; the child fields
   * all sit beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes get no LayoutParams from a parent and the
   * returned tree is detached.
   */
  @NonNull
  public static FragmentDiagnosticReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosticReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so LayoutParams can be built from the root's attributes, but
    // attachToRoot is false so inflate returns the new root itself rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_diagnostic_report_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but that cast happens only in the final constructor call,
   * so a wrong root type surfaces as ClassCastException only after every child lookup has passed.
   */
  @NonNull
  public static FragmentDiagnosticReportDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // A break leaves this labeled block without reaching the return, so control falls through to
    // the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // an element of the wrong class gives ClassCastException here, not the missing-view message.
      // Example: if bottom_layout and car_line exist but go_now does not, the break happens with
      // id equal to R.id.go_now and no later id is looked up.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.car_line;
      View carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.go_now;
      TextView goNow = ViewBindings.findChildViewById(rootView, id);
      if (goNow == null) {
        break missingId;
      }

      id = R.id.iv_car_image;
      ImageView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

      id = R.id.iv_count_1;
      TextView ivCount1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCount1 == null) {
        break missingId;
      }

      id = R.id.iv_count_2;
      TextView ivCount2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCount2 == null) {
        break missingId;
      }

      id = R.id.iv_count_3;
      TextView ivCount3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCount3 == null) {
        break missingId;
      }

      id = R.id.iv_count_4;
      TextView ivCount4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCount4 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_1;
      ImageView ivIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator1 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_2;
      ImageView ivIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator2 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_3;
      ImageView ivIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator3 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_4;
      ImageView ivIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator4 == null) {
        break missingId;
      }

      id = R.id.iv_name_1;
      TextView ivName1 = ViewBindings.findChildViewById(rootView, id);
      if (ivName1 == null) {
        break missingId;
      }

      id = R.id.iv_name_2;
      TextView ivName2 = ViewBindings.findChildViewById(rootView, id);
      if (ivName2 == null) {
        break missingId;
      }

      id = R.id.iv_name_3;
      TextView ivName3 = ViewBindings.findChildViewById(rootView, id);
      if (ivName3 == null) {
        break missingId;
      }

      id = R.id.iv_name_4;
      TextView ivName4 = ViewBindings.findChildViewById(rootView, id);
      if (ivName4 == null) {
        break missingId;
      }

      id = R.id.lav_circle;
      LottieAnimationView lavCircle = ViewBindings.findChildViewById(rootView, id);
      if (lavCircle == null) {
        break missingId;
      }

      id = R.id.layout_1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_car;
      ConstraintLayout layoutCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCar == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_tab_3;
      LinearLayout layoutTab3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab3 == null) {
        break missingId;
      }

      id = R.id.layout_tab_4;
      LinearLayout layoutTab4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab4 == null) {
        break missingId;
      }

      id = R.id.layout_unlock_button;
      LinearLayout layoutUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockButton == null) {
        break missingId;
      }

      id = R.id.linear_layout_1;
      ConstraintLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linear_layout_2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout_3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linear_layout_4;
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      ConstraintLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.mask1;
      ImageView mask1 = ViewBindings.findChildViewById(rootView, id);
      if (mask1 == null) {
        break missingId;
      }

      id = R.id.mask2;
      ImageView mask2 = ViewBindings.findChildViewById(rootView, id);
      if (mask2 == null) {
        break missingId;
      }

      id = R.id.mask3;
      ImageView mask3 = ViewBindings.findChildViewById(rootView, id);
      if (mask3 == null) {
        break missingId;
      }

      id = R.id.mask4;
      ImageView mask4 = ViewBindings.findChildViewById(rootView, id);
      if (mask4 == null) {
        break missingId;
      }

      id = R.id.mask5;
      ImageView mask5 = ViewBindings.findChildViewById(rootView, id);
      if (mask5 == null) {
        break missingId;
      }

      id = R.id.mask6;
      ImageView mask6 = ViewBindings.findChildViewById(rootView, id);
      if (mask6 == null) {
        break missingId;
      }

      id = R.id.rv_diagnostic;
      RecyclerView rvDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (rvDiagnostic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The element with id title_bar in this layout must be a TitleBarFenveLio or subclass; any
      // other view class fails the cast here.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_adapter_name;
      TextView tvAdapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterName == null) {
        break missingId;
      }

      id = R.id.tv_car_model_name;
      TextView tvCarModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModelName == null) {
        break missingId;
      }

      id = R.id.tv_car_vin;
      TextView tvCarVin = ViewBindings.findChildViewById(rootView, id);
      if (tvCarVin == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Many neighbouring arguments share a type, for example ivCount1 to ivCount4 are all
      // TextView, so swapping two of them still compiles but binds the wrong view to each field.
      return new FragmentDiagnosticReportDetailBinding((ConstraintLayout) rootView, bottomLayout,
          carLine, goNow, ivCarImage, ivCount1, ivCount2, ivCount3, ivCount4, ivIndicator1,
          ivIndicator2, ivIndicator3, ivIndicator4, ivName1, ivName2, ivName3, ivName4, lavCircle,
          layout1, layout2, layoutCar, layoutInfo, layoutTab3, layoutTab4, layoutUnlockButton,
          linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout6, linearLayout9,
          mask1, mask2, mask3, mask4, mask5, mask6, rvDiagnostic, titleBar, tvAdapterName,
          tvCarModelName, tvCarVin, tvDate, tvUnlock);
    }
    // Only reached through a break, with id holding the first lookup that returned null.
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.draremex.porsche_project:id/tv_date" when tv_date is the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
