/*
 * Gives typed access to the views of the fragment_func_engine_jni_vehicle_page layout. The inflate
 * overloads build the tree and pass its root to bind, which finds nine required child views and
 * builds the binding through the private constructor. The fields are final and tied to that one
 * tree. A missing view or a root of the wrong class makes bind throw.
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
import com.draremex.porsche_project.weight.TabView;

public final class FragmentFuncEngineJniVehiclePageBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandBg;

  @NonNull
  public final ConstraintLayout brandView;

  /**
   * Held as a plain View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final UINewTopView topView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this, after each of the nine views has been found.
   */
  private FragmentFuncEngineJniVehiclePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandBg, @NonNull ConstraintLayout brandView, @NonNull View guideLine,
      @NonNull RecyclerView recyclerView, @NonNull TabView tabView, @NonNull UINewTopView topView,
      @NonNull TextView tvBrand, @NonNull TextView tvModel, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.brandBg = brandBg;
    this.brandView = brandView;
    this.guideLine = guideLine;
    this.recyclerView = recyclerView;
    this.tabView = tabView;
    this.topView = topView;
    this.tvBrand = tvBrand;
    this.tvModel = tvModel;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncEngineJniVehiclePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncEngineJniVehiclePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root even when a parent is given. The
    // parent then only provides layout params.
    View root = inflater.inflate(R.layout.fragment_func_engine_jni_vehicle_page, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncEngineJniVehiclePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the first view, in this order,
    // that could not be found.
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

      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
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

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Runs only if every lookup found its view. The cast fails with ClassCastException when the
      // root element is not a ConstraintLayout.
      return new FragmentFuncEngineJniVehiclePageBinding((ConstraintLayout) rootView, brandBg,
          brandView, guideLine, recyclerView, tabView, topView, tvBrand, tvModel, tvYear);
    }
    // Builds a message from the ID's full resource name. For example, a missing tv_year yields the
    // package name followed by ":id/tv_year".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
