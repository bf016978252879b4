/*
 * Holds typed references to the views of the feedback_layout_car_info_switch layout: the root
 * ConstraintLayout and thirteen child views looked up by id. Both inflate overloads build the tree
 * and pass it to bind. bind checks each id in turn and calls the private constructor only after
 * all are found, so no field is null in an instance. A missing view ends bind with a
 * NullPointerException naming the first absent id, and resolvedContainer is the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FeedbackLayoutCarInfoSwitchBinding implements ViewBinding {
  /**
   * Root of the tree and the object returned by getRoot; resolvedContainer points at this same
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView carIcon;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout coinContainer;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView functionTitle;

  @NonNull
  public final TextView issue;

  @NonNull
  public final View line;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView refunded;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it cannot be missing once bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout resolvedContainer;

  @NonNull
  public final TextView switcher;

  @NonNull
  public final TextView vin;

  @NonNull
  public final TextView vinTitle;

  private FeedbackLayoutCarInfoSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView carIcon, @NonNull TextView coin,
      @NonNull LinearLayout coinContainer, @NonNull TextView duration,
      @NonNull TextView functionTitle, @NonNull TextView issue, @NonNull View line,
      @NonNull TextView model, @NonNull TextView modelTitle, @NonNull TextView refunded,
      @NonNull ConstraintLayout resolvedContainer, @NonNull TextView switcher, @NonNull TextView vin,
      @NonNull TextView vinTitle) {
    this.rootView = rootView;
    this.carIcon = carIcon;
    this.coin = coin;
    this.coinContainer = coinContainer;
    this.duration = duration;
    this.functionTitle = functionTitle;
    this.issue = issue;
    this.line = line;
    this.model = model;
    this.modelTitle = modelTitle;
    this.refunded = refunded;
    this.resolvedContainer = resolvedContainer;
    this.switcher = switcher;
    this.vin = vin;
    this.vinTitle = vinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutCarInfoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies layout params during inflation; attaching happens in the
   * addView call, after which bind runs on the attached root.
   */
  @NonNull
  public static FeedbackLayoutCarInfoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_layout_car_info_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all thirteen ids; otherwise bind throws
   * rather than returning a binding.
   */
  @NonNull
  public static FeedbackLayoutCarInfoSwitchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the view that failed;
    // for example, with duration absent, the lookups for car_icon, coin and coin_container pass
    // and id ends as R.id.duration.
    missingId: {
      id = R.id.car_icon;
      ShapeableImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_container;
      LinearLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.function_title;
      TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
      if (functionTitle == null) {
        break missingId;
      }

      id = R.id.issue;
      TextView issue = ViewBindings.findChildViewById(rootView, id);
      if (issue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.refunded;
      TextView refunded = ViewBindings.findChildViewById(rootView, id);
      if (refunded == null) {
        break missingId;
      }

      // No lookup and no change to id; a root of another type fails here with ClassCastException.
      ConstraintLayout resolvedContainer = (ConstraintLayout) rootView;

      id = R.id.switcher;
      TextView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.vin;
      TextView vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      id = R.id.vin_title;
      TextView vinTitle = ViewBindings.findChildViewById(rootView, id);
      if (vinTitle == null) {
        break missingId;
      }

      return new FeedbackLayoutCarInfoSwitchBinding((ConstraintLayout) rootView, carIcon, coin,
          coinContainer, duration, functionTitle, issue, line, model, modelTitle, refunded,
          resolvedContainer, switcher, vin, vinTitle);
    }
    // Converts the saved id into its resource name for the message, so the exception text names
    // the layout entry to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
