/*
 * Gives typed access to the six required children of the fragment_car_detail layout, whose root is
 * a ConstraintLayout. inflate builds the layout and calls bind, which finds each child by id in
 * order and passes them to the private constructor; the first missing id stops the search and is
 * named in a NullPointerException.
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

import cn.selranix.youshengpad2.ui.topview.UINewTopView;

import com.draremex.porsche_project.R;

public final class FragmentCarDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandBg;

  @NonNull
  public final ConstraintLayout brandView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as UINewTopView from the cn.selranix package, so a view of another class under top_view
   * throws ClassCastException in bind.
   */
  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvModel;

  private FragmentCarDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brandBg,
      @NonNull ConstraintLayout brandView, @NonNull RecyclerView recyclerView,
      @NonNull UINewTopView topView, @NonNull TextView tvBrand, @NonNull TextView tvModel) {
    this.rootView = rootView;
    this.brandBg = brandBg;
    this.brandView = brandView;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvBrand = tvBrand;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; when attachToParent is true the addView below does it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_car_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.brand_bg;
      ImageView brandBg = ViewBindings.findChildViewById(rootView, id);
      if (brandBg == null) {
        break missingId;
      }

      id = R.id.brand_view;
      ConstraintLayout brandView = ViewBindings.findChildViewById(rootView, id);
      if (brandView == null) {
        break missingId;
      }

      // The search covers only descendants of rootView, so views with the same id elsewhere in the
      // window are not picked up.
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

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // The root is cast after the six lookups, so a root of another ViewGroup type fails here
      // rather than with the missing-view message.
      return new FragmentCarDetailBinding((ConstraintLayout) rootView, brandBg, brandView,
          recyclerView, topView, tvBrand, tvModel);
    }
    // Example: without tv_model, id still holds R.id.tv_model and the message ends with a name of
    // the form package:id/tv_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
