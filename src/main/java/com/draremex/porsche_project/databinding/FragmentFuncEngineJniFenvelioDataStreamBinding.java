/*
 * Wraps the root ConstraintLayout of the data-stream fragment layout together with typed
 * references to its named child views, so calling code reads fields instead of repeating id
 * lookups. Callers either go through one of the two inflate overloads, which both end in bind, or
 * hand an already-inflated root straight to bind. bind resolves the children by id in a fixed
 * order and reports only the first id it cannot find. Every reference is final, so an instance
 * keeps the same views for its whole life.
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

/**
 * Binds fragment_func_engine_jni_fenvelio_data_stream. Its fifteen child views include a search
 * field, a list, an empty-state view and top and bottom bars. If any one is absent, bind throws,
 * so a returned instance never holds a null field.
 */
public final class FragmentFuncEngineJniFenvelioDataStreamBinding implements ViewBinding {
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
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check by the time it arrives here.
   */
  private FragmentFuncEngineJniFenvelioDataStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView btnUpgrade,
      @NonNull ImageView datastreamImg, @NonNull TextView datastreamTips,
      @NonNull EmptyView emptyView, @NonNull EditText etSearch, @NonNull LinearLayout headerLayout,
      @NonNull ImageView imageView3, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView tips, @NonNull UINewTopView topView,
      @NonNull TextView tvDescription, @NonNull TextView tvPid, @NonNull TextView tvValue) {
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
    // Returns the top-level view that bind received, not one of its children.
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniFenvelioDataStreamBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout_ attributes on the layout's root element produce no
    // LayoutParams until something adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniFenvelioDataStreamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // attachToRoot stays false and attaching is done below by hand, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_fenvelio_data_stream, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniFenvelioDataStreamBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out of the block, id
    // still holds the id that was not found.
    int id;
    // Labelled block: any break skips the constructor call and jumps to the error path below, so
    // reaching the return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches only below the root, not the root itself, and returns null when
      // nothing matches; its generic result is cast at this assignment, so a view of another class
      // under this id throws ClassCastException instead of yielding null.
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The checks run in this fixed order and stop at the first miss, so if both btn_upgrade and
      // tv_pid were absent only btn_upgrade would be reported.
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

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentFuncEngineJniFenvelioDataStreamBinding((ConstraintLayout) rootView,
          bottomView, btnUpgrade, datastreamImg, datastreamTips, emptyView, etSearch, headerLayout,
          imageView3, recyclerView, searchLayout, tips, topView, tvDescription, tvPid, tvValue);
    }
    // Turns the numeric id into its package-qualified resource name; a missing datastream_tips,
    // for example, yields a name of the form package:id/datastream_tips, which is appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore see a NullPointerException at bind time rather than a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
