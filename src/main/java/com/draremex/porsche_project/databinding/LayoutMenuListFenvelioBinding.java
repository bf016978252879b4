/*
 * Holds typed references to the views of the layout_menu_list_fenvelio layout. inflate loads the
 * layout and passes its root to bind, which looks up each required view by id and either builds
 * the binding or throws. getRoot then returns the root that bind received. The constructor is
 * private, so instances come only from inflate or bind, and their fields never change afterwards.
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
 * Binding for layout_menu_list_fenvelio, whose root must be a LinearLayout. Once bind returns,
 * every public field is non-null.
 */
public final class LayoutMenuListFenvelioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * Refers to the root view itself rather than a child, because bind assigns it from the cast
   * root; it and getRoot() therefore return the same LinearLayout.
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
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the call at the end of bind; every argument has already been
   * checked non-null there.
   */
  private LayoutMenuListFenvelioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLayout, @NonNull LinearLayout dialogLayoutClose,
      @NonNull EditText etKey, @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout searchView,
      @NonNull View topView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dialogLayoutClose = dialogLayoutClose;
    this.etKey = etKey;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.recyclerview = recyclerview;
    this.searchView = searchView;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuListFenvelioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuListFenvelioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching: the inflater still takes layout parameters from
    // parent, and it returns the layout's own root rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.layout_menu_list_fenvelio, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuListFenvelioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      // No lookup here, because this field is the root itself; the cast throws ClassCastException
      // if the root is not a LinearLayout.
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

      // The same root is cast once more for the private rootView field that getRoot returns.
      return new LayoutMenuListFenvelioBinding((LinearLayout) rootView, dialogLayout,
          dialogLayoutClose, etKey, ivDelete, ivSearch, recyclerview, searchView, topView, tvTitle);
    }
    // Converts the numeric id to its full resource name, in the package:id/entry form, so a
    // missing et_key is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
