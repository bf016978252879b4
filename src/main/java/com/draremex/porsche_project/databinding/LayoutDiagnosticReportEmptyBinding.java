/*
 * Binds layout_diagnostic_report_empty, whose ConstraintLayout root must contain an ImageView with
 * id imageView6. inflate creates the tree and hands it to bind. bind either returns the finished
 * holder or throws NullPointerException naming the missing id.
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

public final class LayoutDiagnosticReportEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the private constructor and never null, because bind throws before construction
   * when the view is absent.
   */
  @NonNull
  public final ImageView imageView6;

  private LayoutDiagnosticReportEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView6) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiagnosticReportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and the root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiagnosticReportEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the XML root's size attributes be honored even though attaching is
    // deferred to addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_diagnostic_report_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiagnosticReportEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // Only reached after imageView6 was found; the root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutDiagnosticReportEmptyBinding((ConstraintLayout) rootView, imageView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
