/*
 * Inflates the fragment_func_engine_jni_ecu_list layout, or wraps a view already inflated from it,
 * and exposes eight of its descendants as final fields. Both inflate overloads end in bind, which
 * looks the views up by id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Fields are assigned once, so a
 * binding always points at the one view tree it was built from.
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

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.talmedex.widget.EmptyView;

public final class FragmentFuncEngineJniEcuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final TextView faultsValue;

  @NonNull
  public final ConstraintLayout faultsView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Here top_view is a UINewTopView, while the feature page layout uses the same id for a
   * ConstraintLayout, so the field type follows the layout file, not the id.
   */
  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvFaults;

  @NonNull
  public final TextView tvMultimedia;

  @NonNull
  public final EmptyView viewNoData;

  private FragmentFuncEngineJniEcuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView faultsValue,
      @NonNull ConstraintLayout faultsView, @NonNull RecyclerView recyclerView,
      @NonNull UINewTopView topView, @NonNull TextView tvFaults, @NonNull TextView tvMultimedia,
      @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.faultsValue = faultsValue;
    this.faultsView = faultsView;
    this.recyclerView = recyclerView;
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

  @NonNull
  public static FragmentFuncEngineJniEcuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniEcuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because LayoutInflater.inflate with attach true returns
    // the parent rather than the layout root; parent is still passed so the root gets layout
    // params from it.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_ecu_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniEcuListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // lookup succeeded.
      return new FragmentFuncEngineJniEcuListBinding((ConstraintLayout) rootView, bottomView,
          faultsValue, faultsView, recyclerView, topView, tvFaults, tvMultimedia, viewNoData);
    }
    // Reached only through a break, with id holding the failing lookup: if bottom_view and
    // faults_value are found but faults_view is not, the message ends in the resource name for
    // id/faults_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
