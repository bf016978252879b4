/*
 * Binds the OBD2 selection fragment layout: a title bar, a search field with search and delete
 * icons, two RecyclerViews, brand containers and three text labels. The inflate overloads create
 * the tree and route it through bind, which finds eleven children by ID. bind takes the content
 * container directly from the root rather than by lookup. All twelve public fields are final and
 * fixed at construction; any child not found stops binding with an exception naming that ID.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

public final class FragmentVehicleObd2SelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrandOther;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout obd2BrandSearch;

  @NonNull
  public final RecyclerView obd2RecyclerSearch;

  @NonNull
  public final RecyclerView obd2RecyclerView;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvConfigDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentVehicleObd2SelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrandOther, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText etKey, @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout obd2BrandSearch, @NonNull RecyclerView obd2RecyclerSearch,
      @NonNull RecyclerView obd2RecyclerView, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvBrand, @NonNull TextView tvConfigDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBrandOther = clBrandOther;
    this.contentLayout = contentLayout;
    this.etKey = etKey;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.obd2BrandSearch = obd2BrandSearch;
    this.obd2RecyclerSearch = obd2RecyclerSearch;
    this.obd2RecyclerView = obd2RecyclerView;
    this.titleBar = titleBar;
    this.tvBrand = tvBrand;
    this.tvConfigDesc = tvConfigDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleObd2SelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleObd2SelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the root is added below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_obd2_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleObd2SelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.cl_brand_other;
      // The first lookup; if cl_brand_other is absent, no other view is searched and the error
      // names this ID.
      ConstraintLayout clBrandOther = ViewBindings.findChildViewById(rootView, id);
      if (clBrandOther == null) {
        break missingId;
      }

      // No lookup and no null check here, so this step never triggers the missing-ID path. A root
      // that is not a ConstraintLayout throws a ClassCastException at this point, after
      // cl_brand_other was found but before the remaining lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.obd2_brand_search;
      ConstraintLayout obd2BrandSearch = ViewBindings.findChildViewById(rootView, id);
      if (obd2BrandSearch == null) {
        break missingId;
      }

      id = R.id.obd2_recycler_search;
      RecyclerView obd2RecyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (obd2RecyclerSearch == null) {
        break missingId;
      }

      id = R.id.obd2_recycler_view;
      RecyclerView obd2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (obd2RecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar here is a TitleBarFenveLio rather than the TitleBar used by other bindings,
      // so the view with this ID in this layout must be of that type.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_config_desc;
      TextView tvConfigDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is the last of eleven lookups; reaching the constructor means every searched ID
      // resolved.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so getRoot() and contentLayout
      // refer to the same view.
      return new FragmentVehicleObd2SelectBinding((ConstraintLayout) rootView, clBrandOther,
          contentLayout, etKey, ivDelete, ivSearch, obd2BrandSearch, obd2RecyclerSearch,
          obd2RecyclerView, titleBar, tvBrand, tvConfigDesc, tvTitle);
    }
    // Example: if et_key is absent, cl_brand_other has already been found and the root cast has
    // succeeded, so id holds R.id.et_key and the message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
