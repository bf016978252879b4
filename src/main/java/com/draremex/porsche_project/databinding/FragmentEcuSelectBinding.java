/*
 * Gives typed access to the views of the fragment_ecu_select layout, so callers can use them
 * without looking each one up. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called on a tree that was inflated elsewhere. bind finds each required child by
 * id and throws a NullPointerException that names the first id it cannot find. An instance holds
 * only the final references set by the private constructor, and getRoot returns the
 * ConstraintLayout that a fragment shows.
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

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.TitleBarFenveLio;

/**
 * The constructor is private and bind is the only caller shown, so each public field of an
 * instance has passed bind's null check.
 */
public final class FragmentEcuSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final ImageView clBrand;

  @NonNull
  public final ImageView clConfig;

  @NonNull
  public final ImageView clEcus;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * Unlike the other fields, this one is not found by id: bind casts the root to fill it, so
   * contentLayout == getRoot() for every instance bind builds.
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
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final LinearLayout layoutContinue;

  @NonNull
  public final ConstraintLayout obd2BrandSearch;

  @NonNull
  public final RecyclerView obd2RecyclerSearch;

  @NonNull
  public final RecyclerView obd2RecyclerView;

  @NonNull
  public final TextView textView27;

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
   * The arguments are stored unchanged. Keeping the constructor private means nothing can create
   * an instance that skips bind's checks.
   */
  private FragmentEcuSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allLayout, @NonNull ImageView clBrand, @NonNull ImageView clConfig,
      @NonNull ImageView clEcus, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etKey,
      @NonNull ImageView imageView21, @NonNull ImageView imageView27,
      @NonNull ImageView imageView28, @NonNull ImageView imageView29, @NonNull ImageView ivChecked,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSearch, @NonNull ConstraintLayout layoutCl,
      @NonNull LinearLayout layoutContinue, @NonNull ConstraintLayout obd2BrandSearch,
      @NonNull RecyclerView obd2RecyclerSearch, @NonNull RecyclerView obd2RecyclerView,
      @NonNull TextView textView27, @NonNull TextView textView33, @NonNull TitleBarFenveLio titleBar,
      @NonNull TextView tvBrandTxt, @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.allLayout = allLayout;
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
    this.ivChecked = ivChecked;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.layoutCl = layoutCl;
    this.layoutContinue = layoutContinue;
    this.obd2BrandSearch = obd2BrandSearch;
    this.obd2RecyclerSearch = obd2RecyclerSearch;
    this.obd2RecyclerView = obd2RecyclerView;
    this.textView27 = textView27;
    this.textView33 = textView33;
    this.titleBar = titleBar;
    this.tvBrandTxt = tvBrandTxt;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This ConstraintLayout is the whole inflated tree, the view a fragment would return as its
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentEcuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcuSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can build layout params that suit the parent's
    // type. Attach is always false here because attaching inside inflate makes it return the
    // parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_ecu_select, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcuSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A single labeled break from any failed lookup skips the constructor and goes straight to the
    // throw. Reaching the return means all of the views were found.
    missingId: {
      id = R.id.all_layout;
      // findChildViewById searches the descendants of rootView. The lookups run in this fixed
      // order, so if both all_layout and et_key are missing, the message names all_layout.
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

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

      // No id is set for this step, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException, not the missing-view error.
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

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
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

      id = R.id.layout_cl;
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.layout_continue;
      LinearLayout layoutContinue = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinue == null) {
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

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The lookup's result type is inferred from the variable. A view with the title_bar id that
      // is not a TitleBarFenveLio therefore fails with a ClassCastException, not a null.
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

      // The first argument is the same cast root that contentLayout already holds, so both
      // references point to one object.
      return new FragmentEcuSelectBinding((ConstraintLayout) rootView, allLayout, clBrand, clConfig,
          clEcus, constraintLayout6, contentLayout, etKey, imageView21, imageView27, imageView28,
          imageView29, ivChecked, ivDelete, ivSearch, layoutCl, layoutContinue, obd2BrandSearch,
          obd2RecyclerSearch, obd2RecyclerView, textView27, textView33, titleBar, tvBrandTxt, view6,
          view7);
    }
    // getResourceName returns the full package:type/entry form. For example, a layout without
    // et_key yields "com.draremex.porsche_project:id/et_key".
    String missingId = rootView.getResources().getResourceName(id);
    // id is the lookup that broke out of the block, so the message names exactly one missing view
    // even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
