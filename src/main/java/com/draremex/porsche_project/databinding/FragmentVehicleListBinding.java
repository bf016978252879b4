/*
 * Binds the vehicle-list fragment layout to seven required children: top and bottom bars, a brand
 * background image, two RecyclerViews, a card container and an empty-state view. Inflation builds
 * the tree without the inflater attaching it, optionally adds it to the parent, and passes the
 * root to bind. bind resolves each child by ID in declaration order and fills the final fields
 * through the private constructor. The first lookup that returns null aborts binding with an
 * exception naming that ID.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class FragmentVehicleListBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must use one as its top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final ImageView brandBg;

  @NonNull
  public final RecyclerView recyclerApp;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final CardView viewContent;

  @NonNull
  public final EmptyView viewNoData;

  private FragmentVehicleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull ImageView brandBg,
      @NonNull RecyclerView recyclerApp, @NonNull RecyclerView subRecyclerView,
      @NonNull UINewTopView topView, @NonNull CardView viewContent,
      @NonNull EmptyView viewNoData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.brandBg = brandBg;
    this.recyclerApp = recyclerApp;
    this.subRecyclerView = subRecyclerView;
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
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separated from inflation so that bind always receives the layout's own root
    // view, whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.bottom_view;
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.brand_bg;
      // Each lookup overwrites id first, so by the time a null check fails, id already names the
      // view being sought.
      ImageView brandBg = ViewBindings.findChildViewById(rootView, id);
      if (brandBg == null) {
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

      id = R.id.top_view;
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
      // view_no_data is checked last; if it alone is absent, the six earlier lookups have
      // succeeded and are discarded when the exception is thrown.
      EmptyView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups, so a wrong root type surfaces as
      // a ClassCastException rather than a missing-ID message.
      return new FragmentVehicleListBinding((ConstraintLayout) rootView, bottomView, brandBg,
          recyclerApp, subRecyclerView, topView, viewContent, viewNoData);
    }
    // Example: with top_view absent but bottom_view through sub_recycler_view present, id holds
    // R.id.top_view, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
