/*
 * Holds typed references to the fifteen named children of
 * R.layout.fragment_func_engine_jni_data_stream, plus its ConstraintLayout root. Control runs from
 * either inflate overload into bind, which checks each id in turn. Only a complete set reaches the
 * private constructor; otherwise bind throws. Callers then read the public final fields directly,
 * and getRoot returns the view to install.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentFuncEngineJniDataStreamBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView datastreamImg;

  @NonNull
  public final TextView datastreamTips;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPid;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * final fields keep these references for the life of the binding.
   */
  private FragmentFuncEngineJniDataStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView btnUpgrade,
      @NonNull ImageView datastreamImg, @NonNull TextView datastreamTips,
      @NonNull EmptyView emptyView, @NonNull EditText etSearch,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imageView3,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchLayout,
      @NonNull TextView tips, @NonNull UINewTopView topView, @NonNull TextView tvDescription,
      @NonNull TextView tvPid, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnUpgrade = btnUpgrade;
    this.datastreamImg = datastreamImg;
    this.datastreamTips = datastreamTips;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.headerLayout = headerLayout;
    this.imageView3 = imageView3;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.tips = tips;
    this.topView = topView;
    this.tvDescription = tvDescription;
    this.tvPid = tvPid;
    this.tvValue = tvValue;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container until someone adds it.
   */
  @NonNull
  public static FragmentFuncEngineJniDataStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniDataStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent, while the explicit addView below does the attaching. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_data_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniDataStreamBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the id just tried.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.datastream_img;
      ImageView datastreamImg = ViewBindings.findChildViewById(rootView, id);
      if (datastreamImg == null) {
        break missingId;
      }

      id = R.id.datastream_tips;
      TextView datastreamTips = ViewBindings.findChildViewById(rootView, id);
      if (datastreamTips == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // If both tips and tv_pid are missing, this check fires first, so only tips appears in the
      // exception.
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_pid;
      TextView tvPid = ViewBindings.findChildViewById(rootView, id);
      if (tvPid == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentFuncEngineJniDataStreamBinding((ConstraintLayout) rootView, bottomView,
          btnUpgrade, datastreamImg, datastreamTips, emptyView, etSearch, headerLayout, imageView3,
          recyclerView, searchLayout, tips, topView, tvDescription, tvPid, tvValue);
    }
    // getResourceName returns the "package:type/entry" form, so a missing et_search gives a
    // message ending in ":id/et_search". NullPointerException is unchecked, so callers are not
    // forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
