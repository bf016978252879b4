/*
 * Holds typed references to the views of the pro_scan_car_info_popup layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each required child by id and
 * either builds the binding or throws, naming the first id it could not find. A constructed
 * binding has every field set to a view inside the hierarchy returned by getRoot.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ProScanCarInfoPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarEcusEdit;

  @NonNull
  public final TextView tvCarModelDesc;

  @NonNull
  public final TextView tvCarModelName;

  @NonNull
  public final TextView tvCarModelNameEdit;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarNameEdit;

  @NonNull
  public final TextView tvEcusName;

  /**
   * Declared as a plain View, so any view type carrying the view13 id is accepted.
   */
  @NonNull
  public final View view13;

  private ProScanCarInfoPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCarEcusEdit,
      @NonNull TextView tvCarModelDesc, @NonNull TextView tvCarModelName,
      @NonNull TextView tvCarModelNameEdit, @NonNull TextView tvCarName,
      @NonNull TextView tvCarNameEdit, @NonNull TextView tvEcusName, @NonNull View view13) {
    this.rootView = rootView;
    this.tvCarEcusEdit = tvCarEcusEdit;
    this.tvCarModelDesc = tvCarModelDesc;
    this.tvCarModelName = tvCarModelName;
    this.tvCarModelNameEdit = tvCarModelNameEdit;
    this.tvCarName = tvCarName;
    this.tvCarNameEdit = tvCarNameEdit;
    this.tvEcusName = tvEcusName;
    this.view13 = view13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and gets no parent-generated layout params.
   */
  @NonNull
  public static ProScanCarInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProScanCarInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pro_scan_car_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProScanCarInfoPopupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.tv_car_ecus_edit;
      // Only descendants of rootView are searched. The result is cast to the declared type, so a
      // view of another class under this id raises ClassCastException, not the missing-view error.
      TextView tvCarEcusEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCarEcusEdit == null) {
        break missingId;
      }

      id = R.id.tv_car_model_desc;
      TextView tvCarModelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModelDesc == null) {
        break missingId;
      }

      id = R.id.tv_car_model_name;
      TextView tvCarModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModelName == null) {
        break missingId;
      }

      id = R.id.tv_car_model_name_edit;
      TextView tvCarModelNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModelNameEdit == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_name_edit;
      TextView tvCarNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNameEdit == null) {
        break missingId;
      }

      id = R.id.tv_ecus_name;
      TextView tvEcusName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcusName == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new ProScanCarInfoPopupBinding((LinearLayout) rootView, tvCarEcusEdit, tvCarModelDesc,
          tvCarModelName, tvCarModelNameEdit, tvCarName, tvCarNameEdit, tvEcusName, view13);
    }
    // Example: if tv_car_name is absent, id still holds R.id.tv_car_name, and the message carries
    // its full resource name ending in id/tv_car_name. Later lookups were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
