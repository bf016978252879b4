/*
 * Binds the vehicle-select fragment layout to three required children: a top bar, a bottom bar and
 * a RecyclerView of car information. The two inflate overloads converge on one path that inflates
 * without the inflater attaching, optionally adds the root to the parent, and passes it to bind.
 * bind looks up each child by ID in field order and builds the holder only when all three are
 * found. Otherwise it throws, naming the first absent ID.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView;
import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentVehicleSelectBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINewBottomView bottomView;

  @NonNull
  public final RecyclerView recyclerCarInfo;

  @NonNull
  public final UINewTopView topView;

  private FragmentVehicleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINewBottomView bottomView, @NonNull RecyclerView recyclerCarInfo,
      @NonNull UINewTopView topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.recyclerCarInfo = recyclerCarInfo;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and lacks container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; adding the view is left to the explicit
    // addView below, which needs that parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vehicle_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.bottom_view;
      // The bar types are external custom views, but the lookup treats them like any other view
      // and returns null if no child has this ID.
      UINewBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.recycler_car_info;
      RecyclerView recyclerCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCarInfo == null) {
        break missingId;
      }

      id = R.id.top_view;
      UINewTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast is the last check made.
      return new FragmentVehicleSelectBinding((ConstraintLayout) rootView, bottomView,
          recyclerCarInfo, topView);
    }
    // Example: if recycler_car_info is absent, id holds R.id.recycler_car_info, and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
