/*
 * Holds direct references to the views of the dialog_promotions_success layout, so callers do not
 * look them up again. Either inflate overload builds the view tree and passes it to bind. bind
 * checks each required child and builds one immutable instance. getRoot then returns the top view
 * for display. The root is also exposed as linearLayout7, so both names refer to one object.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

@SuppressWarnings("unchecked")
public final class DialogPromotionsSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up as a child: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout7;

  @NonNull
  public final View promotionsAnim;

  @NonNull
  public final TextView textView9;

  private DialogPromotionsSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout7, @NonNull View promotionsAnim,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.linearLayout7 = linearLayout7;
    this.promotionsAnim = promotionsAnim;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so a given parent only supplies layout parameters and attaching
    // is done on the next step. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_promotions_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionsSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of a missing-ID error.
      ConstraintLayout linearLayout7 = (ConstraintLayout) rootView;

      id = R.id.promotions_anim;
      // findChildViewById searches the views under rootView, not rootView itself. Its result type
      // is inferred from the variable, so a match of another type throws ClassCastException here.
      View promotionsAnim = ViewBindings.findChildViewById(rootView, id);
      if (promotionsAnim == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new DialogPromotionsSuccessBinding((ConstraintLayout) rootView, linearLayout7,
          promotionsAnim, textView9);
    }
    // id still holds the lookup that failed. For example, a layout without textView9 reaches this
    // point with id equal to R.id.textView9, and the message ends in id/textView9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
