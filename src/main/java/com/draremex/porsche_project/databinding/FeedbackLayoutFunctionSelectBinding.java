/*
 * Gives typed access to the function-select feedback layout: an input field of the app's own edit
 * text class, two text views and the root layout. inflate creates the views and calls bind. bind
 * resolves the three children by id in order and fails with a NullPointerException that names the
 * first id it cannot find. The root is used twice, as rootView and as resolvedContainer.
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
import com.draremex.porsche_project.weight.MyEditText;

public final class FeedbackLayoutFunctionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup result to this type, so a view with id enter_reason of another class
   * throws ClassCastException during binding.
   */
  @NonNull
  public final MyEditText enterReason;

  @NonNull
  public final TextView functionSelect;

  @NonNull
  public final TextView reasonSelect;

  @NonNull
  public final LinearLayout resolvedContainer;

  private FeedbackLayoutFunctionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MyEditText enterReason, @NonNull TextView functionSelect,
      @NonNull TextView reasonSelect, @NonNull LinearLayout resolvedContainer) {
    this.rootView = rootView;
    this.enterReason = enterReason;
    this.functionSelect = functionSelect;
    this.reasonSelect = reasonSelect;
    this.resolvedContainer = resolvedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutFunctionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutFunctionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is this layout's root and not the
    // parent; attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.feedback_layout_function_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutFunctionSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path name the exact view that was missing,
      // for example enter_reason if the input field was removed from the layout.
      id = R.id.enter_reason;
      MyEditText enterReason = ViewBindings.findChildViewById(rootView, id);
      if (enterReason == null) {
        break missingId;
      }

      id = R.id.function_select;
      TextView functionSelect = ViewBindings.findChildViewById(rootView, id);
      if (functionSelect == null) {
        break missingId;
      }

      id = R.id.reason_select;
      TextView reasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelect == null) {
        break missingId;
      }

      // This is the root cast to LinearLayout, not a child lookup; a root of any other class
      // throws ClassCastException here, after the three children were found.
      LinearLayout resolvedContainer = (LinearLayout) rootView;

      // Only reached when enter_reason, function_select and reason_select were all found.
      return new FeedbackLayoutFunctionSelectBinding((LinearLayout) rootView, enterReason,
          functionSelect, reasonSelect, resolvedContainer);
    }
    // The resource name, such as one ending in id/reason_select, makes the exception message
    // readable where the bare integer id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
