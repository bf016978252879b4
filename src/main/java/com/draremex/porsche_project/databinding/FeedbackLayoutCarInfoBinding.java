/*
 * Wraps one inflated copy of the feedback_layout_car_info layout, holding typed references to its
 * root ConstraintLayout and twenty-two child views so callers read fields instead of calling
 * findViewById. Either inflate overload creates the view tree and hands it to bind. bind looks up
 * every required id in a fixed order and only then calls the private constructor, so each field is
 * non-null once an instance exists. A view missing from the layout stops bind with a
 * NullPointerException naming that id, and resolvedContainer is the root itself, not a separate
 * child.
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

public final class FeedbackLayoutCarInfoBinding implements ViewBinding {
  /**
   * The top of the inflated tree; getRoot returns it, and it is the same object as
   * resolvedContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ShapeableImageView carIcon;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout coinContainer;

  @NonNull
  public final TextView issue;

  @NonNull
  public final View line;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final TextView refunded;

  /**
   * Not looked up by id: bind casts the root view into this field, so it and getRoot() refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout resolvedContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final TextView value6;

  /**
   * Private so that instances come only from bind, which has already rejected any null view; the
   * constructor itself only stores the references.
   */
  private FeedbackLayoutCarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ShapeableImageView carIcon, @NonNull TextView coin,
      @NonNull LinearLayout coinContainer, @NonNull TextView issue, @NonNull View line,
      @NonNull TextView more, @NonNull LinearLayout moreContainer, @NonNull TextView refunded,
      @NonNull ConstraintLayout resolvedContainer, @NonNull ConstraintLayout secondContainer,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView title6,
      @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView value3,
      @NonNull TextView value4, @NonNull TextView value5, @NonNull TextView value6) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.carIcon = carIcon;
    this.coin = coin;
    this.coinContainer = coinContainer;
    this.issue = issue;
    this.line = line;
    this.more = more;
    this.moreContainer = moreContainer;
    this.refunded = refunded;
    this.resolvedContainer = resolvedContainer;
    this.secondContainer = secondContainer;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
  }

  /**
   * Hands back the view passed to bind, typed as ConstraintLayout because bind has already cast
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FeedbackLayoutCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the inflater
    // never attaches the root here, and the explicit addView below does that instead.
    View root = inflater.inflate(R.layout.feedback_layout_car_info, parent, false);
    // With attachToParent true the root is added as the parent's last child before the children
    // are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the wrapper around a view tree that already exists; rootView must be a ConstraintLayout
   * holding every id looked up below, or the call throws instead of returning a partial binding.
   */
  @NonNull
  public static FeedbackLayoutCarInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    // id is overwritten before each lookup, so when a lookup fails it still holds the id that was
    // not found; the checks run in the order the fields are declared, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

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

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_container;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.refunded;
      TextView refunded = ViewBindings.findChildViewById(rootView, id);
      if (refunded == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so id is left unchanged; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout resolvedContainer = (ConstraintLayout) rootView;

      id = R.id.second_container;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value3;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.value4;
      TextView value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.value5;
      TextView value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      id = R.id.value6;
      TextView value6 = ViewBindings.findChildViewById(rootView, id);
      if (value6 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found their views; the root is cast again for the
      // rootView field, giving the same object as resolvedContainer.
      return new FeedbackLayoutCarInfoBinding((ConstraintLayout) rootView, arrow, carIcon, coin,
          coinContainer, issue, line, more, moreContainer, refunded, resolvedContainer,
          secondContainer, title1, title2, title3, title4, title5, title6, value1, value2, value3,
          value4, value5, value6);
    }
    // For example, if arrow is found but car_icon is not, id still holds R.id.car_icon, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
