/*
 * Binds the diag_ui_new_bottom_view layout, a ConstraintLayout with one RecyclerView child, to
 * typed fields. inflate creates the tree and calls bind. bind looks up the RecyclerView by id and
 * either returns a binding holding it and the root or throws a NullPointerException with the
 * missing id's resource name.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class DiagUiNewBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buttonLayout;

  private DiagUiNewBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buttonLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagUiNewBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagUiNewBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attachment to the step below, while a given parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.diag_ui_new_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagUiNewBottomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_layout;
      RecyclerView buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a ConstraintLayout for this cast
      // to pass.
      return new DiagUiNewBottomViewBinding((ConstraintLayout) rootView, buttonLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
