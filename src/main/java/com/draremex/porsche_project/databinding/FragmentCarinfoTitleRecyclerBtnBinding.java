/*
 * Gives typed access to the eleven required children of the fragment_carinfo_title_recycler_btn
 * layout, whose root is a ConstraintLayout. The inflate overloads build the layout and pass its
 * root to bind, which resolves the ids in field order and gives all views to the private
 * constructor. Besides platform and AndroidX widgets, the fields use custom classes from the
 * cn.selranix and com.talmedex packages, and each found view must match its declared type. The
 * first missing id ends the search with a NullPointerException naming it.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;
import com.talmedex.widget.EmptyView;

public final class FragmentCarinfoTitleRecyclerBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  /**
   * Typed as TextView, so a Button or any other TextView subclass under btn_upgrade passes the
   * lookup.
   */
  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView datastreamImg;

  @NonNull
  public final TextView datastreamTips;

  /**
   * Two separate EmptyView fields: empty_view and view_no_data are distinct ids, and bind requires
   * both.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerApp;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final UINewTopView topView;

  /**
   * CardView from AndroidX; the view under view_content must be that class or a subclass.
   */
  @NonNull
  public final CardView viewContent;

  @NonNull
  public final EmptyView viewNoData;

  private FragmentCarinfoTitleRecyclerBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull TextView btnUpgrade,
      @NonNull ImageView datastreamImg, @NonNull TextView datastreamTips,
      @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerApp,
      @NonNull RecyclerView subRecyclerView, @NonNull TextView tips, @NonNull UINewTopView topView,
      @NonNull CardView viewContent, @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnUpgrade = btnUpgrade;
    this.datastreamImg = datastreamImg;
    this.datastreamTips = datastreamTips;
    this.emptyView = emptyView;
    this.recyclerApp = recyclerApp;
    this.subRecyclerView = subRecyclerView;
    this.tips = tips;
    this.topView = topView;
    this.viewContent = viewContent;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarinfoTitleRecyclerBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no container layout parameters; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarinfoTitleRecyclerBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_carinfo_title_recycler_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarinfoTitleRecyclerBtnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups follow field order, so with several views missing only the earliest, starting from
    // bottom_view, is reported.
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

      id = R.id.recycler_app;
      RecyclerView recyclerApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApp == null) {
        break missingId;
      }

      id = R.id.sub_recycler_view;
      RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top_view;
      // The search stays within rootView's descendants, so a top_view in another part of the
      // window is not matched.
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_content;
      CardView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      EmptyView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCarinfoTitleRecyclerBtnBinding((ConstraintLayout) rootView, bottomView,
          btnUpgrade, datastreamImg, datastreamTips, emptyView, recyclerApp, subRecyclerView, tips,
          topView, viewContent, viewNoData);
    }
    // Example: with view_no_data absent, the ten earlier lookups succeed, id holds
    // R.id.view_no_data, and the message ends with a name like package:id/view_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
