/*
 * Gives typed access to the views of the home_functions_check_popup layout. Either inflate call
 * builds the view tree, adds it to a parent only on request, and hands the root to bind. bind
 * looks up eight child IDs in a fixed order and throws a NullPointerException that names the first
 * one it cannot find. Only a complete set of views reaches the private constructor, so every
 * public field is non-null once an instance exists, and getRoot returns the LinearLayout those
 * lookups ran under.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class HomeFunctionsCheckPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final RecyclerView rvAdapter;

  @NonNull
  public final TextView textViewA;

  @NonNull
  public final TextView textViewB;

  /**
   * Holds the view found under R.id.textViewC, typed as ImageView; the generic lookup casts to
   * this type, so any other widget under that ID makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ImageView textViewC;

  @NonNull
  public final TextView tvAdapterName;

  @NonNull
  public final View view13;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references without further checks.
   */
  private HomeFunctionsCheckPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHide, @NonNull LinearLayout llRefresh,
      @NonNull RecyclerView rvAdapter, @NonNull TextView textViewA, @NonNull TextView textViewB,
      @NonNull ImageView textViewC, @NonNull TextView tvAdapterName, @NonNull View view13) {
    this.rootView = rootView;
    this.llHide = llHide;
    this.llRefresh = llRefresh;
    this.rvAdapter = rvAdapter;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewC = textViewC;
    this.tvAdapterName = tvAdapterName;
    this.view13 = view13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFunctionsCheckPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are not applied and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFunctionsCheckPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent; the root is added below only when asked, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_functions_check_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFunctionsCheckPopupBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it still names the failing view; the
    // order of these steps decides what is reported, e.g. with both ll_refresh and view13 missing
    // the message names ll_refresh.
    missingId: {
      id = R.id.ll_hide;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none matches.
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.rv_adapter;
      RecyclerView rvAdapter = ViewBindings.findChildViewById(rootView, id);
      if (rvAdapter == null) {
        break missingId;
      }

      id = R.id.textViewA;
      TextView textViewA = ViewBindings.findChildViewById(rootView, id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      TextView textViewB = ViewBindings.findChildViewById(rootView, id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewC;
      ImageView textViewC = ViewBindings.findChildViewById(rootView, id);
      if (textViewC == null) {
        break missingId;
      }

      id = R.id.tv_adapter_name;
      TextView tvAdapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterName == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // a ClassCastException even when all eight children were found.
      return new HomeFunctionsCheckPopupBinding((LinearLayout) rootView, llHide, llRefresh,
          rvAdapter, textViewA, textViewB, textViewC, tvAdapterName, view13);
    }
    // This gives a name such as "com.draremex.porsche_project:id/ll_hide" for the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks one of these IDs fails at bind time, and no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
