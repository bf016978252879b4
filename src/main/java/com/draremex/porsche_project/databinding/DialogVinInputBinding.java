/*
 * Binds the views of the dialog_vin_input layout to typed fields: an EditText, a RecyclerView, a
 * placeholder LinearLayout, two ConstraintLayouts, an ImageView and several TextViews. inflate
 * creates the layout and hands its root to bind, which checks eleven child ids in a fixed order
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id. The top LinearLayout is stored twice, in the private root behind
 * getRoot and in the public rootView field, and both refer to the same object.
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

public final class DialogVinInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etVin;

  @NonNull
  public final LinearLayout keyboardPlace;

  @NonNull
  public final ConstraintLayout layoutMyVehicle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final RecyclerView vehicleRecyclerView;

  /**
   * Private; instances come from bind or inflate, and root and rootView always receive the same
   * view.
   */
  private DialogVinInputBinding(@NonNull LinearLayout root, @NonNull TextView btnDone,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etVin,
      @NonNull LinearLayout keyboardPlace, @NonNull ConstraintLayout layoutMyVehicle,
      @NonNull LinearLayout rootView, @NonNull ImageView tvDelete, @NonNull TextView tvInputTips,
      @NonNull TextView tvTitle, @NonNull TextView tvVehicle, @NonNull TextView tvVin,
      @NonNull RecyclerView vehicleRecyclerView) {
    this.root = root;
    this.btnDone = btnDone;
    this.contentLayout = contentLayout;
    this.etVin = etVin;
    this.keyboardPlace = keyboardPlace;
    this.layoutMyVehicle = layoutMyVehicle;
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvInputTips = tvInputTips;
    this.tvTitle = tvTitle;
    this.tvVehicle = tvVehicle;
    this.tvVin = tvVin;
    this.vehicleRecyclerView = vehicleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root instead of parent, while a non-null
    // parent still provides layout parameters for it.
    View root = inflater.inflate(R.layout.dialog_vin_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVinInputBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_vin;
      EditText etVin = ViewBindings.findChildViewById(rootView, id);
      if (etVin == null) {
        break missingId;
      }

      id = R.id.keyboard_place;
      LinearLayout keyboardPlace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPlace == null) {
        break missingId;
      }

      id = R.id.layout_my_vehicle;
      ConstraintLayout layoutMyVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyVehicle == null) {
        break missingId;
      }

      // The root needs no lookup because it is itself the view for this field. The cast runs
      // before tv_delete is checked, so a root that is not a LinearLayout throws a
      // ClassCastException here even when later views are also missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_delete;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.vehicle_recycler_view;
      RecyclerView vehicleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRecyclerView == null) {
        break missingId;
      }

      // The root is cast again for the private root argument; both arguments are the one object.
      return new DialogVinInputBinding((LinearLayout) rootView, btnDone, contentLayout, etVin,
          keyboardPlace, layoutMyVehicle, rootView1, tvDelete, tvInputTips, tvTitle, tvVehicle,
          tvVin, vehicleRecyclerView);
    }
    // Turns the id into its full resource name, so a missing et_vin gives a message ending in
    // ":id/et_vin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
