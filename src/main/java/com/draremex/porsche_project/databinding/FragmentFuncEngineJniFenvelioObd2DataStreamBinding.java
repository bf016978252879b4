/*
 * Wraps an inflated data-stream screen layout and holds typed references to its root
 * ConstraintLayout and fifteen child views, so callers do not look them up again. Either inflate
 * overload inflates the layout and passes the root to bind. A caller that already has the view
 * tree can call bind directly. bind resolves every required child by resource ID and builds the
 * instance through the private constructor. All references are final and set once, so an instance
 * stays tied to the one view tree it was built from.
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

public final class FragmentFuncEngineJniFenvelioObd2DataStreamBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot; it must be a ConstraintLayout or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once an instance exists, because bind throws before
   * construction if any of them is missing.
   */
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
   * Private so instances come only from bind, which has already found every argument in the root's
   * hierarchy.
   */
  private FragmentFuncEngineJniFenvelioObd2DataStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView btnUpgrade,
      @NonNull ImageView datastreamImg, @NonNull TextView datastreamTips,
      @NonNull EmptyView emptyView, @NonNull EditText etSearch, @NonNull LinearLayout headerLayout,
      @NonNull ImageView imageView3, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView tips,
      @NonNull UINewTopView topView, @NonNull TextView tvDescription, @NonNull TextView tvPid,
      @NonNull TextView tvValue) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in the fixed order below and stops at the first one absent; the labeled
   * block lets every failed check share one error path.
   */
  @NonNull
  public static FragmentFuncEngineJniFenvelioObd2DataStreamBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById returns null when no child carries the ID; a view of another class under
      // this ID fails the assignment with ClassCastException, not the missing-view error.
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

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new FragmentFuncEngineJniFenvelioObd2DataStreamBinding((ConstraintLayout) rootView,
          bottomView, btnUpgrade, datastreamImg, datastreamTips, emptyView, etSearch, headerLayout,
          imageView3, recyclerView, searchLayout, tips, topView, tvDescription, tvPid, tvValue);
    }
    // Example: if bottom_view and btn_upgrade resolve but datastream_img does not, id still equals
    // R.id.datastream_img here, so the message names that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at binding time, with the resource named, rather
    // than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @param parent the parent used for the layout parameters of the inflated view
   * @param attachToParent if {@code true}, the inflated view is added to {@code parent}
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioObd2DataStreamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated view itself, while parent still supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_fenvelio_obd2_data_stream, parent, false);
    // Attaching is done by hand afterwards, so the view is already in the parent when bind runs,
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater the layout inflater to be used for the inflation
   * @return a new instance of this binding
   */
  public static @NonNull FragmentFuncEngineJniFenvelioObd2DataStreamBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build layout parameters from, so the root's layout_
    // attributes are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }
}
