/*
 * Maps the views of the fragment_config_select layout onto typed final fields, so callers reach
 * each view without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves every required id in a fixed order and builds an instance only if
 * all of them are found. An instance holds nothing but these view references, all set once at
 * construction, and getRoot returns the same ConstraintLayout that was bound.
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

/**
 * Every field is assigned exactly once in the private constructor, so an instance can only come
 * from inflate or bind, and its references never change afterwards.
 */
public final class FragmentConfigSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clBrand;

  @NonNull
  public final ImageView clConfig;

  @NonNull
  public final ImageView clEcus;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * This field is not looked up by id: bind stores the root view itself here, so contentLayout and
   * getRoot() refer to the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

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
  public final TextView textView33;

  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvBrandTxt;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * The constructor is private so that every argument has passed bind's null checks first. The
   * order of parameters must match the order of arguments in bind's single call.
   */
  private FragmentConfigSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clBrand,
      @NonNull ImageView clConfig, @NonNull ImageView clEcus,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText etKey, @NonNull ImageView imageView21, @NonNull ImageView imageView27,
      @NonNull ImageView imageView28, @NonNull ImageView imageView29, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull ConstraintLayout obd2BrandSearch,
      @NonNull RecyclerView obd2RecyclerSearch, @NonNull RecyclerView obd2RecyclerView,
      @NonNull TextView textView33, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvBrandTxt, @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.clConfig = clConfig;
    this.clEcus = clEcus;
    this.constraintLayout6 = constraintLayout6;
    this.contentLayout = contentLayout;
    this.etKey = etKey;
    this.imageView21 = imageView21;
    this.imageView27 = imageView27;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.obd2BrandSearch = obd2BrandSearch;
    this.obd2RecyclerSearch = obd2RecyclerSearch;
    this.obd2RecyclerView = obd2RecyclerView;
    this.textView33 = textView33;
    this.titleBar = titleBar;
    this.tvBrandTxt = tvBrandTxt;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent while leaving the add to the next step. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_config_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, so a lookup failure can still leave the root attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConfigSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each step writes its id before the lookup, so
    // a break leaves id holding exactly the view that was not found. Of several absent views, only
    // the first in this order is reported.
    missingId: {
      id = R.id.cl_brand;
      ImageView clBrand = ViewBindings.findChildViewById(rootView, id);
      if (clBrand == null) {
        break missingId;
      }

      id = R.id.cl_config;
      ImageView clConfig = ViewBindings.findChildViewById(rootView, id);
      if (clConfig == null) {
        break missingId;
      }

      id = R.id.cl_ecus;
      ImageView clEcus = ViewBindings.findChildViewById(rootView, id);
      if (clEcus == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      // This is a cast, not a lookup: if the layout's root is not a ConstraintLayout, it throws
      // ClassCastException here and the remaining lookups never run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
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

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The view under title_bar is assigned as a TitleBarFenveLio, so a different class at that
      // id fails with ClassCastException rather than returning null.
      TitleBarFenveLio titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_brand_txt;
      TextView tvBrandTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTxt == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups returned non-null. The root is cast
      // again for the private rootView field, but it is the same object passed as contentLayout.
      return new FragmentConfigSelectBinding((ConstraintLayout) rootView, clBrand, clConfig, clEcus,
          constraintLayout6, contentLayout, etKey, imageView21, imageView27, imageView28, imageView29,
          ivDelete, ivSearch, obd2BrandSearch, obd2RecyclerSearch, obd2RecyclerView, textView33,
          titleBar, tvBrandTxt, view6, view7);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for
    // example ending in id/et_key when etKey is absent. The exception therefore names the layout
    // id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
