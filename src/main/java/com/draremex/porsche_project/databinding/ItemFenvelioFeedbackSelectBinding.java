/*
 * Turns the item_fenvelio_feedback_select layout into an object whose fourteen public final fields
 * point at its child views, with the ConstraintLayout root kept private behind getRoot. Both
 * inflate overloads build the view tree and hand its root to bind. bind searches for each child id
 * in a fixed order and reaches the private constructor only after every lookup has succeeded. The
 * first id that is not found ends the search and becomes a NullPointerException carrying that id's
 * resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of item_fenvelio_feedback_select, so callers look each one up only once. Every
 * field is set once in the constructor and is never null afterwards.
 */
public final class ItemFenvelioFeedbackSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView carIcon;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout coinContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView issue;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView refunded;

  @NonNull
  public final ImageView selectFlag;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView vin;

  @NonNull
  public final TextView vinTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * relies on bind having already rejected every null.
   */
  private ItemFenvelioFeedbackSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView carIcon, @NonNull TextView coin,
      @NonNull LinearLayout coinContainer, @NonNull ConstraintLayout container,
      @NonNull TextView duration, @NonNull TextView durationTitle, @NonNull TextView issue,
      @NonNull TextView model, @NonNull TextView modelTitle, @NonNull TextView refunded,
      @NonNull ImageView selectFlag, @NonNull TextView text, @NonNull TextView vin,
      @NonNull TextView vinTitle) {
    this.rootView = rootView;
    this.carIcon = carIcon;
    this.coin = coin;
    this.coinContainer = coinContainer;
    this.container = container;
    this.duration = duration;
    this.durationTitle = durationTitle;
    this.issue = issue;
    this.model = model;
    this.modelTitle = modelTitle;
    this.refunded = refunded;
    this.selectFlag = selectFlag;
    this.text = text;
    this.vin = vin;
    this.vinTitle = vinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenvelioFeedbackSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenvelioFeedbackSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, the inflater would return
    // parent instead of the inflated root, and bind would then search and cast the wrong view.
    // parent is still passed so that its LayoutParams type is applied to the root.
    View root = inflater.inflate(R.layout.item_fenvelio_feedback_select, parent, false);
    // parent is @Nullable but nothing checks it here, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenvelioFeedbackSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Every break below leaves this block and skips the return. Control then lands on the error
    // lines, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both coin and vin are absent,
      // the error names coin and vin is never searched for.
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

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.issue;
      TextView issue = ViewBindings.findChildViewById(rootView, id);
      if (issue == null) {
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

      id = R.id.select_flag;
      ImageView selectFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectFlag == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      return new ItemFenvelioFeedbackSelectBinding((ConstraintLayout) rootView, carIcon, coin,
          coinContainer, container, duration, durationTitle, issue, model, modelTitle, refunded,
          selectFlag, text, vin, vinTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing coin view yields a message
    // ending in id/coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
