/*
 * Binds layout_dropdown_option_cell, a LinearLayout root with the ImageView iv_pop and the
 * TextView tv_title. Both inflate overloads end in bind, which finds the two children in order and
 * wraps them with the root in one holder. A missing child stops binding with an exception naming
 * its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class LayoutDropdownOptionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a holder can only come from bind, which guarantees both views were found before
   * this runs.
   */
  private LayoutDropdownOptionCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPop = ivPop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropdownOptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropdownOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters; when attachToParent is true the root is appended
    // with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_dropdown_option_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropdownOptionCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv_pop is checked before tv_title, and this order decides which id a failure names. If
      // both are missing, the message names iv_pop.
      id = R.id.iv_pop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a tree with a different root type throws
      // ClassCastException here.
      return new LayoutDropdownOptionCellBinding((LinearLayout) rootView, ivPop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
