/*
 * Binds the views of the feedback_layout_car_select layout, whose root is a LinearLayout, to seven
 * typed fields found by id plus resolvedContainer, which is the root. inflate builds the tree,
 * optionally attaches it to a parent, and passes it to bind. bind looks up each id in order and
 * returns an instance only when all are present, otherwise throwing a NullPointerException that
 * names the first missing id.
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

public final class FeedbackLayoutCarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carContainer;

  @NonNull
  public final TextView carSelect;

  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final TextView durationSelect;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final TextView recordSelect;

  /**
   * The root LinearLayout itself, cast in bind rather than searched for; it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout resolvedContainer;

  /**
   * Reachable only from bind, which has already confirmed every reference is non-null.
   */
  private FeedbackLayoutCarSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carContainer, @NonNull TextView carSelect,
      @NonNull LinearLayout durationContainer, @NonNull TextView durationSelect,
      @NonNull View line2, @NonNull LinearLayout recordContainer, @NonNull TextView recordSelect,
      @NonNull LinearLayout resolvedContainer) {
    this.rootView = rootView;
    this.carContainer = carContainer;
    this.carSelect = carSelect;
    this.durationContainer = durationContainer;
    this.durationSelect = durationSelect;
    this.line2 = line2;
    this.recordContainer = recordContainer;
    this.recordSelect = recordSelect;
    this.resolvedContainer = resolvedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutCarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent helps the inflater size the root through layout params, but the inflater does not
   * attach the root to it; attaching, when asked, is the explicit addView that follows.
   */
  @NonNull
  public static FeedbackLayoutCarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_layout_car_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a LinearLayout carrying all seven ids below, or bind throws.
   */
  @NonNull
  public static FeedbackLayoutCarSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    // id is set just before each lookup, so on a failed lookup it still names that view; for
    // instance, if only record_select is absent, six lookups pass and the error reports
    // R.id.record_select.
    missingId: {
      id = R.id.car_container;
      LinearLayout carContainer = ViewBindings.findChildViewById(rootView, id);
      if (carContainer == null) {
        break missingId;
      }

      id = R.id.car_select;
      TextView carSelect = ViewBindings.findChildViewById(rootView, id);
      if (carSelect == null) {
        break missingId;
      }

      id = R.id.duration_container;
      LinearLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.duration_select;
      TextView durationSelect = ViewBindings.findChildViewById(rootView, id);
      if (durationSelect == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.record_container;
      LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.record_select;
      TextView recordSelect = ViewBindings.findChildViewById(rootView, id);
      if (recordSelect == null) {
        break missingId;
      }

      // Cast after all lookups, so a root that is not a LinearLayout raises ClassCastException,
      // not the missing-view error.
      LinearLayout resolvedContainer = (LinearLayout) rootView;

      return new FeedbackLayoutCarSelectBinding((LinearLayout) rootView, carContainer, carSelect,
          durationContainer, durationSelect, line2, recordContainer, recordSelect,
          resolvedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
