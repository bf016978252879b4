/*
 * Binds an inflated popup layout whose root is a LinearLayout, exposing twelve named views
 * alongside the root itself. Both inflate overloads defer to bind, which resolves children by id
 * in a fixed order. It constructs the binding only when every child is present; otherwise it
 * throws a NullPointerException naming the first missing id. The field dialogLayoutClose is never
 * looked up: it is the root view under another name, so it and getRoot refer to the same object.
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

/**
 * A view binding class for the layout file {@code res/layout/layout_popup_car_info_list.xml}.
 *
 * <p>A new instance of this class can be retrieved in a few ways. First, if you are inflating the
 * layout file manually, use {@link #inflate(LayoutInflater)} to get a new instance. If you already
 * have an inflated {@link View} and need a view binding instance, use
 * {@link #bind(View)} instead.
 */
public final class LayoutPopupCarInfoListBinding implements ViewBinding {
  /**
   * Same object as dialogLayoutClose, since both are set from the single view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTips;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * Refers to the root view rather than to a child, so anything set through this field, such as a
   * click listener, applies to the whole popup root.
   */
  @NonNull
  public final LinearLayout dialogLayoutClose;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final LinearLayout tipsView;

  /**
   * Declared as plain View, so the top_view lookup accepts a view of any class.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, with bind as the sole caller; bind passes rootView twice, once as the root and once
   * as dialogLayoutClose.
   */
  private LayoutPopupCarInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTips, @NonNull LinearLayout dialogLayout,
      @NonNull LinearLayout dialogLayoutClose, @NonNull EditText etKey,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSearch, @NonNull ImageView ivTips,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout searchView,
      @NonNull LinearLayout tipsView, @NonNull View topView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentTips = contentTips;
    this.dialogLayout = dialogLayout;
    this.dialogLayoutClose = dialogLayoutClose;
    this.etKey = etKey;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.ivTips = ivTips;
    this.recyclerview = recyclerview;
    this.searchView = searchView;
    this.tipsView = tipsView;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupCarInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupCarInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; the inflater never attaches. Attaching is
    // done below on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_popup_car_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupCarInfoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the code after this block, with id holding the first missing
    // view's id. The constructor call inside runs only when every lookup finds its view.
    missingId: {
      id = R.id.content_tips;
      TextView contentTips = ViewBindings.findChildViewById(rootView, id);
      if (contentTips == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself carries this id, so it is cast directly. The cast runs
      // before the later lookups, so a root that is not a LinearLayout throws ClassCastException
      // even if et_key or later views are also missing. id still holds R.id.dialogLayout at this
      // point, but it is reassigned before any further break can occur.
      LinearLayout dialogLayoutClose = (LinearLayout) rootView;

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

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // bind only finds this view; nothing here sets an adapter or a layout manager on it.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tips_view;
      LinearLayout tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPopupCarInfoListBinding((LinearLayout) rootView, contentTips, dialogLayout,
          dialogLayoutClose, etKey, ivDelete, ivSearch, ivTips, recyclerview, searchView, tipsView,
          topView, tvTitle);
    }
    // Builds the message from the resource name of the first missing id; for example, a missing
    // et_key yields text ending in id/et_key. An id absent from these resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
