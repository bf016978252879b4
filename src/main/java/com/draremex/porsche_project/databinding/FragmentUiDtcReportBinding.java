/*
 * Turns the fragment_ui_dtc_report layout into typed view fields. inflate builds the tree and may
 * attach it to a parent, then bind looks up thirteen required children by ID. bind packs those
 * children, with the root, into final fields of one instance. The linearLayout2 field is not
 * looked up: it is the root ConstraintLayout itself, so it and getRoot return the same object. A
 * missing child ends bind with an exception naming that child's resource, so a partly filled
 * binding is never returned.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentUiDtcReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as linearLayout2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final TextView carInfo;

  @NonNull
  public final TextView carTypeTitle;

  @NonNull
  public final TextView carTypeValue;

  @NonNull
  public final RecyclerView cmControlRecycler;

  /**
   * Typed as plain View, so any view class under the flag ID satisfies bind.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final ImageView leftImgUp;

  /**
   * Assigned from the root cast in bind rather than from an ID lookup, so it is the root view
   * itself.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ImageView rightImgUp;

  @NonNull
  public final TextView testTime;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView vinTitle;

  @NonNull
  public final TextView vinValue;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentUiDtcReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView carInfo,
      @NonNull TextView carTypeTitle, @NonNull TextView carTypeValue,
      @NonNull RecyclerView cmControlRecycler, @NonNull View flag, @NonNull ImageView leftImgUp,
      @NonNull ConstraintLayout linearLayout2, @NonNull ImageView rightImgUp,
      @NonNull TextView testTime, @NonNull TextView timeTitle, @NonNull UINewTopView topView,
      @NonNull TextView vinTitle, @NonNull TextView vinValue) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.carInfo = carInfo;
    this.carTypeTitle = carTypeTitle;
    this.carTypeValue = carTypeValue;
    this.cmControlRecycler = cmControlRecycler;
    this.flag = flag;
    this.leftImgUp = leftImgUp;
    this.linearLayout2 = linearLayout2;
    this.rightImgUp = rightImgUp;
    this.testTime = testTime;
    this.timeTitle = timeTitle;
    this.topView = topView;
    this.vinTitle = vinTitle;
    this.vinValue = vinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiDtcReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiDtcReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. attachToRoot stays false, and attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_ui_dtc_report, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiDtcReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a null result breaks out with id naming the failed view.
    // For example, a missing cm_control_recycler lets four lookups pass, breaks on the fifth, and
    // the exception names cm_control_recycler.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.car_info;
      TextView carInfo = ViewBindings.findChildViewById(rootView, id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.car_type_title;
      TextView carTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTitle == null) {
        break missingId;
      }

      id = R.id.car_type_value;
      TextView carTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (carTypeValue == null) {
        break missingId;
      }

      id = R.id.cm_control_recycler;
      RecyclerView cmControlRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cmControlRecycler == null) {
        break missingId;
      }

      id = R.id.flag;
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.left_img_up;
      ImageView leftImgUp = ViewBindings.findChildViewById(rootView, id);
      if (leftImgUp == null) {
        break missingId;
      }

      // The cast sits between the left_img_up and right_img_up lookups. A root that is not a
      // ConstraintLayout throws ClassCastException before the last six lookups run.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.right_img_up;
      ImageView rightImgUp = ViewBindings.findChildViewById(rootView, id);
      if (rightImgUp == null) {
        break missingId;
      }

      id = R.id.test_time;
      TextView testTime = ViewBindings.findChildViewById(rootView, id);
      if (testTime == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.vin_title;
      TextView vinTitle = ViewBindings.findChildViewById(rootView, id);
      if (vinTitle == null) {
        break missingId;
      }

      id = R.id.vin_value;
      TextView vinValue = ViewBindings.findChildViewById(rootView, id);
      if (vinValue == null) {
        break missingId;
      }

      // The root is cast a second time, giving the same instance, so rootView and linearLayout2
      // refer to one object.
      return new FragmentUiDtcReportBinding((ConstraintLayout) rootView, bottomView, carInfo,
          carTypeTitle, carTypeValue, cmControlRecycler, flag, leftImgUp, linearLayout2,
          rightImgUp, testTime, timeTitle, topView, vinTitle, vinValue);
    }
    // id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
