/*
 * Gives typed access to the views of the fragment_brand_select layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate it and call bind, which finds nineteen required
 * children by id, fills contentLayout from the root itself, and passes all twenty references plus
 * the root to the private constructor. The binding keeps no other state; its final fields point
 * into one inflated tree, and a missing id makes bind throw rather than return a partial object.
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

public final class FragmentBrandSelectBinding implements ViewBinding {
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
   * Refers to the same object as rootView; bind takes it from the root, not from a lookup, so it
   * can never be the view reported missing.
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

  /**
   * Typed as TitleBarFenveLio from the weight package, so callers can use its own methods without
   * casting.
   */
  @NonNull
  public final TitleBarFenveLio titleBar;

  @NonNull
  public final TextView tvBrandTxt;

  /**
   * Plain View type, so any kind of view placed under view6 satisfies bind.
   */
  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * bind passes the root twice, as rootView and as contentLayout, so both fields always hold one
   * instance.
   */
  private FragmentBrandSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clBrand, @NonNull ImageView clConfig, @NonNull ImageView clEcus,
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
  public static FragmentBrandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout parameters; the caller places getRoot()
    // into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, if asked for, is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brand_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The lookups run in field order, and the first failure ends the block, so when several views
    // are missing only the earliest in this order is reported.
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

      // No lookup and no change to id: the root is cast midway, so a root that is not a
      // ConstraintLayout throws ClassCastException before et_key and the later ids are even
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.et_key;
      // A match whose view is not an EditText throws ClassCastException at this assignment rather
      // than breaking out.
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
      // Two separate lists: obd2_recycler_search and obd2_recycler_view are distinct ids, and both
      // must exist in the layout whatever their visibility at run time.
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
      // The view under title_bar must be a TitleBarFenveLio or a subclass of it.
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

      // This second cast of the root cannot fail, because the same cast already succeeded when
      // contentLayout was set.
      return new FragmentBrandSelectBinding((ConstraintLayout) rootView, clBrand, clConfig, clEcus,
          constraintLayout6, contentLayout, etKey, imageView21, imageView27, imageView28, imageView29,
          ivDelete, ivSearch, obd2BrandSearch, obd2RecyclerSearch, obd2RecyclerView, textView33,
          titleBar, tvBrandTxt, view6, view7);
    }
    // Example: if only iv_delete and view7 are absent, the block stops at iv_delete, so the
    // message is "Missing required view with ID: " plus a name like package:id/iv_delete, and
    // view7 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
