/*
 * Binds the bottom_sheet_type layout, a ConstraintLayout holding a MyEditText and an ImageView, to
 * typed fields. Both inflate overloads funnel into bind, which looks up the two children in order
 * and throws naming the first absent one. A returned binding therefore always has both fields set.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;
import com.draremex.porsche_project.weight.MyEditText;

public final class BottomSheetTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the project's MyEditText. findChildViewById's generic return lets the assignment
   * compile, so a view of another class under this id fails at runtime with ClassCastException
   * rather than at compile time.
   */
  @NonNull
  public final MyEditText etIssue;

  @NonNull
  public final ImageView ivLessen;

  private BottomSheetTypeBinding(@NonNull ConstraintLayout rootView, @NonNull MyEditText etIssue,
      @NonNull ImageView ivLessen) {
    this.rootView = rootView;
    this.etIssue = etIssue;
    this.ivLessen = ivLessen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_type, parent, false);
    // A true flag with a null parent would throw here at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_issue;
      MyEditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      // Checked after et_issue, so when both views are missing only et_issue is reported in the
      // exception.
      id = R.id.iv_lessen;
      ImageView ivLessen = ViewBindings.findChildViewById(rootView, id);
      if (ivLessen == null) {
        break missingId;
      }

      return new BottomSheetTypeBinding((ConstraintLayout) rootView, etIssue, ivLessen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
