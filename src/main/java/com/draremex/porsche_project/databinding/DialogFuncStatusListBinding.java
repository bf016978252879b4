/*
 * Wraps an inflated dialog_func_status_list layout, whose root is a ConstraintLayout, with typed
 * references to four children: two TextViews, a LinearLayout named listView and a RecyclerView.
 * The inflate overloads feed bind, which alone calls the private constructor, so each field is set
 * once and is never null.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DialogFuncStatusListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activateBtn;

  /**
   * Despite its name this is a LinearLayout, not a list widget; bind looks it up by the list_view
   * id.
   */
  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogFuncStatusListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateBtn, @NonNull LinearLayout listView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuncStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuncStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so inflation always returns this layout's own
    // root. With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_func_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuncStatusListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.activate_btn;
      // findChildViewById searches the views beneath rootView and returns null on no match, which
      // sends control to the error path. Lookups run in field order, starting with activate_btn.
      TextView activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.list_view;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all four ids were found.
      return new DialogFuncStatusListBinding((ConstraintLayout) rootView, activateBtn, listView,
          recyclerView, tvTitle);
    }
    // id holds the last id tried, so the message names the first missing view, e.g. recycler_view
    // when activate_btn and list_view exist but recycler_view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
