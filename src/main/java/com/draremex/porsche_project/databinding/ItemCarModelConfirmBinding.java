/*
 * Binds item_car_model_confirm, a LinearLayout row, to typed fields: a lock image, two text views
 * and a divider view. inflate builds the tree and passes its root to bind. bind resolves ic_lock,
 * tv_type, tv_type_detail and view_line in that order, and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it wraps the four views and the root in a new binding.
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

public final class ItemCarModelConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeDetail;

  /**
   * Typed as plain View, so a view of any class with the view_line id satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View viewLine;

  private ItemCarModelConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView icLock,
      @NonNull TextView tvType, @NonNull TextView tvTypeDetail, @NonNull View viewLine) {
    this.rootView = rootView;
    this.icLock = icLock;
    this.tvType = tvType;
    this.tvTypeDetail = tvTypeDetail;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarModelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root's XML layout size is not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarModelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params without attaching; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_car_model_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarModelConfirmBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_detail;
      TextView tvTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDetail == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Because the target type is View, this step can fail only through a missing id, never
      // through a class mismatch.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCarModelConfirmBinding((LinearLayout) rootView, icLock, tvType, tvTypeDetail,
          viewLine);
    }
    // id holds the failed lookup. If tv_type_detail is missing, ic_lock and tv_type were already
    // found and are discarded along with the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
