/*
 * Wraps one inflated item layout and exposes its LinearLayout root, two ImageViews and a TextView
 * as final fields, so callers reach those views without their own lookups. Both inflate overloads
 * lead into bind, which resolves each child by id against the root. The returned object keeps
 * those references for as long as the caller holds it. A required child that cannot be found stops
 * construction with an exception that names the missing id.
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

public final class ItemPopCarinfoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReat;

  @NonNull
  public final ImageView ivSelectData2;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemPopCarinfoSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReat,
      @NonNull ImageView ivSelectData2, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivReat = ivReat;
    this.ivSelectData2 = ivSelectData2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopCarinfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopCarinfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The add happens just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop_carinfo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopCarinfoSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_reat;
      ImageView ivReat = ViewBindings.findChildViewById(rootView, id);
      if (ivReat == null) {
        break missingId;
      }

      id = R.id.iv_select_data2;
      ImageView ivSelectData2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectData2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPopCarinfoSelectBinding((LinearLayout) rootView, ivReat, ivSelectData2,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
