/*
 * Binds R.layout.fragment_func_engine_jni_ecu_func_list to a single object holding its
 * ConstraintLayout root and twenty required children, from bottomView through viewNoData. The
 * inflate overloads build the tree and pass it to bind. bind searches for every child and
 * constructs the binding only when all twenty are present; otherwise it throws and names the first
 * absent id. The object holds no other state and does no work after construction.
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

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.talmedex.widget.EmptyView;

public final class FragmentFuncEngineJniEcuFuncListBinding implements ViewBinding {
  /**
   * The view bind was given, stored privately and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final TextView ecuCountMinute;

  @NonNull
  public final TextView ecuCountSecond;

  @NonNull
  public final TextView ecuCountSymbol;

  @NonNull
  public final LinearLayout ecuCountTimeView;

  @NonNull
  public final ImageView ecuIvPoint;

  /**
   * ecuSfdBetaView, ecuSfdView and faultsView are typed ConstraintLayout, so the layout must
   * declare them as that class or a subclass. A view of another class under one of these ids makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ecuSfdBetaView;

  @NonNull
  public final ConstraintLayout ecuSfdView;

  @NonNull
  public final TextView ecuTvSfdContent;

  @NonNull
  public final TextView ecuUnlockBtn;

  @NonNull
  public final TextView faultsValue;

  @NonNull
  public final ConstraintLayout faultsView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sfdLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvFaults;

  @NonNull
  public final TextView tvMultimedia;

  /**
   * Like every other child, viewNoData is required, so a tree without it makes bind throw.
   */
  @NonNull
  public final EmptyView viewNoData;

  /**
   * Takes the root plus all twenty children in bind's lookup order. Every argument has already
   * been null-checked, and each is stored unchanged in its final field.
   */
  private FragmentFuncEngineJniEcuFuncListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView ecuCountMinute,
      @NonNull TextView ecuCountSecond, @NonNull TextView ecuCountSymbol,
      @NonNull LinearLayout ecuCountTimeView, @NonNull ImageView ecuIvPoint,
      @NonNull ConstraintLayout ecuSfdBetaView, @NonNull ConstraintLayout ecuSfdView,
      @NonNull TextView ecuTvSfdContent, @NonNull TextView ecuUnlockBtn,
      @NonNull TextView faultsValue, @NonNull ConstraintLayout faultsView,
      @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout sfdLayout, @NonNull TextView textView2,
      @NonNull UINewTopView topView, @NonNull TextView tvFaults, @NonNull TextView tvMultimedia,
      @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ecuCountMinute = ecuCountMinute;
    this.ecuCountSecond = ecuCountSecond;
    this.ecuCountSymbol = ecuCountSymbol;
    this.ecuCountTimeView = ecuCountTimeView;
    this.ecuIvPoint = ecuIvPoint;
    this.ecuSfdBetaView = ecuSfdBetaView;
    this.ecuSfdView = ecuSfdView;
    this.ecuTvSfdContent = ecuTvSfdContent;
    this.ecuUnlockBtn = ecuUnlockBtn;
    this.faultsValue = faultsValue;
    this.faultsView = faultsView;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.sfdLayout = sfdLayout;
    this.textView2 = textView2;
    this.topView = topView;
    this.tvFaults = tvFaults;
    this.tvMultimedia = tvMultimedia;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false, so the
   * returned root has no parent until the caller adds it.
   */
  @NonNull
  public static FragmentFuncEngineJniEcuFuncListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniEcuFuncListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters because attachToRoot is false here.
    // Attaching happens in the next step, so bind always receives the layout's own root, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_ecu_func_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; with a null parent and attachToParent true, this
      // call throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniEcuFuncListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // The labelled break acts as a forward jump: a null lookup exits the block at once with id set
    // to the failing view, while a full set of lookups returns from inside.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ecu_count_minute;
      TextView ecuCountMinute = ViewBindings.findChildViewById(rootView, id);
      if (ecuCountMinute == null) {
        break missingId;
      }

      id = R.id.ecu_count_second;
      TextView ecuCountSecond = ViewBindings.findChildViewById(rootView, id);
      if (ecuCountSecond == null) {
        break missingId;
      }

      id = R.id.ecu_count_symbol;
      TextView ecuCountSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ecuCountSymbol == null) {
        break missingId;
      }

      id = R.id.ecu_count_time_view;
      LinearLayout ecuCountTimeView = ViewBindings.findChildViewById(rootView, id);
      if (ecuCountTimeView == null) {
        break missingId;
      }

      // Trace: a layout lacking ecu_iv_point passes the first five checks and breaks here with id
      // equal to R.id.ecu_iv_point, so the remaining lookups never run.
      id = R.id.ecu_iv_point;
      ImageView ecuIvPoint = ViewBindings.findChildViewById(rootView, id);
      if (ecuIvPoint == null) {
        break missingId;
      }

      id = R.id.ecu_sfd_beta_view;
      ConstraintLayout ecuSfdBetaView = ViewBindings.findChildViewById(rootView, id);
      if (ecuSfdBetaView == null) {
        break missingId;
      }

      id = R.id.ecu_sfd_view;
      ConstraintLayout ecuSfdView = ViewBindings.findChildViewById(rootView, id);
      if (ecuSfdView == null) {
        break missingId;
      }

      id = R.id.ecu_tv_sfd_content;
      TextView ecuTvSfdContent = ViewBindings.findChildViewById(rootView, id);
      if (ecuTvSfdContent == null) {
        break missingId;
      }

      id = R.id.ecu_unlock_btn;
      TextView ecuUnlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecuUnlockBtn == null) {
        break missingId;
      }

      id = R.id.faults_value;
      TextView faultsValue = ViewBindings.findChildViewById(rootView, id);
      if (faultsValue == null) {
        break missingId;
      }

      id = R.id.faults_view;
      ConstraintLayout faultsView = ViewBindings.findChildViewById(rootView, id);
      if (faultsView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sfd_layout;
      LinearLayout sfdLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfdLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_faults;
      TextView tvFaults = ViewBindings.findChildViewById(rootView, id);
      if (tvFaults == null) {
        break missingId;
      }

      id = R.id.tv_multimedia;
      TextView tvMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimedia == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      EmptyView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after every child was found.
      return new FragmentFuncEngineJniEcuFuncListBinding((ConstraintLayout) rootView, bottomView,
          ecuCountMinute, ecuCountSecond, ecuCountSymbol, ecuCountTimeView, ecuIvPoint,
          ecuSfdBetaView, ecuSfdView, ecuTvSfdContent, ecuUnlockBtn, faultsValue, faultsView,
          imageView2, recyclerView, sfdLayout, textView2, topView, tvFaults, tvMultimedia,
          viewNoData);
    }
    // getResourceName turns the id back into "package:type/entry", so the message ends with
    // something like ":id/ecu_iv_point", and a log shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
