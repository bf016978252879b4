/*
 * Holds typed references to the views of the car info feedback layout so callers can fill them
 * without repeated id lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and then calls the private
 * constructor, which sets every final field once. A missing child ends binding with a
 * NullPointerException that names the absent id, so a layout edit that drops or renames one of
 * these views fails as soon as binding runs.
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

/**
 * Binds feedback_layout_fenvelio_car_info. Each row layout and its text view is a required child,
 * and every field is set once.
 */
public final class FeedbackLayoutFenvelioCarInfoBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind stores the same object in resolvedContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adapterLayout;

  @NonNull
  public final LinearLayout issueLayout;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * as rootView, and changes to it affect the whole layout.
   */
  @NonNull
  public final LinearLayout resolvedContainer;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvAdapter;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final LinearLayout vehicleLayout;

  private FeedbackLayoutFenvelioCarInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adapterLayout, @NonNull LinearLayout issueLayout,
      @NonNull LinearLayout resolvedContainer, @NonNull LinearLayout timeLayout,
      @NonNull TextView tvAdapter, @NonNull TextView tvIssue, @NonNull TextView tvTime,
      @NonNull TextView tvType, @NonNull TextView tvVehicle, @NonNull LinearLayout typeLayout,
      @NonNull LinearLayout vehicleLayout) {
    this.rootView = rootView;
    this.adapterLayout = adapterLayout;
    this.issueLayout = issueLayout;
    this.resolvedContainer = resolvedContainer;
    this.timeLayout = timeLayout;
    this.tvAdapter = tvAdapter;
    this.tvIssue = tvIssue;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvVehicle = tvVehicle;
    this.typeLayout = typeLayout;
    this.vehicleLayout = vehicleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutFenvelioCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutFenvelioCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout can get its layout parameters, and attaching is
    // always false here. That way the view is added at most once, by the addView call below, and
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.feedback_layout_fenvelio_car_info, parent, false);
    // A true attachToParent needs a non-null parent or addView throws a NullPointerException; the
    // one-argument inflate passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutFenvelioCarInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that the code after the block reports the view
      // whose lookup returned null. For example, if adapter_layout is found but issue_layout is
      // not, id still holds R.id.issue_layout when the break runs.
      id = R.id.adapter_layout;
      LinearLayout adapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterLayout == null) {
        break missingId;
      }

      id = R.id.issue_layout;
      LinearLayout issueLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the layout root is not a LinearLayout, this
      // throws ClassCastException, but only after adapter_layout and issue_layout have been found,
      // because those lookups come first.
      LinearLayout resolvedContainer = (LinearLayout) rootView;

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_adapter;
      TextView tvAdapter = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapter == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_layout;
      LinearLayout vehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is cast again for the
      // rootView argument, so rootView and resolvedContainer refer to one view.
      return new FeedbackLayoutFenvelioCarInfoBinding((LinearLayout) rootView, adapterLayout,
          issueLayout, resolvedContainer, timeLayout, tvAdapter, tvIssue, tvTime, tvType, tvVehicle,
          typeLayout, vehicleLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // ending in id/tv_time when tv_time was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
