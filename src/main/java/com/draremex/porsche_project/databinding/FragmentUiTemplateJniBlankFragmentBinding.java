/*
 * Turns the fragment_ui_template_jni_blank_fragment layout into a binding with no child fields.
 * inflate builds and may attach the tree, and bind only wraps the root ConstraintLayout for
 * getRoot.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draremex.porsche_project.R;

public final class FragmentUiTemplateJniBlankFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentUiTemplateJniBlankFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiTemplateJniBlankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTemplateJniBlankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ui_template_jni_blank_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiTemplateJniBlankFragmentBinding bind(@NonNull View rootView) {
    // There are no ID lookups, so a null root is checked here and reported by the parameter name
    // instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FragmentUiTemplateJniBlankFragmentBinding((ConstraintLayout) rootView);
  }
}
