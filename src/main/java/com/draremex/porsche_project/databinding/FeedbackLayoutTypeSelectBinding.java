/*
 * Gives typed access to the type-select feedback layout: an issue input field of the app's own
 * edit text class, a text view, an image view and the arrow row inside it, all under a
 * LinearLayout root. inflate creates the view tree and passes the root to bind. bind resolves four
 * ids in order, then uses the root as resolvedContainer. The first missing id aborts binding with
 * a NullPointerException that carries its resource name.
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
import com.draremex.porsche_project.weight.MyEditText;

public final class FeedbackLayoutTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to MyEditText, so a view with id et_issue of another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final MyEditText etIssue;

  @NonNull
  public final TextView functionSelect;

  /**
   * Named after its layout id, imageView15, and found by that id like the other children.
   */
  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final LinearLayout layoutArrow;

  /**
   * The root layout itself, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout resolvedContainer;

  private FeedbackLayoutTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MyEditText etIssue, @NonNull TextView functionSelect,
      @NonNull ImageView imageView15, @NonNull LinearLayout layoutArrow,
      @NonNull LinearLayout resolvedContainer) {
    this.rootView = rootView;
    this.etIssue = etIssue;
    this.functionSelect = functionSelect;
    this.imageView15 = imageView15;
    this.layoutArrow = layoutArrow;
    this.resolvedContainer = resolvedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root; if attachToParent is true, the
    // parent, which must then be non-null, gets the view on the next line.
    View root = inflater.inflate(R.layout.feedback_layout_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before the lookup lets the error path name the view; for a layout without
      // layout_arrow, id still holds R.id.layout_arrow when the break runs.
      id = R.id.et_issue;
      MyEditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.function_select;
      TextView functionSelect = ViewBindings.findChildViewById(rootView, id);
      if (functionSelect == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.layout_arrow;
      LinearLayout layoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrow == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout resolvedContainer = (LinearLayout) rootView;

      return new FeedbackLayoutTypeSelectBinding((LinearLayout) rootView, etIssue, functionSelect,
          imageView15, layoutArrow, resolvedContainer);
    }
    // Converts the stored id into a resource name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
